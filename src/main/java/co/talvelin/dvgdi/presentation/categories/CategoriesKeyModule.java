package co.talvelin.dvgdi.presentation.categories;

/**
 * Marks CategoriesViewModel as a view model that the Hilt factory builds: its key in the
 * component's view-model key set.
 */
public final class CategoriesKeyModule {
    public static boolean provide() {
        return true;
    }
}
