/*
 * Handles three kinds of WebView event for a WebViewFragment: file-picker requests, load progress
 * and requests for a new window. Each file-picker entry point answers the WebView callback with
 * null at once and starts a system image chooser under REQUEST_FILE_CHOOSER. The picked URI comes
 * back through onActivityResult and reaches the page as a picturePath call. When progress reaches
 * 100, the ad banner is reloaded once while the fragment's busy flag stays set, and a
 * ProgressHider is queued to hide the loading view.
 */
package app.ad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.draravia.ydd.YddApp;
import com.draravia.ydd.widget.AdsBannerWidget;

import org.json.JSONObject;

public class FileChooserChromeClient extends WebChromeClient {

    /**
     * Request code for the chooser; onActivityResult ignores any result carrying another code.
     */
    public final int REQUEST_FILE_CHOOSER = 0x9001;
    public final WebViewFragment fragment;

    public FileChooserChromeClient(WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Answering with null ends the WebView's pending request, so the image reaches the page
        // only through picturePath.
        filePathCallback.onReceiveValue(null);
        startFileChooser();
        return true;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        if (i == 100) {
            // The busy flag is set before the banner reload, so later completed loads skip
            // reLoading while the flag stays true.
            if (!WebViewFragment.isBusy(fragment)) {
                WebViewFragment.setBusy(fragment, true);
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    AdsBannerWidget.Companion.getInstance(activity).reLoading();
                }
            }
            YddApp.runOnUiThread(new ProgressHider(this), 800);
        }
    }

    /**
     * The string arguments are ignored, and every chooseFile variant opens the same image chooser.
     */
    public void chooseFileWithCapture(ValueCallback<Uri> valueCallback, String str, String str2) {
        valueCallback.onReceiveValue(null);
        startFileChooser();
    }

    public void chooseFileWithType(ValueCallback<Uri> valueCallback, String str) {
        valueCallback.onReceiveValue(null);
        startFileChooser();
    }

    public void chooseFile(ValueCallback<Uri> valueCallback) {
        valueCallback.onReceiveValue(null);
        startFileChooser();
    }

    private void startFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        fragment.getActivity().startActivityForResult(Intent.createChooser(intent, "Choose"), REQUEST_FILE_CHOOSER);
    }

    /**
     * MainActivity passes its results here. The picked image goes to the page as picturePath(uri),
     * quoted as a JS string.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILE_CHOOSER && resultCode == Activity.RESULT_OK && data != null) {
            // A URI containing %20 is sent as %2520, so the URL decoding applied to javascript:
            // URLs turns it back into %20 inside the quoted string.
            WebViewFragment.getWebView(fragment).loadUrl("javascript:picturePath(" + JSONObject.quote(data.getDataString()).replace("%", "%25") + ");");
        }
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean z, boolean z2, Message message) {
        // Shows loading with empty text and swaps the progress bar for the loading view before the
        // default window handling runs.
        WebViewFragment.showLoading(fragment, "");
        WebViewFragment.getProgressBar(fragment).setVisibility(View.GONE);
        WebViewFragment.getLoadingView(fragment).setVisibility(View.VISIBLE);
        return super.onCreateWindow(webView, z, z2, message);
    }

}
