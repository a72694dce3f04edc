/*
 * Empty abstract holder with only a no-argument constructor and no members.
 */
package co.talvelin.dvgdi.presentation.categories;

public abstract class CategoriesModule {

    public CategoriesModule() {
        super();
    }
}
