/*
 * Base activity that performs Hilt member injection for PersonalDetailsActivity and supplies its
 * component and ViewModel factory. The constructor registers a context-available listener, and
 * ComponentActivity dispatches that listener inside super.onCreate. Injection therefore completes
 * before ensureComponent runs. Injection reaches the component through the lazily built
 * ActivityComponentManager. onCreate then takes the saved-state holder from that manager, and
 * onDestroy clears it. Threads share the manager through double-checked locking on componentLock.
 */
package co.talvelin.app.presentation.personal_details;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.talvelin.dvgdi.presentation.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PersonalDetailsActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the unlocked first null check in getActivityComponentManager sees a fully built
     * instance.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder componentManager_ = null;
    /**
     * Guards injectActivity so that members are injected at most once, even if the listener fires
     * again.
     */
    public boolean injected = false;

    public Hilt_PersonalDetailsActivity() {
        registerContextListener();
    }

    private void ensureComponent() {
        // This applies only when the application implements GeneratedComponentManager. Otherwise
        // componentManager_ stays null and onDestroy skips it.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.componentManager_ = getActivityComponentManager().getSavedStateHandleHolder();
            // An invalid holder has no creation extras yet, so it gets the default ViewModel
            // creation extras before any saved-state handle is needed.
            if (this.componentManager_.isInvalid()) {
                this.componentManager_.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager getActivityComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createActivityComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createActivityComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework factory so that Hilt ViewModels are built from the component, and
        // other ViewModels go to the superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    public void injectActivity() {
        if (!this.injected) {
            // The flag is set before the call, so a re-entrant call during injection returns at
            // once.
            this.injected = true;
            ((PersonalDetailsActivityInjector) generatedComponent()).injectPersonalDetailsActivity((PersonalDetailsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    // Injects as soon as a context becomes available.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_PersonalDetailsActivity.this.injectActivity();
            }
        });
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ensureComponent();
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.activity.ComponentActivity, androidx.fragment.app.FragmentActivity
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder gVar = this.componentManager_;
        if (gVar != null) {
            gVar.clear();
        }
    }
}
