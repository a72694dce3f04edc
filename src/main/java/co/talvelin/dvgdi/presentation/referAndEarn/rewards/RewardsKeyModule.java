package co.talvelin.dvgdi.presentation.referAndEarn.rewards;

/**
 * Marks RewardsViewModel as a view model that the Hilt factory builds: its key in the component's
 * view-model key set.
 */
public final class RewardsKeyModule {
    public static boolean provide() {
        return true;
    }
}
