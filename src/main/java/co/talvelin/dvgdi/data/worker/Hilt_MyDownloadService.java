/*
 * Base service that builds its Hilt component lazily and fills the service's fields from it before
 * the lifecycle starts. getComponentManager() creates one ServiceComponentManager under a lock,
 * generatedComponent() reads the component through it, and onCreate() runs inject() ahead of the
 * parent's onCreate.
 */
package co.talvelin.dvgdi.data.worker;

import androidx.lifecycle.LifecycleService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MyDownloadService extends LifecycleService implements GeneratedComponentManager<Object> {
  public volatile ServiceComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public final ServiceComponentManager getComponentManager() {
    // Double-checked: the volatile read skips the lock once a manager is set, and the recheck
    // inside the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // Generated component for member injection
      ((MyDownloadServiceInjector) generatedComponent()).injectDownloadService(
          (MyDownloadService) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
