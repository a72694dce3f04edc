package co.talvelin.dvgdi.presentation.referAndEarn.referPage;

/**
 * Marks ReferPageViewModel as a view model that the Hilt factory builds: its key in the component's
 * view-model key set.
 */
public final class ReferPageKeyModule {
    public static boolean provide() {
        return true;
    }
}
