/*
 * Empty abstract class that declares no fields or methods.
 */
package co.talvelin.dvgdi.presentation.product.list_of_products;

public abstract class ProductListBase {
}
