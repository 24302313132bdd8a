package ext.view.dialog.widget.base;

import android.content.Context;

import com.flyco.dialog.widget.base.BottomBaseDialog;

/**
 * The app's base for panels that rise from the bottom of the screen, full width.
 */
public abstract class PanelDialog<T extends PanelDialog<T>> extends BottomBaseDialog<T> {

    public PanelDialog(Context context) {
        super(context);
    }
}
