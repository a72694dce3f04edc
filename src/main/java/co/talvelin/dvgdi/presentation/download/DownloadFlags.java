/*
 * Exposes one static switch, isEnabled, which unconditionally returns true.
 */
package co.talvelin.dvgdi.presentation.download;

public abstract class DownloadFlags {
    public static boolean isEnabled() {
        return true;
    }
}
