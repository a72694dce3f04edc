package co.talvelin.dvgdi.presentation.notification;

/**
 * Marks NotificationsViewModel as a view model that the Hilt factory builds: its key in the
 * component's view-model key set.
 */
public final class NotificationKeyModule {
    public static boolean provide() {
        return true;
    }
}
