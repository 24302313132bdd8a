package app.dialog.base.listener;

import com.flyco.dialog.listener.OnBtnClickL;

/**
 * A PromptDialog button's click callback.
 */
public interface OnButtonClickListener extends OnBtnClickL {
}
