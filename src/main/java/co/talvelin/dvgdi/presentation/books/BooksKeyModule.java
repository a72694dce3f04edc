package co.talvelin.dvgdi.presentation.books;

/**
 * Marks BooksViewModel as a view model that the Hilt factory builds: its key in the component's
 * view-model key set.
 */
public final class BooksKeyModule {
    public static boolean provide() {
        return true;
    }
}
