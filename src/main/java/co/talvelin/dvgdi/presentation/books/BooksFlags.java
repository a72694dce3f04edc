/*
 * Static switch whose isEnabled check returns true in every case.
 */
package co.talvelin.dvgdi.presentation.books;

public abstract class BooksFlags {

    public static boolean isEnabled() {
        return true;
    }
}
