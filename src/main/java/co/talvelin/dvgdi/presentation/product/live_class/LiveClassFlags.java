/*
 * isEnabled always returns true; the class holds no state.
 */
package co.talvelin.dvgdi.presentation.product.live_class;

public abstract class LiveClassFlags {
  public static boolean isEnabled() {
    return true;
  }
}
