/*
 * Declares an empty abstract base class with no fields or methods.
 */
package co.talvelin.dvgdi.presentation.product.details;

public abstract class ProductDetailsStateBase {
}
