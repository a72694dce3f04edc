/*
 * Static check whose isEnabled takes no input and always returns true.
 */
package co.talvelin.dvgdi.presentation.product.test_series;

public abstract class AlwaysEnabledFlags {
    public static boolean isEnabled(){
        return true;
    }
}
