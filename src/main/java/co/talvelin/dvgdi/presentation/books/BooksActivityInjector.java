/*
 * Declares the single injection method that fills in a BooksActivity's dependencies.
 */
package co.talvelin.dvgdi.presentation.books;

public interface BooksActivityInjector {
    public void inject(@org.jetbrains.annotations.NotNull()
    co.talvelin.dvgdi.presentation.books.BooksActivity activity);
}
