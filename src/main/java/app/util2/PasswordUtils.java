package app.util2;

import com.draravia.ydd.utils.YddUtils;

/**
 * The pay password is sent to the server encrypted with the app's data cipher (YddUtils.encryptData),
 * never as typed.
 */
public class PasswordUtils {
    public static String encrypt(String password) {
        return YddUtils.encryptData(password);
    }
}
