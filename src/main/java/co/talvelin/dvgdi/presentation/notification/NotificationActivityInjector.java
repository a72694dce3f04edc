package co.talvelin.dvgdi.presentation.notification;

/** Injects the members of NotificationActivity. */
public interface NotificationActivityInjector {
    /**
     * Hilt_NotificationActivity.inject casts the result of y() to this type.
     */
    void inject(NotificationActivity activity);
}
