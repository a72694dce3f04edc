/*
 * The object from generatedComponent() is cast to this type and passed the AddressActivity whose
 * members it fills in.
 */
package co.talvelin.dvgdi.presentation.address;

public interface AddressActivityInjector {
    void injectAddressActivity(AddressActivity activity);
}
