package co.talvelin.dvgdi.presentation.product.details;

/**
 * Marks ProductDetailsViewModel as a view model that the Hilt factory builds: its key in the
 * component's view-model key set.
 */
public final class ProductDetailsKeyModule {
    public static boolean provide() {
        return true;
    }
}
