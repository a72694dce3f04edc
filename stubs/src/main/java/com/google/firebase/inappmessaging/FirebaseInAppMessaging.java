// Stand-in for Firebase In-App Messaging (com.google.firebase.inappmessaging), which the registry
// does not serve: there are no campaigns, so triggers display nothing and no dismiss listener is
// ever called.
package com.google.firebase.inappmessaging;

import androidx.annotation.NonNull;

public class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();
    private boolean messagesSuppressed;

    @NonNull
    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public void triggerEvent(@NonNull String eventName) {
    }

    public boolean areMessagesSuppressed() {
        return messagesSuppressed;
    }

    public void addDismissListener(@NonNull FirebaseInAppMessagingDismissListener listener) {
    }
}
