/*
 * Hilt base for TestSolutionActivity. The constructor registers a context-available listener that
 * calls inject() once, during super.onCreate. onCreate then obtains the SavedStateHandleHolder
 * from an ActivityComponentManager built on first use and gives it creation extras if it is
 * invalid; onDestroy clears it. generatedComponent and injectOnCreate share the same lazily built
 * manager, and the default ViewModel factory is wrapped for Hilt.
 */
package co.talvelin.dvgdi.presentation.product.test_series;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.talvelin.dvgdi.presentation.base.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_TestSolutionActivity<T extends ViewBinding> extends BaseActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * volatile, so the value written inside the synchronized block is visible to threads that read
   * it without taking the lock.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Assigned in injectOnCreate and released in onDestroy; stays null when Hilt is not set up on
   * the application.
   */
  public SavedStateHandleHolder activityComponentManager;

  public boolean injectionDone = false;

  public Hilt_TestSolutionActivity() {
    super();
    // Adding the listener here means it is registered before ComponentActivity.onCreate signals
    // that the context is available.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  /**
   * Skipped when the Application does not implement dagger.hilt.internal.GeneratedComponentManager;
   * activityComponentManager then stays null and onDestroy does nothing.
   */
  private void injectOnCreate() {
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      activityComponentManager = getComponentManager().getSavedStateHandleHolder();
      // The activity's default creation extras are supplied only when the holder reports itself
      // invalid.
      if (activityComponentManager.isInvalid()) {
        activityComponentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // A lock is taken only while the manager is still null; afterwards every call returns the same
    // instance.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager used to inject this activity.
   */
  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  /**
   * The flag is set first, so a repeated context callback does not inject twice.
   * generatedComponent() must return a TestSolutionEntryPoint, and
   * dagger.hilt.internal.UnsafeCasts.unsafeCast(this) must return a TestSolutionActivity, or the
   * cast throws ClassCastException.
   */
  public void inject() {
    if (!injectionDone) {
      injectionDone = true;
      ((TestSolutionEntryPoint) generatedComponent()).injectTestSolutionActivity((TestSolutionActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Combines Hilt's ViewModel factory with the default one it receives, which handles non-Hilt
    // ViewModels.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // inject() has already run inside super.onCreate, before this call.
    injectOnCreate();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clearing happens after the base class's onDestroy, and only if onCreate stored a holder.
    if (activityComponentManager != null) {
      activityComponentManager.clear();
    }
  }
}
