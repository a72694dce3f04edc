package co.talvelin.dvgdi.presentation.address;

/**
 * Marks AddressViewModel as a view model that the Hilt factory builds: its key in the component's
 * view-model key set.
 */
public final class AddressKeyModule {
    public static boolean provide() {
        return true;
    }
}
