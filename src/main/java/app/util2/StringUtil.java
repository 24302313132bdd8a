package app.util2;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Text checks used by the forms: empty, mainland mobile number, digits only, web address.
 */
public class StringUtil {
    /** 11 digits starting with 1 and a second digit 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern DIGITS = Pattern.compile("^\\d+$");

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isPhone(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isValidPhone(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isDigits(String text) {
        return text != null && DIGITS.matcher(text).matches();
    }

    public static boolean isUrl(String text) {
        return text != null && Patterns.WEB_URL.matcher(text.trim()).matches();
    }
}
