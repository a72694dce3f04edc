package co.talvelin.dvgdi.presentation.notification;

/**
 * Holds only a static check; abstract, so never instantiated directly.
 */
public abstract class NotificationFlags {
    
    /**
     * Check if Notification feature is enabled; always true.
     */
    public static boolean isNotificationEnabled() {
        return true;
    }
}
