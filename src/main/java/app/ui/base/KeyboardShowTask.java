package app.ui.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.draravia.commlib.base.BaseActivity;

/**
 * Shows the soft keyboard for view, or for whatever has focus when view is null.
 */
public class KeyboardShowTask implements Runnable {
    public final BaseActivity activity;
    public final View view;

    public KeyboardShowTask(BaseActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        if (view == null) {
            activity.showKeyboard(true);
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
