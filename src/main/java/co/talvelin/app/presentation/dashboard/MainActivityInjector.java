/*
 * Declares inject(MainActivity). Hilt_MainActivity casts its component to this type and calls it
 * once.
 */
package co.talvelin.app.presentation.dashboard;

public interface MainActivityInjector {
    void inject(MainActivity activity);
}
