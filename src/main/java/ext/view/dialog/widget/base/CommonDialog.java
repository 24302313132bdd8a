package ext.view.dialog.widget.base;

import android.content.Context;

import com.flyco.dialog.widget.base.BaseDialog;

/**
 * The app's base for dialogs centred on the screen.
 */
public abstract class CommonDialog<T extends CommonDialog<T>> extends BaseDialog<T> {

    public CommonDialog(Context context) {
        super(context);
    }
}
