// Stand-in for Microsoft Clarity (com.microsoft.clarity), which the registry does not serve:
// session analytics that record nothing here.
package com.microsoft.clarity;

public final class Clarity {
    private Clarity() {
    }

    public static boolean setCustomUserId(String customUserId) {
        return false;
    }

    public static boolean setCustomTag(String key, String value) {
        return false;
    }
}
