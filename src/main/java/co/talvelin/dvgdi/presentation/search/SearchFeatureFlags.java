/*
 * Search feature switch; isEnabled returns true on every call.
 */
package co.talvelin.dvgdi.presentation.search;

public abstract class SearchFeatureFlags {

  public static boolean isEnabled() {
    return true;
  }
}
