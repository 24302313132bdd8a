/*
 * Parses text to a boxed number and returns 0 instead of throwing when the text is null or
 * malformed. For example, "2.5" gives 0 from toLong, and "abc" gives 0 from both methods.
 */
package app.util2;

public class ParseUtils {
    public static Float toFloat(String input) {
        float result = 0;
        try {
            result = Float.parseFloat(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Long toLong(String input) {
        long result = 0;
        try {
            result = Long.parseLong(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
