package co.talvelin.dvgdi.presentation.download;

/**
 * Marks DownloadViewModel as a view model that the Hilt factory builds: its key in the component's
 * view-model key set.
 */
public final class DownloadKeyModule {
    public static boolean provide() {
        return true;
    }
}
