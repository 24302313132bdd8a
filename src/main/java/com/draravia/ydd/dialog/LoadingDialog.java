/*
 * Wraps a ThemedDialog that shows a fixed loading layout with one text label, sized against the
 * default display when it is built. Callers build it once, may set the label, then show and
 * dismiss it. Each show or dismiss call first checks whether the dialog is showing, so repeated
 * calls do nothing.
 */
package com.draravia.ydd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.draravia.ydd.R;

import app.dialog.ThemedDialog;
import app.util2.StringUtil;

public class LoadingDialog {

    public Context mContext;
    public Dialog mDialog;
    public View mDialogContentView;
    public TextView mLoadTextView;

    /**
     * The window is built and sized at once, so the context must be able to inflate views and give
     * the window service. Touching outside does not cancel the dialog. Portrait uses 60% of the
     * display width by 30% of its height, and landscape uses 30% by 35%: a 1080x1920 portrait
     * display gives a 648x576 window.
     */
    public LoadingDialog(Context context) {
        this.mDialog = new ThemedDialog(context, R.style.CommDialogStyle);
        this.mContext = context;

        WindowManager windowManager = (WindowManager) this.mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        mDialogContentView = LayoutInflater.from(this.mContext).inflate(R.layout.dialog_loading_layout, null);
        mLoadTextView = (TextView) mDialogContentView.findViewById(R.id.tv_loading_text);

        mDialog.setContentView(mDialogContentView);
        mDialog.setCanceledOnTouchOutside(false);

        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();


        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
        }

        if (this.mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.height = (int) (0.30 * display.getHeight());
            lp.width = (int) (0.60 * display.getWidth());
        } else {
            lp.height = (int) (0.35 * display.getHeight());
            lp.width = (int) (0.30 * display.getWidth());
        }

        // Handing the edited params back to the window is what applies the new size and centring.
        dialogWindow.setAttributes(lp);

    }


    /**
     * 隐藏Dialog
     */
    public void dismissDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }


    public void setLoadText(String text) {
        // Text that StringUtil.isEmpty reports as empty is ignored, so the current label stays.
        if (!StringUtil.isEmpty(text)) {
            mLoadTextView.setText(text);
        }
    }


    /**
     * 显示Dialog
     */
    public void showDialog() {
        if (mDialog != null) {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    /**
     * 隐藏Dialog
     */
    public void dismissDialog(long time) {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                // The showing state is checked only when the task is posted. The delayed task then
                // dismisses without checking again, on the content view's handler, after time
                // milliseconds.
                mDialogContentView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDialog.dismiss();
                    }
                }, time);

            }
        }
    }

    public void showDialog(String text) {
        if (StringUtil.isEmpty( text)) {
            showDialog();
        } else {
            if (mDialog != null) {
                // The text is only replaced when the dialog is not already showing, so a call made
                // while it is on screen keeps the old label.
                if (!mDialog.isShowing()) {
                    mLoadTextView.setText(text);
                    mDialog.show();
                }
            }
        }
    }
}
