/*
 * Base activity that connects MainActivity to dependency injection through its lifecycle. The
 * constructor registers a listener, so inject() runs once the activity's context becomes
 * available. inject() builds an ActivityComponentManager on first use through componentManager(),
 * casts the manager's component to MainActivityInjector and passes it the activity. After
 * super.onCreate, injectIfNeeded fetches the manager's SavedStateHandleHolder, and onDestroy
 * clears that holder. ViewModels come from a factory that wraps the superclass default.
 */
package co.talvelin.app.presentation.dashboard;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Created on first use by componentManager(). It is volatile so that the unlocked null check
     * there sees a fully built manager.
     */
    public volatile ActivityComponentManager generatedComponentManager;
    public SavedStateHandleHolder componentManagerHelper;
    public final Object componentLock;
    /**
     * Guards inject() so the component injects this activity at most once, however often the
     * context listener or callers invoke it.
     */
    public boolean injected;

    public Hilt_MainActivity() {
        this.componentLock = new Object();
        this.injected = false;
        this.initializeComponentContext();
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking. The outer check skips the lock once a manager exists. The inner
        // check stops two threads that both saw null from building two managers.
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

    /**
     * Overridable hook. componentManager() calls it at most once, under componentLock.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a nested or repeated call returns at once
            // instead of injecting twice.
            this.injected = true;

            ((MainActivityInjector) generatedComponent()).inject((MainActivity) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to DefaultViewModelFactories and returns the factory it
        // produces. ViewModels that don't name their own factory are then created through it.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void injectIfNeeded() {
        // componentManagerHelper is assigned only when the Application implements
        // GeneratedComponentManager. onDestroy relies on it being null otherwise.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.componentManagerHelper = this.componentManager().getSavedStateHandleHolder();
            // Extras are filled in only when the holder reports itself invalid. A holder that is
            // already valid keeps what it has.
            if (this.componentManagerHelper.isInvalid()) {
                this.componentManagerHelper.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    private void initializeComponentContext() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MainActivity.this.inject();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only after the base class has finished its own onCreate.
        this.injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null value here means injectIfNeeded skipped setup, so there is nothing to clear.
        SavedStateHandleHolder helper = this.componentManagerHelper;
        if (helper != null) {
            helper.clear();
        }
    }
}
