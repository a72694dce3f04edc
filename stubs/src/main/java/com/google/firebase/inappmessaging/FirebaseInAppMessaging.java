// Stand-in for Firebase In-App Messaging (com.google.firebase.inappmessaging), which the registry
// does not serve: there are no campaigns, so triggers display nothing and no dismiss listener is
// ever called.
package com.google.firebase.inappmessaging;

import androidx.annotation.NonNull;

public class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();

    @NonNull
    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public void triggerEvent(@NonNull String eventName) {
    }

    /** Messages are not suppressed (there are none to show). */
    public boolean areMessagesSuppressed() {
        return false;
    }

    public void addDismissListener(@NonNull FirebaseInAppMessagingDismissListener listener) {
    }
}
