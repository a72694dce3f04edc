/*
 * Reports the address feature as enabled; the check returns true unconditionally, with no
 * configuration read.
 */
package co.talvelin.dvgdi.presentation.address;

public abstract class AddressFeatureFlags {

    public static boolean isAddressEnabled() {
        return true;
    }
}
