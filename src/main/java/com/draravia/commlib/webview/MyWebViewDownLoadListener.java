package com.draravia.commlib.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.draravia.commlib.BaseApplication;

/**
 * A download link in a page (an APK, a file) is handed to the browser, which downloads it.
 */
public class MyWebViewDownLoadListener implements DownloadListener {

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            BaseApplication.getContext().startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
