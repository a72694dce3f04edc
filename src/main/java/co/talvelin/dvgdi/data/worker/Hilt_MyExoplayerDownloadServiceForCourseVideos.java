/*
 * Applies the same lazy component and one-time injection scheme, on top of media3's
 * DownloadService. The constructor forwards the notification id, update interval, channel id and
 * channel name and description resources unchanged. onCreate() injects through
 * MyExoplayerServiceInjector before DownloadService.onCreate runs.
 */
package co.talvelin.dvgdi.data.worker;

import androidx.media3.exoplayer.offline.DownloadService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class Hilt_MyExoplayerDownloadServiceForCourseVideos extends DownloadService
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  public volatile ServiceComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_MyExoplayerDownloadServiceForCourseVideos(int foregroundNotificationId,
      long foregroundNotificationUpdateInterval, String channelId,
      int channelNameResourceId, int channelDescriptionResourceId) {
    super(foregroundNotificationId, foregroundNotificationUpdateInterval, channelId, channelNameResourceId, channelDescriptionResourceId );
  }

  public final ServiceComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Runs at most once through this getter, because the second null check happens while
          // holding the lock.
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
    // Injection must come before super.onCreate(), so the fields are set before DownloadService's
    // own startup code runs.
    inject();
    super.onCreate();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // Generated component for member injection
      ((MyExoplayerServiceInjector) generatedComponent()).injectExoDownloadService(
          (MyExoplayerDownloadServiceForCourseVideos) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
