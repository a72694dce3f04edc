// Stand-in for Firebase In-App Messaging (com.google.firebase.inappmessaging), which the registry
// does not serve: an event that is triggered shows its campaign, which stays until the host
// dismisses it (dismissCampaign, standing for the user closing it); that calls the dismiss
// listeners the app added. One instance per default FirebaseApp, as with the real one.
package com.google.firebase.inappmessaging;

import androidx.annotation.NonNull;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inappmessaging.model.InAppMessage;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseInAppMessaging {
    private static FirebaseInAppMessaging instance;
    private static FirebaseApp app;

    private final List<FirebaseInAppMessagingDismissListener> dismissListeners = new CopyOnWriteArrayList<>();
    private final Set<String> shown = ConcurrentHashMap.newKeySet();

    @NonNull
    public static synchronized FirebaseInAppMessaging getInstance() {
        if (instance == null || app != FirebaseApp.getInstance()) {
            instance = new FirebaseInAppMessaging();
            app = FirebaseApp.getInstance();
        }
        return instance;
    }

    /** Shows the campaign of that event. */
    public void triggerEvent(@NonNull String eventName) {
        shown.add(eventName);
    }

    /** Messages are not suppressed. */
    public boolean areMessagesSuppressed() {
        return false;
    }

    public void addDismissListener(@NonNull FirebaseInAppMessagingDismissListener listener) {
        dismissListeners.add(listener);
    }

    public void removeDismissListener(@NonNull FirebaseInAppMessagingDismissListener listener) {
        dismissListeners.remove(listener);
    }

    /** For the host: closes the campaign the event showed and tells the listeners; false when none shows. */
    public boolean dismissCampaign(@NonNull String eventName) {
        if (!shown.remove(eventName)) return false;
        for (FirebaseInAppMessagingDismissListener listener : dismissListeners) listener.messageDismissed(new InAppMessage(null));
        return true;
    }
}
