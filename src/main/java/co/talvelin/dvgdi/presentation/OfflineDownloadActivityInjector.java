/*
 * The object from generatedComponent() is cast to this type and passed the activity whose members
 * it fills in.
 */
package co.talvelin.dvgdi.presentation;

public interface OfflineDownloadActivityInjector {
    void injectOfflineDownloadActivity(OfflineDownloadActivity activity);
}
