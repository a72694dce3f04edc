package co.talvelin.dvgdi.presentation.splash;

/**
 * Marks SplashViewModel as a view model that the Hilt factory builds: its key in the component's
 * view-model key set.
 */
public final class SplashKeyModule {
    public static boolean provide() {
        return true;
    }
}
