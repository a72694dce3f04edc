/*
 * Lets the activity component inject dependencies into a SettingsActivity instance.
 */
package co.talvelin.dvgdi.presentation.settings;

public interface SettingsActivityInjector {

  void injectSettingsActivity(SettingsActivity activity);
}
