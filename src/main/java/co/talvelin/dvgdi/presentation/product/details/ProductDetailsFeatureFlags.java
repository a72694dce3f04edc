/*
 * Provides a static feature check that returns true on every call.
 */
package co.talvelin.dvgdi.presentation.product.details;

public abstract class ProductDetailsFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
