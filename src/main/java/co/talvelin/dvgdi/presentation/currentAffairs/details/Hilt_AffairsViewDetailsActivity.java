/*
 * Base for AffairsViewDetailsActivity that adds dependency injection on top of BaseActivity and
 * keeps its ViewBinding type parameter. Construction registers a context listener that calls
 * inject(). inject() uses the lazily built ActivityComponentManager's component, cast to
 * AffairsViewDetailsInjector. onCreate then sets up the manager's SavedStateHandleHolder, and
 * onDestroy clears it again. ViewModel creation goes through a factory that wraps BaseActivity's
 * default.
 */
package co.talvelin.dvgdi.presentation.currentAffairs.details;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.talvelin.dvgdi.presentation.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AffairsViewDetailsActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManager<Object> {
    /**
     * Stays null until componentManager() first runs. Declared volatile for the double-checked
     * read there.
     */
    public volatile ActivityComponentManager generatedComponentManager;
    public SavedStateHandleHolder componentManagerHelper;
    /**
     * Private lock object used only by componentManager(), so outside code holding a lock on the
     * activity cannot block manager creation.
     */
    public final Object componentLock;
    /**
     * Becomes true on the first inject() call and never resets, which limits injection to once per
     * instance.
     */
    public boolean injected;

    public Hilt_AffairsViewDetailsActivity() {
        this.componentLock = new Object();

        this.injected = false;
        this.initializeComponentContext();

    }

    private void initializeComponentContext() {
        // Injection waits for this callback instead of running in the constructor, because the
        // component manager needs the activity's context.
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_AffairsViewDetailsActivity.this.inject();
            }
        });
    }

    private void injectIfNeeded() {
        // This only runs when the Application implements GeneratedComponentManager. Otherwise
        // componentManagerHelper stays null, which onDestroy checks for.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.componentManagerHelper = this.componentManager().getSavedStateHandleHolder();
            // An already valid holder is left as is. Only an invalid one receives the default
            // ViewModel creation extras.
            if (this.componentManagerHelper.isInvalid()) {
                this.componentManagerHelper.setExtras(this.getDefaultViewModelCreationExtras());
            }

        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Same double-checked pattern as the other managers. The second null test inside the lock
        // decides which thread actually creates the instance.
        if (this.generatedComponentManager == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = this.createComponentManager();
                }
            }
        }

        return this.generatedComponentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // Marking the flag first means that if inject() is entered again during injection, the
            // second call does nothing.
            this.injected = true;

            ((AffairsViewDetailsInjector) generatedComponent()).inject((AffairsViewDetailsActivity) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps BaseActivity's default factory, so plain ViewModel requests are served by the
        // factory DefaultViewModelFactories returns.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ordered after super.onCreate so BaseActivity completes its creation before the
        // saved-state holder is touched.
        this.injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null when the Application is not a GeneratedComponentManager, and then clear() is
        // skipped.
        SavedStateHandleHolder helper = this.componentManagerHelper;
        if (helper != null) {
            helper.clear();
        }
    }
}
