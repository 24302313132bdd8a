/*
 * A dialog telling the user that no address is available, with one action that hands control to an
 * AddressSetListener. The listener is read at click time, so it can be set before or after the
 * dialog is shown.
 */
package com.draravia.ydd.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.draravia.ydd.R;

import ext.view.dialog.widget.base.CommonDialog;

/**
 *
 * 没有地址的dialog
 */
public class NoAddressDialog extends CommonDialog<NoAddressDialog> {

    public TextView mDialogObligationSetAddress;

    public AddressSetListener mAddressSetListener;

    public NoAddressDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_obligation_no_address, null);
        mDialogObligationSetAddress = (TextView) inflate.findViewById(R.id.dialog_obligation_set_address);

        // CommonDialog's widthScale sets the dialog width to 72% of its reference width.
        widthScale(0.72f);

        return inflate;
    }

    /**
     * 设置监听器
     * @param addressSetListener
     */
    public void setAddressSetListener(AddressSetListener addressSetListener) {
        this.mAddressSetListener = addressSetListener;
    }

    @Override
    public void setUiBeforShow() {
        mDialogObligationSetAddress.setOnClickListener(view ->{
            // With no listener, the click does nothing and the dialog stays open. With one, goSet
            // runs before the dialog is dismissed.
            if (mAddressSetListener != null){
                mAddressSetListener.goSet();
                dismiss();
            }
        });
    }


    public interface AddressSetListener{
        /**
         * 去设置地址
         */
        void goSet();
    }
}
