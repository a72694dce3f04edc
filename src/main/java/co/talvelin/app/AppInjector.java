/*
 * Declares injectApp, which Hilt_MyApp.injectIfNecessary calls once with the app.
 */
package co.talvelin.app;

public interface AppInjector {

    void injectApp(MyApp app);

}
