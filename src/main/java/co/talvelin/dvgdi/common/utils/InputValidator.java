/*
 * Stateless input checks. The string validators each return false on null or blank input and then
 * apply their own fixed rules. isPackageInstalled asks the package manager instead, and
 * hasMoreThanTwoDecimals inspects a double's text form.
 */
package co.talvelin.dvgdi.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class InputValidator {

    public static final InputValidator INSTANCE = new InputValidator();

    public static final boolean isPackageInstalled(Context context, String packageName) {
        try {
            // The lookup throws when the package is absent; the catch maps that exception, and any
            // other, to false.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static final boolean hasMoreThanTwoDecimals(double number) {
        String numberStr = String.valueOf(number);
        int decimalPointIndex = StringsKt.indexOf(numberStr, '.', 0, false);
        // Counts the characters after the point in the decimal string. For 1.234 the text is
        // "1.234" and the point is at index 1, so 5 - 1 - 1 = 3 decimals and the result is true.
        // For 10.5 the count is 1, so the result is false.
        int decimalCount = numberStr.length() - decimalPointIndex - 1;
        return decimalCount > 2;
    }

    public static final boolean isValidEmail(String email) {
        if (email != null && !StringsKt.isBlank(email)) {
            List<String> parts = StringsKt.split(email, new String[]{"@"}, false, 0);
            // Exactly one @ is required: "a@@b.com" splits into three parts and fails.
            if (parts.size() != 2) return false;

            String localPart = parts.get(0);
            String domainPart = parts.get(1);

            if (StringsKt.isBlank(localPart)) return false;

            // Check for invalid characters in local part
            for (int i = 0; i < localPart.length(); i++) {
                char char_ = localPart.charAt(i);
                if (CharsKt.isWhitespace(char_)) {
                    return false;
                }
            }

            // Validate domain part
            if (StringsKt.isBlank(domainPart) || !StringsKt.contains(domainPart, ".", false)) {
                return false;
            }

            List<String> domainLabels = StringsKt.split(domainPart, new String[]{"."}, false, 0);
            String tld = (String) CollectionsKt.last(domainLabels);

            return tld.length() >= 2;

        }
        return false;
    }


    public static final boolean isValidPhoneNumber(String phoneNumber) {
        // Ten digits with a first digit above 5: "9876543210" passes and "5123456789" fails.
        return phoneNumber != null && !StringsKt.isBlank(phoneNumber) && TextUtils.isDigitsOnly(phoneNumber) && phoneNumber.length() == 10 && CharsKt.digitToInt(StringsKt.first(phoneNumber)) > 5;
    }

    public static final boolean isValidName(String name) {
        if (name != null && !StringsKt.isBlank(name)) {
            for (int i = 0; i < name.length(); i++) {
                char char_ = name.charAt(i);
                // Only ASCII letters and the space are allowed, so digits, hyphens, apostrophes
                // and accented letters all fail.
                if (!StringsKt.contains("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ ", char_, false)) {
                    return false;
                }
            }

            if (StringsKt.contains(name, "  ", false)) return false;
            // Double spaces are rejected, and the length must be 2 to 50 characters, so "Al"
            // passes and a single letter fails.
            return name.length() >= 2 && name.length() < 51;

        }
        return false;
    }

    public static final boolean isValidSixDigitCode(String code) {
        return code != null && !StringsKt.isBlank(code)  && TextUtils.isDigitsOnly(code) && code.length() == 6;
    }

    public static final boolean isValidSixDigitCodeWithoutLeadingZero(String code) {
        // The same check as isValidSixDigitCode plus no leading zero: "012345" passes that method
        // but fails this one.
        return code != null && !StringsKt.isBlank(code) &&  TextUtils.isDigitsOnly(code) && code.length() == 6 && !StringsKt.startsWith(code, "0", false);
    }



}
