package co.talvelin.dvgdi.presentation.splash;

/**
 * Splash feature switch; isEnabled returns true on every call.
 */
public abstract class SplashFeatureFlags {

  public static boolean isEnabled() {
    return true;
  }
}
