/*
 * Logs download progress as a whole percent on the fragment's UI thread and ignores failures and
 * headers.
 */
package app.ad;

import com.draravia.ydd.http.ProgressListener;

import okhttp3.Headers;

import lib.log.Logger;

public class LogProgressListener implements ProgressListener {
    public final VideoListFragment fragment;

    public LogProgressListener(VideoListFragment f) {
        this.fragment = f;
    }

    @Override
    public void onProgress(long bytesRead, long contentLength, boolean done) {
        // Skips the update when the fragment has no activity, because the log call is posted
        // through that activity.
        if (fragment.getActivity() == null) return;
        fragment.getActivity().runOnUiThread(() -> Logger.info("download  %d", contentLength > 0 ? (int) (bytesRead * 100 / contentLength) : 0));
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onHeaders(Headers headers) {

    }
}
