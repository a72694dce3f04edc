package co.talvelin.dvgdi.presentation.product.test_series;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.talvelin.dvgdi.presentation.base.BaseActivity;

import dagger.hilt.android.internal.managers.g;

public abstract class Hilt_TestInstructionsActivity<T extends ViewBinding> extends BaseActivity<T> implements dagger.hilt.internal.b {
  public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  public final Object componentLock = new Object();

  public g activityComponentManager;

  public boolean injectionDone = false;

  /**
   * Registering in the constructor makes inject run once the context becomes available.
   */
  public Hilt_TestInstructionsActivity() {
    super();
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
   * Skipped when the Application does not implement dagger.hilt.internal.b;
   * activityComponentManager then stays null and onDestroy does nothing.
   */
  private void injectOnCreate() {
    if (getApplication() instanceof dagger.hilt.internal.b) {
      activityComponentManager = getComponentManager().b();
      if (activityComponentManager.b()) {
        activityComponentManager.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object y() {
    return getComponentManager().y();
  }

  /**
   * Double-checked locking on a volatile field: at most one manager is created.
   */
  public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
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
  public dagger.hilt.android.internal.managers.a_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.a_2(this);
  }

  /**
   * The flag is set first, so a repeated context callback does not inject twice. y() must return a
   * TestInstructionsEntryPoint, and dagger.hilt.internal.d.a(this) must return a
   * TestInstructionsActivity, or the cast throws ClassCastException.
   */
  public void inject() {
    if (!injectionDone) {
      injectionDone = true;
      ((TestInstructionsEntryPoint) y()).injectTestInstructionsActivity((TestInstructionsActivity) dagger.hilt.internal.d.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectOnCreate();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when injectOnCreate skipped setup.
    if (activityComponentManager != null) {
      activityComponentManager.a();
    }
  }
}
