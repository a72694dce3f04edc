/*
 * Wires dependency injection into the books activity's BaseActivity parent. The constructor
 * registers a context-available listener that calls inject. inject runs once: it takes the
 * component from the lazily built ActivityComponentManager and passes this activity, cast to
 * BooksActivity, to BooksActivityInjector. onCreate then fetches and keeps the
 * SavedStateHandleHolder, and onDestroy clears it. The default ViewModel factory is wrapped, so
 * view models are created through the Hilt activity factory.
 */
package co.talvelin.dvgdi.presentation.books;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.talvelin.dvgdi.presentation.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_BooksActivity<T extends ViewBinding> extends BaseActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile so threads that skip the lock in getComponentManager still see the fully assigned
     * manager.
     */
    public volatile ActivityComponentManager generatedComponentManager;

    public final Object componentManagerLock = new Object();

    public SavedStateHandleHolder componentManager;

    /**
     * Set before injecting, so a repeated context-available callback skips a second injection.
     */
    public boolean injected = false;

    public Hilt_BooksActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Runs only when the Application implements GeneratedComponentManager; otherwise
     * componentManager stays null and onDestroy skips clearing.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder componentManager = getComponentManager().getSavedStateHandleHolder();
            this.componentManager = componentManager;
            // An invalid holder is given this activity's default ViewModel creation extras.
            if (componentManager.isInvalid()) {
                componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (generatedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = createComponentManager();
                }
            }
        }
        return generatedComponentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((BooksActivityInjector) generatedComponent()).inject(((BooksActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Keeps the superclass factory as the fallback inside the Hilt activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentManager != null) {
            componentManager.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
