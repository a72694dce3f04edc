/*
 * Provides a static module check that returns true on every call.
 */
package co.talvelin.dvgdi.presentation.product.content;

public abstract class ContentModuleFlags {

    public static boolean isEnabled() {
        return true;
    }
}
