package co.talvelin.dvgdi.presentation.product.test_series;

/**
 * Marks TestSeriesSearchViewModel as a view model that the Hilt factory builds: its key in the
 * component's view-model key set.
 */
public final class TestResultKeyModule {
    public static boolean provide() {
        return true;
    }
}
