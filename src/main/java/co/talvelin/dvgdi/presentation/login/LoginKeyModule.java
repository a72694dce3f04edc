package co.talvelin.dvgdi.presentation.login;

/**
 * Marks LoginViewModel as a view model that the Hilt factory builds: its key in the component's
 * view-model key set.
 */
public final class LoginKeyModule {
    public static boolean provide() {
        return true;
    }
}
