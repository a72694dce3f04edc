/*
 * Component type that Hilt_MyDownloadService casts to when injecting its service.
 */
package co.talvelin.dvgdi.data.worker;

public interface MyDownloadServiceInjector {
   void injectDownloadService(MyDownloadService service);
}
