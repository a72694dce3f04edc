package co.talvelin.dvgdi.presentation.product.test_series;

/**
 * Marks ConsentViewModel as a view model that the Hilt factory builds: its key in the component's
 * view-model key set.
 */
public final class TestInstructionsKeyModule {
    public static boolean provide() {
        return true;
    }
}
