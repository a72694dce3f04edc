/*
 * Declares the call HiltContentFragment makes on its generated component to inject a
 * ContentFragment.
 */
package co.talvelin.dvgdi.presentation.product.content;

public interface ContentFragmentInjector {
  void injectFragment(ContentFragment fragment);
}
