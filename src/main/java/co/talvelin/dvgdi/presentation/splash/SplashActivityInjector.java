package co.talvelin.dvgdi.presentation.splash;

/**
 * Receives a SplashActivity from the activity component so its dependencies get injected.
 */
public interface SplashActivityInjector {

  void injectSplashActivity(SplashActivity activity);
}
