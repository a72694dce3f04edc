/*
 * Component type that Hilt_MyExoplayerDownloadServiceForCourseVideos casts to when injecting its
 * service.
 */
package co.talvelin.dvgdi.data.worker;

public interface MyExoplayerServiceInjector {
   void injectExoDownloadService(MyExoplayerDownloadServiceForCourseVideos exoService);
}
