/*
 * Sends throwables to crash reporting. reportError goes to both Crashlytics and Bugsnag, while
 * recordException and recordMessage reach Crashlytics only, through recordException2.
 */
package co.talvelin.dvgdi.common.utils;

import com.bugsnag.android.Bugsnag;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ErrorReporter {

    public static final ErrorReporter INSTANCE = new ErrorReporter();

    public static final void reportError(Throwable throwable) {
        recordException2(throwable);
        Bugsnag.notify(throwable);
    }

    public static final void recordException2(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    /**
     * The same report under the name most callers use.
     */
    public static final void recordException(Throwable throwable) {
        recordException2(throwable);
    }

    public static final void recordMessage(String message) {
        try {
            // Wrapping the text in a RuntimeException records it as a non-fatal with this call's
            // stack; any failure while recording is logged instead of thrown.
            recordException2(new RuntimeException(message));
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("Exception", e);
        }
    }
}
