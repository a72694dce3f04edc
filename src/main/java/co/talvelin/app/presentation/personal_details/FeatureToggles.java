/*
 * Exposes a single flag check that returns true on every call.
 */
package co.talvelin.app.presentation.personal_details;

public abstract class FeatureToggles {
    public static boolean isEnabled() {
        return true;
    }
}
