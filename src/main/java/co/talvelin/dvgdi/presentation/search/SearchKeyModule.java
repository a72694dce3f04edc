package co.talvelin.dvgdi.presentation.search;

/**
 * Marks SearchViewModel as a view model that the Hilt factory builds: its key in the component's
 * view-model key set.
 */
public final class SearchKeyModule {
    public static boolean provide() {
        return true;
    }
}
