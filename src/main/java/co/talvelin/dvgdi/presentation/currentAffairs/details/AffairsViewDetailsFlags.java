/*
 * Exposes one static switch, isEnabled, which unconditionally returns true.
 */
package co.talvelin.dvgdi.presentation.currentAffairs.details;

public abstract class AffairsViewDetailsFlags {
    public static boolean isEnabled() {
        return true;
    }
}
