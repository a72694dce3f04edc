/*
 * Process-wide settings held in static fields: three mutable feature flags with static getters and
 * setters, a shared JSON media type, and a language enum. The defaults are analytics and cache on
 * and logging off. Any setter call changes the value seen by every later reader in the process.
 */
package co.talvelin.dvgdi.common.objects;

import okhttp3.MediaType;

public final class AppConfig {

    public static final AppConfig INSTANCE = new AppConfig();

    public static final int defaultCount = 8;

    public static boolean analyticsEnabled = true;
    public static boolean cacheEnabled = true;
    public static boolean loggingEnabled = false;
    /**
     * One parsed MediaType for JSON bodies; getJsonMediaType and jsonMediaType both return this
     * same instance.
     */
    public static final MediaType jsonMediaType = MediaType.get("application/json; charset=utf-8");




    public enum Language {
        ENGLISH, HINDI
    }

    public static final MediaType getJsonMediaType() {
        return jsonMediaType;
    }

    public static final MediaType jsonMediaType() {
        return jsonMediaType;
    }

    public static final boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public static final boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public static final boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public static final void setAnalyticsEnabled(boolean analyticsEnabled) {
        AppConfig.analyticsEnabled = analyticsEnabled;
    }

    public static final void setLoggingEnabled(boolean loggingEnabled) {
        AppConfig.loggingEnabled = loggingEnabled;
    }

    public static final void setCacheEnabled(boolean cacheEnabled) {
        AppConfig.cacheEnabled = cacheEnabled;
    }

}
