package co.talvelin.dvgdi.presentation.currentAffairs;

/**
 * Marks AffairsViewModel as a view model that the Hilt factory builds: its key in the component's
 * view-model key set.
 */
public final class CurrentAffairsKeyModule {
    public static boolean provide() {
        return true;
    }
}
