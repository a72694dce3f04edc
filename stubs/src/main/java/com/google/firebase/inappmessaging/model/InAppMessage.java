// Stand-in for Firebase In-App Messaging (com.google.firebase.inappmessaging.model): a message and
// its custom data.
package com.google.firebase.inappmessaging.model;

import androidx.annotation.Nullable;
import java.util.Map;

public class InAppMessage {
    @Nullable
    private final Map<String, String> data;

    public InAppMessage(@Nullable Map<String, String> data) {
        this.data = data;
    }

    @Nullable
    public Map<String, String> getData() {
        return data;
    }
}
