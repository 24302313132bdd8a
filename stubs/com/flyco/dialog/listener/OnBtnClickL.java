// Stand-in for com.flyco.dialog:FlycoDialog_Lib (OnBtnClickL): a dialog button's click callback.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
