/*
 * Exposes one static switch, isEnabled, which unconditionally returns true.
 */
package co.talvelin.app.presentation.dashboard;

public abstract class MainActivityFlags {
    public static boolean isEnabled() {
        return true;
    }
}
