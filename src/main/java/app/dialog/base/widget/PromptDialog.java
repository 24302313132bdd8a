package app.dialog.base.widget;

import android.content.Context;

import com.flyco.dialog.widget.NormalDialog;

import app.dialog.base.listener.OnButtonClickListener;

/**
 * An alert with a title, a content text and one to three buttons (FlycoDialog's NormalDialog).
 */
public class PromptDialog extends NormalDialog {

    public PromptDialog(Context context) {
        super(context);
    }

    public void setOnBtnClickListeners(OnButtonClickListener... listeners) {
        setOnBtnClickL(listeners);
    }
}
