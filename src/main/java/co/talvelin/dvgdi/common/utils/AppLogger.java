package co.talvelin.dvgdi.common.utils;

/**
 * Every method has an empty body. Messages, tags and exceptions passed here are discarded.
 */
public final class AppLogger {

    public static final AppLogger INSTANCE = new AppLogger();

    public static void logInfo(String message) {
        // Empty implementation
    }

    public static void logWarning(String message) {
        // Empty implementation
    }

    public static void logVerbose(String message) {
        // Empty implementation
    }

    // Methods with throwable parameter
    public static void logError(String message, Throwable exception) {
        // Empty implementation
    }

    public static void logError(String message) {
        // Empty implementation
    }

    // Two-argument forms (tag, message) that callers use alongside the tagged ones
    public static void logInfo(String tag, String message) {
        // Empty implementation
    }

    public static void logWarning(String tag, String message) {
        // Empty implementation
    }

    public static void logVerbose(String tag, String message) {
        // Empty implementation
    }

    public static void log(String tag, String message) {
        // Empty implementation
    }

    public static void lPrint(String tag, String message) {
        // Empty implementation
    }

    public static void logDebugWithTag(String message, String tag) {
        // Empty implementation
    }

    // Methods with additional tag parameter
    public static void logInfoWithTag(String message, String tag) {
        // Empty implementation
    }

    public static void logWarningWithTag(String message, String tag) {
        // Empty implementation
    }

    public static void logVerboseWithTag(String message, String tag) {
        // Empty implementation
    }

    public static void logErrorWithTag(String message, String tag, Exception exception) {
        // Empty implementation
    }

    public static void logErrorWithTag(String message, String tag) {
        // Empty implementation
    }
}
