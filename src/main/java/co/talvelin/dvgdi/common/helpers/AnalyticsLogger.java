/*
 * Sends a named event, with an optional Bundle of params, to both Firebase Analytics and the
 * Facebook app events logger. When the stored user has a reference number, it is added to the
 * params as user_ref_no. Every overload funnels into the three-argument logEvent2. A null context
 * sends nothing and instead reports a Throwable naming the event through ErrorReporter.
 */
package co.talvelin.dvgdi.common.helpers;

import android.content.Context;
import android.os.Bundle;

import co.talvelin.dvgdi.common.utils.AppPreferences;
import co.talvelin.dvgdi.common.utils.ErrorReporter;
import co.talvelin.dvgdi.data.remote.model.UserDetailDTO;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

public final class AnalyticsLogger {
    public static final AnalyticsLogger INSTANCE;

    /**
     * Context is required because the Facebook logger is created from it on each call.
     */
    public static final void logEvent2(Context context, String eventName, Bundle params) {
        if (context != null) {
            UserDetailDTO user = AppPreferences.INSTANCE.getUser();
            if (user != null) {
                CharSequence referenceNumber = user.getUserReferenceNumber();
                // The reference number is only added when a params bundle exists, so calls made
                // without params log no user_ref_no.
                if (referenceNumber != null && referenceNumber.length() > 0 && params != null) {
                    String userReferenceNumber = user.getUserReferenceNumber();
                    if (userReferenceNumber == null) {
                        userReferenceNumber = "";
                    }

                    params.putString("user_ref_no", userReferenceNumber);
                }
            }

            FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
            // String.valueOf turns a null event name into the text "null" for both loggers.
            analytics.logEvent(String.valueOf(eventName), params);
            com.facebook.appevents.AppEventsLogger.newLogger(context).logEvent(String.valueOf(eventName), params);
            // Debug message; it is built but never written anywhere
            StringBuilder message = new StringBuilder();
            message.append("#*#*#*#* ");
            message.append(eventName);
            message.append(" Params:  ");
            message.append(params);
        } else {
            ErrorReporter reporter = ErrorReporter.INSTANCE;
            Throwable error = new Throwable("Event Registration Failed due to context " + eventName);
            reporter.reportError(error);
        }

    }

    /**
     * The forms callers use without params, and under the shorter name.
     */
    public static final void logEvent2(Context context, String eventName) {
        logEvent2(context, eventName, null);
    }

    public static final void logEvent(Context context, String eventName, Bundle params) {
        logEvent2(context, eventName, params);
    }

    public static final void logEvent(Context context, String eventName) {
        logEvent2(context, eventName, null);
    }

    /**
     * Bit 4 of mask makes params optional: with mask 4 the params become null, and with mask 0 the
     * given bundle is passed through.
     */
    public static void logEvent2$default(AnalyticsLogger logger, Context context, String eventName, Bundle params, int mask, Object marker) {
        if ((mask & 4) != 0) {
            params = null;
        }

        logger.logEvent2(context, eventName, params);
    }

    static {
        AnalyticsLogger instance = new AnalyticsLogger();
        INSTANCE = instance;
    }
}
