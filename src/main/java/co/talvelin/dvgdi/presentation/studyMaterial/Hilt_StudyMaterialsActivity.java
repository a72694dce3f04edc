/*
 * Wires dependency injection into a study materials screen built on BaseActivity. The constructor
 * adds a context-available listener that runs inject(), which casts the lazily created component
 * to StudyMaterialsHost and calls attach with this activity as a StudyMaterialsActivity. onCreate
 * afterwards stores the component manager's SavedStateHandleHolder and, if invalid, sets the
 * default ViewModel creation extras on it. onDestroy clears the holder, and the ViewModel factory
 * wraps the superclass default.
 */
package co.talvelin.dvgdi.presentation.studyMaterial;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_StudyMaterialsActivity<T extends androidx.viewbinding.ViewBinding> extends co.talvelin.dvgdi.presentation.base.BaseActivity<T> implements dagger.hilt.internal.GeneratedComponentManager {

  /**
   * Set only in onCreate and only when the application is a GeneratedComponentManager; null
   * otherwise.
   */
  public SavedStateHandleHolder componentManager;

  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager generatedComponentManager;

  public final Object componentLock = new Object();

  /**
   * Prevents attach from being called more than once on the same instance.
   */
  public boolean injected = false;

  private void injectIfNeeded() {
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      componentManager = getGeneratedComponentManager().getSavedStateHandleHolder();
      // The holder is given extras only when it is invalid; a valid holder is left untouched.
      if (componentManager.isInvalid()) {
        componentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(
        new androidx.activity.contextaware.OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        }
    );
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getGeneratedComponentManager() {
    // Without the inner check under componentLock, two threads passing the outer null check could
    // each create and publish a separate manager.
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = createComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // Flag first, then attach, so a second inject call returns early even if it happens while
      // attach runs.
      injected = true;
      ((StudyMaterialsHost) generatedComponent()).attach(((StudyMaterialsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getGeneratedComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public Hilt_StudyMaterialsActivity() {
    super();
    // Adding the listener at construction ties injection to context availability, which precedes
    // the rest of onCreate.
    registerInjectionListener();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Skips clearing when the application is not a component manager and no holder was stored.
    if (componentManager != null) {
      componentManager.clear();
    }
  }
}
