package co.talvelin.dvgdi.common.utils;

/**
 * Every method has an empty body. Messages, tags and exceptions passed here are discarded.
 */
public final class AppLogger {

    public static final AppLogger INSTANCE = new AppLogger();

    public void logInfo(String message) {
        // Empty implementation
    }

    public void logWarning(String message) {
        // Empty implementation
    }

    public void logVerbose(String message) {
        // Empty implementation
    }

    // Methods with throwable parameter
    public void logError(String message, Exception exception) {
        // Empty implementation
    }

    // Methods with additional tag parameter
    public void logInfoWithTag(String message, String tag) {
        // Empty implementation
    }

    public void logWarningWithTag(String message, String tag) {
        // Empty implementation
    }

    public void logVerboseWithTag(String message, String tag) {
        // Empty implementation
    }

    public void logErrorWithTag(String message, String tag, Exception exception) {
        // Empty implementation
    }
}
