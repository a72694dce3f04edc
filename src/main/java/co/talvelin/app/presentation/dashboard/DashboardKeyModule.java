package co.talvelin.app.presentation.dashboard;

/**
 * Marks DashboardViewModel as a view model that the Hilt factory builds: its key in the component's
 * view-model key set.
 */
public final class DashboardKeyModule {
    public static boolean provide() {
        return true;
    }
}
