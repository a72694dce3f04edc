// Stand-in for the Facebook SDK's app events (com.facebook.appevents), which the registry does not
// serve: the logger records nothing.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AppEventsLogger {
    private AppEventsLogger() {
    }

    @NonNull
    public static AppEventsLogger newLogger(@NonNull Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(@NonNull String eventName, @Nullable Bundle parameters) {
    }
}
