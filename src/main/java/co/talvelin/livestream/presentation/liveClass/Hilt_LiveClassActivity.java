package co.talvelin.livestream.presentation.liveClass;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.talvelin.dvgdi.presentation.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.a_2;
import dagger.hilt.android.internal.managers.g;

/** Hilt base class that injects LiveClassActivity once a context is available. */
public abstract class Hilt_LiveClassActivity<T extends ViewBinding>
    extends BaseActivity<T> implements dagger.hilt.internal.b {

  /**
   * Volatile so the double-checked read in getActivityComponentManager sees a fully built manager.
   */
  public volatile a_2 activityComponentManager;
  public final Object componentManagerLock = new Object();

  public g componentManager;

  public boolean injected = false;

  /**
   * The listener must be registered before the context becomes available, so it is added from the
   * constructor rather than from onCreate.
   */
  public Hilt_LiveClassActivity() {
    addContextListener();
  }

  @Override
  public final Object y() {
    return getActivityComponentManager().y();
  }

  private void addContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  private void injectIfNeeded() {
    if (getApplication() instanceof dagger.hilt.internal.b) {
      componentManager = getActivityComponentManager().b();
      if (componentManager.b()) {
        componentManager.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Double-checked locking means at most one manager is created per activity instance, even with
   * concurrent callers.
   */
  public final a_2 getActivityComponentManager() {
    if (activityComponentManager == null) {
      synchronized (componentManagerLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  public a_2 createComponentManager() {
    return new a_2(this);
  }

  /**
   * The flag is set before injecting, so repeat calls do nothing, and a failed injection is not
   * retried.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((LiveClassActivityInjector)
              y())
          .inject((LiveClassActivity) dagger.hilt.internal.d.a(this));
    }
  }

  /**
   * The inherited factory is handed in, not replaced.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate. If the application does not implement dagger.hilt.internal.b, it
    // is skipped and componentManager stays null.
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when injectIfNeeded skipped setup.
    if (componentManager != null) {
      componentManager.a();
    }
  }
}
