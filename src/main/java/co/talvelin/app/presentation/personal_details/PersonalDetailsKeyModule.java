package co.talvelin.app.presentation.personal_details;

/**
 * Marks PersonalDetailsViewModel as a view model that the Hilt factory builds: its key in the
 * component's view-model key set.
 */
public final class PersonalDetailsKeyModule {
    public static boolean provide() {
        return true;
    }
}
