/*
 * Provides a static feature check that returns true on every call.
 */
package co.talvelin.dvgdi.presentation.product.content;

public abstract class ContentFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
