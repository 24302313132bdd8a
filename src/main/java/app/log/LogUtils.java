/*
 * Logs long text through Timber in pieces, using tag---%s as the format.
 */
package app.log;

import timber.log.Timber;

public class LogUtils {

    public static void logLong(String tag,String content) {
        if (tag == null || tag.length() == 0 || content == null || content.length() == 0) {
            return ;
        }
        String target = content;
        long length = target.length();
        String topKey = tag+"---%s";
        if (length <= 3072) {
            Timber.d(topKey, target);
            return ;
        }
        // log the content in chunks of 3072 characters
        while (target.length() > 3072) {
            String logContent = target.substring(0, 3072);
            target = target.substring(3072);
            Timber.d(topKey, logContent);

        }
        // Logs the remainder: 7000 chars log as 3072, 3072 and 856. A null or empty tag or content
        // logs nothing.
        Timber.d(topKey, target);
    }

}
