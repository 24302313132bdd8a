/*
 * Shows download progress on an UpdateDialog. Progress callbacks hide the update button, show the
 * bar and a percentage label, and dismiss the dialog when the download finishes. On failure, the
 * listener restores the update and close buttons, shows an error text and toast, and makes the
 * dialog cancelable. Each callback switches to the UI thread through the dialog's context, which
 * must be an Activity or the cast fails.
 */
package app.basket;

import android.app.Activity;
import android.view.View;

import com.draravia.ydd.R;
import com.draravia.ydd.http.ProgressListener;

import app.toast.ToastUtils2;
import okhttp3.Headers;
import timber.log.Timber;

public class DownloadProgressListener implements ProgressListener {

    public final UpdateDialog dialog;

    public DownloadProgressListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgress(long currentBytes, long contentLength, boolean done) {
        Activity ownerActivity = (Activity) dialog.getDialogContext();
        ownerActivity.runOnUiThread(() -> {

            // The multiply is done in long before dividing. For example, 512 of 2048 bytes gives
            // 51200 / 2048 = 25. An unknown or zero length gives 0.
            final int num = contentLength > 0 ? (int) (currentBytes * 100 / contentLength) : 0;
            Timber.i("num  %s", num);

            dialog.getUpdateButton().setVisibility(View.GONE);
            dialog.getProgressBar().setVisibility(View.VISIBLE);
            dialog.getProgressText().setVisibility(View.VISIBLE);
            dialog.getProgressBar().setProgress((int) num);
            // The percent sign is added after formatting the label, so 25 shows as the formatted
            // label followed by %.
            dialog.getProgressText().setText(String.format(dialog.getProgressContext().getString(R.string.download_progress_label), num) + "%");

            if (done) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onFailure() {
        Activity ownerActivity = (Activity) dialog.getOwnerContext();
        ownerActivity.runOnUiThread(() -> {
            dialog.getUpdateButton().setVisibility(View.VISIBLE);
            dialog.getProgressBar().setVisibility(View.GONE);
            dialog.getCloseButton().setVisibility(View.VISIBLE);

            dialog.getProgressText().setText(R.string.update_app_error_tips);
            // This makes the dialog cancelable even for a forced update, so the user can leave
            // after a failed download.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            ToastUtils2.showCenteredLong(R.string.update_app_error_tips);
        });
    }

    /**
     * Headers are not used.
     */
    @Override
    public void onHeaders(Headers headers) {

    }
}
