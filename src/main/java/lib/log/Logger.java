package lib.log;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * printf-style logging ("getData %s", value) to android.util.Log under the tag "Logger".
 * debug and log write DEBUG, info INFO, error ERROR.
 */
public class Logger {
    public static final String TAG = "Logger";

    private static String format(String message, Object... args) {
        if (message == null) return "null";
        if (args == null || args.length == 0) return message;
        try {
            return String.format(message, args);
        } catch (IllegalFormatException e) {
            return message;
        }
    }

    public static void debug(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void log(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void info(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void error(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }
}
