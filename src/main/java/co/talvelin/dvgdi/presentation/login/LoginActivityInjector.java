package co.talvelin.dvgdi.presentation.login;

/** Injects the members of LoginActivity. */
public interface LoginActivityInjector {
    /**
     * Hilt_LoginActivity.inject casts the result of y() to this type.
     */
    void inject(LoginActivity activity);
}
