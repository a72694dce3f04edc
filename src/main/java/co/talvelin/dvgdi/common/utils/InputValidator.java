package co.talvelin.dvgdi.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import kotlin.collections.a0;

public final class InputValidator {

    public static final InputValidator INSTANCE = new InputValidator();

    /**
     * Any exception, the not-found one included, maps to false.
     */
    public final boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public final boolean hasMoreThanTwoDecimals(double number) {
        // String.valueOf gives the shortest form of the double, so 12.30 arrives as "12.3" and
        // trailing zeros never count.
        String numberStr = String.valueOf(number);
        int decimalPointIndex = kotlin.text.u.g0(numberStr, '.', 0, false, 6, null);
        int decimalCount = numberStr.length() - decimalPointIndex - 1;
        return decimalCount > 2;
    }

    public final boolean isValidEmail(String email) {
        if (email != null && !kotlin.text.t.B(email)) {
            List<String> parts = kotlin.text.u.J0(email, new String[]{"@"}, false, 0, 6, null);
            // Anything other than exactly two parts is rejected.
            if (parts.size() != 2) return false;

            String localPart = parts.get(0);
            String domainPart = parts.get(1);

            if (kotlin.text.t.B(localPart)) return false;

            // Check for invalid characters in local part
            for (int i = 0; i < localPart.length(); i++) {
                char char_ = localPart.charAt(i);
                if (kotlin.text.a_2.c(char_)) {
                    return false;
                }
            }

            // Validate domain part
            if (kotlin.text.t.B(domainPart) || !kotlin.text.u.T(domainPart, ".", false, 2, null)) {
                return false;
            }

            List<String> domainLabels = kotlin.text.u.J0(domainPart, new String[]{"."}, false, 0, 6, null);
            String tld = (String) a0.s0(domainLabels);

            // A one-character tld fails, while "ab" passes.
            return tld.length() >= 2;

        }
        return false;
    }


    public final boolean isValidPhoneNumber(String phoneNumber) {
        // Exactly 10 characters are required, and TextUtils.isDigitsOnly rejects spaces, dashes
        // and a leading +.
        return phoneNumber != null && !kotlin.text.t.B(phoneNumber) && TextUtils.isDigitsOnly(phoneNumber) && phoneNumber.length() == 10 && kotlin.text.b.f(kotlin.text.w.o1(phoneNumber)) > 5;
    }

    public final boolean isValidName(String name) {
        if (name != null && !kotlin.text.t.B(name)) {
            for (int i = 0; i < name.length(); i++) {
                char char_ = name.charAt(i);
                // The allowed set holds only ASCII letters and the space.
                if (!kotlin.text.u.S("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ ", char_, false, 2, null)) {
                    return false;
                }
            }

            if (kotlin.text.u.T(name, "  ", false, 2, null)) return false;
            // Length 2 to 50 inclusive: 50 characters pass, 51 fail.
            return name.length() >= 2 && name.length() < 51;

        }
        return false;
    }

    public final boolean isValidSixDigitCode(String code) {
        return code != null && !kotlin.text.t.B(code)  && TextUtils.isDigitsOnly(code) && code.length() == 6;
    }

    /**
     * Stricter than isValidSixDigitCode: every code accepted here is accepted there too.
     */
    public final boolean isValidSixDigitCodeWithoutLeadingZero(String code) {
        return code != null && !kotlin.text.t.B(code) &&  TextUtils.isDigitsOnly(code) && code.length() == 6 && !kotlin.text.t.M(code, "0", false);
    }



}
