package app.util2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps to text with a SimpleDateFormat pattern, in the device's time zone.
 */
public class TimeUtils {
    /** Below this a stamp is taken as seconds (1e12 ms is the year 2001). */
    private static final long MILLIS_THRESHOLD = 1_000_000_000_000L;

    public static String formatMillis(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** seconds since 1970. */
    public static String formatUnixTime(long seconds, String pattern) {
        return formatMillis(seconds * 1000L, pattern);
    }

    /** A stamp in seconds since 1970. */
    public static String formatTimeStamp(long seconds, String pattern) {
        return formatUnixTime(seconds, pattern);
    }

    /** A stamp that may be in seconds or in milliseconds, told apart by its size. */
    public static String formatMillisOrSeconds(long time, String pattern) {
        return formatMillis(Math.abs(time) < MILLIS_THRESHOLD ? time * 1000L : time, pattern);
    }
}
