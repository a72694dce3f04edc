package co.talvelin.dvgdi.presentation.purchases;

/**
 * Marks OrderDetailsViewModel as a view model that the Hilt factory builds: its key in the
 * component's view-model key set.
 */
public final class PurchasesKeyModule {
    public static boolean provide() {
        return true;
    }
}
