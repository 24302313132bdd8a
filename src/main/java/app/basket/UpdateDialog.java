/*
 * A dialog showing a new app version, its release notes and an update button. When force is 1, the
 * close icon is hidden and back-press cancelling is turned off. Tapping update starts
 * YddUtils.updateApp with a DownloadProgressListener bound to this dialog, which drives the
 * progress bar through the getters. If HttpHelper already holds a listener for the same URL, this
 * dialog takes over that download's progress and shows the bar at once.
 */
package app.basket;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draravia.ydd.R;
import com.draravia.ydd.bean.mine.CheckUpdateBean;
import com.draravia.ydd.http.HttpHelper;
import com.draravia.ydd.http.ProgressListener;
import com.draravia.ydd.utils.YddUtils;

import com.flyco.dialog.widget.base.BaseDialog;

public class UpdateDialog extends BaseDialog<UpdateDialog> {

    public TextView versionText;
    public TextView contentText;
    public TextView updateButton;
    public ImageView closeImage;
    public CheckUpdateBean.ResBean resBean;
    public ProgressListener progressListener;
    public TextView progressText;
    public ProgressBar progressBar;

    public UpdateDialog(Context context, CheckUpdateBean.ResBean resBean) {
        super(context);
        this.resBean = resBean;
    }

    /**
     * The three context getters return the same mContext. The listener uses them for runOnUiThread
     * and for string lookup.
     */
    public Context getOwnerContext() {
        return mContext;
    }

    public Context getDialogContext() {
        return mContext;
    }

    public Context getProgressContext() {
        return mContext;
    }

    public TextView getUpdateButton() {
        return updateButton;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public ImageView getCloseButton() {
        return closeImage;
    }

    public TextView getProgressText() {
        return progressText;
    }


    @Override
    public View onCreateView() {
        widthScale(0.95f);

        View inflate = View.inflate(mContext, R.layout.dialog_version_info, null);
        versionText = inflate.findViewById(R.id.tv_version);
        contentText = inflate.findViewById(R.id.tv_content);
        updateButton = inflate.findViewById(R.id.tv_update);
        closeImage = inflate.findViewById(R.id.iv_close);
        progressText = inflate.findViewById(R.id.tv_progress);
        progressBar = inflate.findViewById(R.id.progress_bar);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {

        versionText.setText(resBean.getVername());
        contentText.setText(resBean.getSummary());
        // A force value of 1 hides the close icon and disables cancelling. Any other value, such
        // as 0, shows the icon and allows back-press cancelling.
        closeImage.setVisibility(resBean.getForce() == 1 ? View.GONE : View.VISIBLE);
        closeImage.setOnClickListener(v -> dismiss());

        setCancelable(resBean.getForce() != 1);
        // A touch outside never closes this dialog, whatever force is.
        setCanceledOnTouchOutside(false);

        // A new listener is created each time this runs. Both the update button and the reattach
        // step below use this same instance.
        progressListener = new DownloadProgressListener(UpdateDialog.this);

        updateButton.setOnClickListener(v -> {
            YddUtils.updateApp(mContext, resBean.getUrl(), progressListener);
        });

        // A download for this url is already running: attach to it and show progress
        if (!TextUtils.isEmpty(resBean.getUrl())) {
            // HttpHelper keeps listeners by URL. A non-null result means a download for this URL
            // already has a listener.
            ProgressListener httpProgressListener = HttpHelper.getProgressListener(resBean.getUrl());
            if (httpProgressListener != null) {
                // Replacing the registered listener sends further progress to this dialog. The bar
                // shows 30 until the next onProgress call sets the real value.
                HttpHelper.setProgressListener(resBean.getUrl(), progressListener);
                updateButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(30);
            }
        }
    }
}
