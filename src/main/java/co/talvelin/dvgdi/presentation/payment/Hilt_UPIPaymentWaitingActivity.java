/*
 * Base activity that hooks Hilt field injection into UPIPaymentWaitingActivity. The constructor
 * registers a context-available listener, and that listener calls injectActivity, which injects
 * through the PaymentUpiWaitingComponent that the lazily built ActivityComponentManager supplies.
 * After super.onCreate, injectOnCreate fetches the SavedStateHandleHolder, and onDestroy clears
 * it. The default view-model factory is wrapped by Hilt's activity factory.
 */
package co.talvelin.dvgdi.presentation.payment;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.talvelin.dvgdi.presentation.base.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_UPIPaymentWaitingActivity<T extends ViewBinding> extends BaseActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public SavedStateHandleHolder componentManager;
    /**
     * volatile, together with componentManagerLock, lets the double-checked read in
     * getComponentManager see a fully set reference from any thread.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager generatedComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards injectActivity so the activity is injected at most once, even if the listener fires
     * again.
     */
    public boolean injected = false;

    public Hilt_UPIPaymentWaitingActivity(){
        super();
        // The listener is registered in the constructor, so it is in place before any
        // context-available event.
        this.registerInjectionListener();
    }


    private  void registerInjectionListener(){
        this.addOnContextAvailableListener((new OnContextAvailableListener(){
            @Override
            public void onContextAvailable(Context context) {
                Hilt_UPIPaymentWaitingActivity.this.injectActivity();
            }
        }));
    }

    /**
     * Skipped when the application does not implement
     * dagger.hilt.internal.GeneratedComponentManager. componentManager then stays null and
     * onDestroy does nothing.
     */
    private void injectOnCreate(){
        if(this.getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager){
            componentManager = getComponentManager().getSavedStateHandleHolder();
            // When the holder reports itself invalid, it is given this activity's default
            // view-model creation extras.
            if(componentManager.isInvalid()){
                componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }




    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // The first check skips the lock once the manager exists. The second check, inside the
        // lock, stops two threads from each creating a manager.
        if(generatedComponentManager == null){
            synchronized (componentManagerLock){
                if(generatedComponentManager == null){
                    generatedComponentManager = createComponentManager();
                }
            }
        }
        return generatedComponentManager;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!injected) {
            // The flag is set before inject runs, so a re-entrant call returns at once.
            injected = true;
            ((PaymentUpiWaitingComponent) generatedComponent()).inject((UPIPaymentWaitingActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory is used, with the parent's factory passed in as the delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.injectOnCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.componentManager != null) {
            componentManager.clear();
        }

    }

    /**
     * The first call here also builds the component manager, through getComponentManager.
     */
    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

}
