package co.talvelin.dvgdi.presentation.product.list_of_products;

/**
 * Member injector for {@link ComboProductsFragment}.
 */
public interface ProductListInjector {
  /**
   * Hilt_ProductListFragment calls this at most once per fragment instance.
   */
  void injectFragment(ComboProductsFragment productListFragment);
}
