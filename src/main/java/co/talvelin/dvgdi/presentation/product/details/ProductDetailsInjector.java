/*
 * Declares the call Hilt_ProductDetailsActivity makes on its generated component to inject a
 * ProductDetailsActivity.
 */
package co.talvelin.dvgdi.presentation.product.details;

public interface ProductDetailsInjector {
  void injectProductDetails(ProductDetailsActivity activity);
}
