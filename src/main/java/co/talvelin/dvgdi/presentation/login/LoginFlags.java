package co.talvelin.dvgdi.presentation.login;

/**
 * Holds only a static check; abstract, so never instantiated directly.
 */
public abstract class LoginFlags {
    
    /**
     * Check if Login feature is enabled; always true.
     */
    public static boolean isLoginEnabled() {
        return true;
    }
}
