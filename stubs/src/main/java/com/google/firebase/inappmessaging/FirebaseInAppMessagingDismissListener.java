// Stand-in for Firebase In-App Messaging (com.google.firebase.inappmessaging): told when a shown
// message is dismissed.
package com.google.firebase.inappmessaging;

import androidx.annotation.NonNull;
import com.google.firebase.inappmessaging.model.InAppMessage;

public interface FirebaseInAppMessagingDismissListener {
    void messageDismissed(@NonNull InAppMessage inAppMessage);
}
