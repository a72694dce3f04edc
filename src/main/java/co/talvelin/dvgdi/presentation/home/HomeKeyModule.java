package co.talvelin.dvgdi.presentation.home;

/**
 * Marks HomeViewModel as a view model that the Hilt factory builds: its key in the component's
 * view-model key set.
 */
public final class HomeKeyModule {
    public static boolean provide() {
        return true;
    }
}
