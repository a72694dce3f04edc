/*
 * Base class for the rewards screen that connects the activity to Hilt. A listener registered in
 * the constructor injects fields once through RewardsActivityComponent when the context becomes
 * available. The lazily created ActivityComponentManager supplies the generated component and a
 * SavedStateHandleHolder. onCreate gives that holder view-model creation extras, and onDestroy
 * clears it. View models come from a Hilt-aware default factory.
 */
package co.talvelin.dvgdi.presentation.referAndEarn.rewards;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.talvelin.dvgdi.presentation.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RewardsActivity<T extends ViewBinding>
    extends BaseActivity<T>
    implements GeneratedComponentManager {

    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_RewardsActivity() {
        // Must run in the constructor so the listener is in place before onCreate dispatches
        // context availability, which lets injection precede subclass onCreate code.
        registerContextListener();
    }

    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        // Returns early on later callbacks, so fields are injected only once per instance.
        if (injected) {
            return;
        }
        injected = true;
        ((RewardsActivityComponent) generatedComponent()).inject(((RewardsActivity) UnsafeCasts.unsafeCast(this)));
    }

    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public boolean injected = false;

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                }
        );
    }

    private void initSavedStateHandleHolder() {
        // Runs only when the application is a component manager. The holder is assigned inside the
        // condition, and extras are attached only while it is invalid.
        if (getApplication() instanceof GeneratedComponentManager
                && (savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers the case where onCreate skipped initialization.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking on the volatile field creates exactly one manager, even if two
        // threads ask first at the same time.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
