/*
 * Declares the call Hilt_ContentActivity makes on its generated component to inject a
 * ContentActivity.
 */
package co.talvelin.dvgdi.presentation.product.details;

public interface ContentActivityInjector {
  void injectContentActivity(ContentActivity activity);
}
