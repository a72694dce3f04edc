package co.talvelin.dvgdi.presentation.contact_us;

/**
 * inject() in Hilt_ContactUsActivity casts the result of y() to this type. The activity must be
 * non-null.
 */
public interface ContactUsActivityInjector {
    public void inject(@org.jetbrains.annotations.NotNull()
    co.talvelin.dvgdi.presentation.contact_us.ContactUsActivity activity);
}
