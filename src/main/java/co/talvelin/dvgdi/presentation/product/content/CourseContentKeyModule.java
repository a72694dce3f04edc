package co.talvelin.dvgdi.presentation.product.content;

/**
 * Marks ContentViewModel as a view model that the Hilt factory builds: its key in the component's
 * view-model key set.
 */
public final class CourseContentKeyModule {
    public static boolean provide() {
        return true;
    }
}
