/*
 * Lets callers enable or disable a channel identified by request code.
 */
package co.talvelin.dvgdi.presentation.notification;

public interface NotificationPreference {

    void setChannelEnabled(int requestCode, boolean enable);
}
