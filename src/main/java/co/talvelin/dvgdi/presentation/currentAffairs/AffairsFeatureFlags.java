/*
 * Reports whether the affairs feature is on; isEnabled always returns true.
 */
package co.talvelin.dvgdi.presentation.currentAffairs;

public abstract class AffairsFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
