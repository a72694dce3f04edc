/*
 * Exposes one static switch, isEnabled, which unconditionally returns true.
 */
package co.talvelin.dvgdi.presentation.home;

public abstract class HomeFlags {
    public static boolean isEnabled() {
        return true;
    }
}
