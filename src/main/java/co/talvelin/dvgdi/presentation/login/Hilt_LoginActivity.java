/*
 * Gives LoginActivity Hilt member injection and a Hilt-aware view model factory on top of
 * BaseActivity's view binding setup. The constructor registers a context listener, so inject()
 * runs once the activity's context is available; it reaches the activity component through a
 * lazily created ActivityComponentManager and casts it to LoginActivityInjector. After
 * super.onCreate, a SavedStateHandleHolder from the same manager is filled with view model
 * creation extras, and onDestroy clears it.
 */
package co.talvelin.dvgdi.presentation.login;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.talvelin.dvgdi.presentation.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/** Hilt base class that injects LoginActivity once a context is available. */
public abstract class Hilt_LoginActivity<T extends ViewBinding>
    extends BaseActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Read without the lock on the fast path; volatile makes a manager written under the lock
   * visible to other threads fully constructed.
   */
  public volatile ActivityComponentManager activityComponentManager;
  public final Object componentManagerLock = new Object();

  public SavedStateHandleHolder componentManager;

  /**
   * Guards inject() so members are injected at most once, even if inject() is called again after
   * the context listener has run.
   */
  public boolean injected = false;

  public Hilt_LoginActivity() {
    addContextListener();
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponentManager().generatedComponent();
  }

  private void addContextListener() {
    // Registered in the constructor, before any lifecycle callback, so the listener is already in
    // place when the context first becomes available.
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  private void injectIfNeeded() {
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      componentManager = getActivityComponentManager().getSavedStateHandleHolder();
      if (componentManager.isInvalid()) {
        componentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager getActivityComponentManager() {
    // Double-checked locking: the second null check inside the lock stops two threads that both
    // saw null from each creating a manager.
    if (activityComponentManager == null) {
      synchronized (componentManagerLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * injected is set before the cast, so if the component is not a LoginActivityInjector the
   * ClassCastException is thrown once and later calls do nothing.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((LoginActivityInjector)
              generatedComponent())
          .inject((LoginActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate. If the application does not implement
    // dagger.hilt.internal.GeneratedComponentManager, it is skipped and componentManager stays
    // null.
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (componentManager != null) {
      componentManager.clear();
    }
  }
}
