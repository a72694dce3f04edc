package co.talvelin.dvgdi.presentation.product.overview;

/**
 * Member injector for {@link OverviewFragment}.
 */
public interface ProductOverviewInjector {
  /**
   * Hilt_ProductOverviewFragment calls this at most once per fragment instance.
   */
  void injectFragment(OverviewFragment productOverviewFragment);
}
