package co.talvelin.dvgdi.presentation.contact_us;

/**
 * Abstract and has no members, so it declares no bindings itself.
 */
public abstract class ContactUsModule {

    public ContactUsModule() {
        super();
    }
}
