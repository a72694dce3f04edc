package co.talvelin.dvgdi.presentation.noInternet;

/** Injects the members of NoInternetActivity. */
public interface NoInternetActivityInjector {
    /**
     * Hilt_NoInternetActivity.inject casts the result of y() to this type.
     */
    void inject(NoInternetActivity activity);
}
