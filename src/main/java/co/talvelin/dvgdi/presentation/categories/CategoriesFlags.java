/*
 * Holds a static isEnabled check that unconditionally returns true.
 */
package co.talvelin.dvgdi.presentation.categories;

public abstract class CategoriesFlags {

    public static boolean isEnabled() {
        return true;
    }
}
