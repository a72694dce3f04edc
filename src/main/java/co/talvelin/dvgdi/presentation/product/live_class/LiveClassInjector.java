package co.talvelin.dvgdi.presentation.product.live_class;

/**
 * Member injector for {@link LiveClassFragment}.
 */
public interface LiveClassInjector {
  /**
   * Hilt_LiveClassFragment calls this at most once per fragment instance.
   */
  void injectFragment(LiveClassFragment liveClassFragment);
}
