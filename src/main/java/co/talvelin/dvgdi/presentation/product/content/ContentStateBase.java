/*
 * Declares an empty abstract base class with no fields or methods.
 */
package co.talvelin.dvgdi.presentation.product.content;

public abstract class ContentStateBase {
}
