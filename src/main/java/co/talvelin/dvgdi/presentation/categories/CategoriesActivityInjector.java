/*
 * Declares one method that injects dependencies into a CategoriesActivity instance.
 */
package co.talvelin.dvgdi.presentation.categories;

public interface CategoriesActivityInjector {
    public void inject(@org.jetbrains.annotations.NotNull()
    co.talvelin.dvgdi.presentation.categories.CategoriesActivity activity);
}
