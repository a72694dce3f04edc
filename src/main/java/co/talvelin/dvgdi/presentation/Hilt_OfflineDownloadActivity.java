/*
 * Injects OfflineDownloadActivity's dependencies through Hilt. The constructor registers a
 * listener that calls inject() once a context is available, which happens during super.onCreate,
 * so injection is done before injectIfNeeded and the subclass's own onCreate body run. inject()
 * casts the object from generatedComponent() to OfflineDownloadActivityInjector and hands it this
 * activity. One component manager, created lazily under a lock, serves both injection and the
 * SavedStateHandleHolder that onCreate fetches and onDestroy clears.
 */
package co.talvelin.dvgdi.presentation;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OfflineDownloadActivity extends AppCompatActivity implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Makes inject() act at most once, even if the context listener fires again later.
     */
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_OfflineDownloadActivity() {
        _registerContextListener();
    }

    public final void _registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_OfflineDownloadActivity.this.inject();
            }
        });
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void injectIfNeeded() {
        // Only an application that is itself a component manager can supply the holder; otherwise
        // savedStateHandleHolder stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = _getComponentManager().getSavedStateHandleHolder();
            // An invalid holder is given this activity's default ViewModel creation extras so
            // saved state can be provided to view models.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager _getComponentManager() {
        // Double-checked locking: once set, the volatile read skips the lock, and the second check
        // inside the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((OfflineDownloadActivityInjector) generatedComponent()).injectOfflineDownloadActivity((OfflineDownloadActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt's activity factory, which falls back to it for view
        // models that Hilt does not provide itself.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        // Null when onCreate skipped the holder, so there is nothing to clear.
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return _getComponentManager().generatedComponent();
    }
}
