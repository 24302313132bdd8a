/*
 * A Dialog built with a given theme resource that also keeps its creating context in a public
 * field.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

public class ThemedDialog extends Dialog {
    public Context mContext;

    //自定义样式
    public ThemedDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
