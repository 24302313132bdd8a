/*
 * Receives download events for the game archive and passes them to the WebGameManager it was built
 * with. Progress goes to the UI thread through DownloadProgressTask, failures reach the manager's
 * listener as an unsuccessful finish, and response headers supply the ETag.
 */
package app.ad;

import android.text.TextUtils;

import com.draravia.commlib.BaseApplication;
import com.draravia.ydd.YddApp;
import com.draravia.ydd.http.ProgressListener;

import app.util2.SpUtils;

import okhttp3.Headers;

public class GameDownloadCallback implements ProgressListener {
    public final WebGameManager manager;

    public GameDownloadCallback(WebGameManager manager) {
        this.manager = manager;
    }

    @Override
    public void onProgress(long bytesRead, long contentLength, boolean done) {
        YddApp.runOnUiThread(new DownloadProgressTask(this, bytesRead, contentLength));
    }

    @Override
    public void onFailure() {
        if (manager.listener != null)
            manager.listener.onDownloadFinished(false);
    }

    @Override
    public void onHeaders(Headers headers) {
        // A missing header set counts as a failed download.
        if (headers == null) {
            if (manager.listener != null)
                manager.listener.onDownloadFinished(false);
            return;
        }
        String name = headers.get("ETag");

        // An empty ETag is not written, so the previously stored value stays for the next
        // downloadGame call.
        if (!TextUtils.isEmpty(name))
            SpUtils.put(BaseApplication.getContext(), "sp_game_etag", name);
    }
}
