/*
 * Returns whether the agreement CheckBox is ticked, and shows a long toast asking the user to tick
 * it when it is not.
 */
package app.share;

import android.widget.CheckBox;

import app.toast.ToastUtils2;

public class AgreementChecker {

    public static boolean isAgreementChecked(CheckBox agreement) {
        boolean isCheck = agreement.isChecked();
        if (!isCheck) {
            ToastUtils2.showLong("请先勾选同意《服务协议》和《隐私协议》");
            return false;
        }
        return true;
    }
}
