/*
 * Base class for the refer-and-earn screen that connects the activity to Hilt. The constructor
 * registers a context-available listener, which injects fields once through
 * ReferAndEarnActivityComponent. The ActivityComponentManager is created lazily under a lock. It
 * supplies both the generated component and a SavedStateHandleHolder, which onCreate fills with
 * view-model creation extras and onDestroy clears. View models are created through a Hilt-aware
 * default factory.
 */
package co.talvelin.dvgdi.presentation.referAndEarn.referPage;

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

public abstract class Hilt_ReferAndEarnActivity<T extends ViewBinding>
        extends BaseActivity<T>
        implements GeneratedComponentManager {

    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_ReferAndEarnActivity() {
        // Registering in the constructor means injection runs when the context becomes available
        // during super.onCreate, before subclass code that follows that call.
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
        // The flag ensures that repeated context callbacks inject only once.
        if (!injected) {
            injected = true;
            ((ReferAndEarnActivityComponent) generatedComponent())
                    .inject((ReferAndEarnActivity) UnsafeCasts.unsafeCast(this));
        }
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
        });
    }

    private void initSavedStateHandleHolder() {
        // Skipped unless the application is itself a component manager. The holder is assigned
        // inside the condition, and extras are set only while it is invalid, so a valid holder
        // keeps its existing state.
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

        // Stays null when the application check skipped initialization in onCreate.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // The volatile field and the lock together give one manager per activity, even when the
        // first calls happen concurrently.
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
