package co.talvelin.dvgdi.presentation.product.live_class;

/**
 * Marks LiveClassViewModel as a view model that the Hilt factory builds: its key in the component's
 * view-model key set.
 */
public final class ProductLiveClassKeyModule {
    public static boolean provide() {
        return true;
    }
}
