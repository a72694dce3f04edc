/*
 * A switch that always reports the purchases feature as enabled.
 */
package co.talvelin.dvgdi.presentation.purchases;

public abstract class PurchasesFlags {
    public static boolean isEnabled() {
        return true;
    }
}
