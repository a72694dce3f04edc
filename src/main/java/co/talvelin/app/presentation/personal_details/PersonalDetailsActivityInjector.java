/*
 * Component contract whose single method injects a PersonalDetailsActivity instance.
 */
package co.talvelin.app.presentation.personal_details;

public interface PersonalDetailsActivityInjector {
    void injectPersonalDetailsActivity(PersonalDetailsActivity activity);
}
