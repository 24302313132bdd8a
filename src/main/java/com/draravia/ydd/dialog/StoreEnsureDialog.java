/*
 * Bottom confirmation dialog whose text depends on the type. Type 1 shows the store name with the
 * store reminder, type 2 shows the delivery address with the delivery reminder, and any other type
 * keeps the layout's own text. Cancel, confirm and the close icon report to a single
 * StoreEnsureListener. The checkbox writes a boolean preference, with one key per type.
 */
package com.draravia.ydd.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.draravia.commlib.BaseApplication;
import com.draravia.ydd.R;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import app.util2.SpUtils;

/**
 * Describe: 店铺确认弹出款
 */

public class StoreEnsureDialog extends BottomBaseDialog<StoreEnsureDialog> {
    public ImageView mCloseImageView;
    public CheckBox mDialogStoreCbReminder;
    public RadiusTextView mDialogStoreRtvCancel;
    public TextView mDialogDtoreTvReminder;
    public RadiusTextView mDialogStoreRtvSure;
    public String mStoreName;
    /**
     * Hides the base dialog's context field with the constructor's context, which onCreateView
     * uses for inflating and for string lookup.
     */
    public Context mContext;
    public int mType;
    public StoreEnsureListener mStoreEnsureListener;
    public String mAddressDetail;

    public StoreEnsureDialog(Context context, int type, String name, String addressDetail) {
        super(context);
        this.mStoreName = name;
        this.mContext = context;
        this.mType = type;
        this.mAddressDetail = addressDetail;
    }

    @Override
    public View onCreateView() {
        View v = View.inflate(mContext, R.layout.dialog_store_ensure, null);
        mCloseImageView = v.findViewById(R.id.store_ensure_iv_close);
        mDialogStoreCbReminder = v.findViewById(R.id.dialog_store_cb_reminder);
        mDialogStoreRtvCancel = v.findViewById(R.id.dialog_store_rtv_cancel);
        mDialogDtoreTvReminder = v.findViewById(R.id.dialog_store_tv_reminder);
        mDialogStoreRtvSure = v.findViewById(R.id.dialog_store_rtv_sure);
        TextView mTvStore = v.findViewById(R.id.dialog_store_tv_store);
        if (mType == 1) {
            mTvStore.setText(String.format(mContext.getResources().getString(R.string.dialog_store_store_name), mStoreName));
            mDialogDtoreTvReminder.setText(mContext.getResources().getString(R.string.dialog_store_reminder));
        } else if (mType == 2) {
            mTvStore.setText(String.format(mContext.getResources().getString(R.string.dialog_store_delivery_name), mAddressDetail));
            mDialogDtoreTvReminder.setText(mContext.getResources().getString(R.string.dialog_store_delivery));
        }
        // Outside taps are ignored, leaving the close icon and the two buttons as the ways to
        // answer.
        setCanceledOnTouchOutside(false);

        return v;
    }


    public void setOnStoreListener(StoreEnsureListener storeListener) {
        this.mStoreEnsureListener = storeListener;
    }

    @Override
    public void setUiBeforShow() {
        /**
         * X  取消
         */
        mCloseImageView.setOnClickListener(v -> {
            // Unlike the cancel button, the close icon only dismisses when a listener is set, so
            // without one tapping it does nothing.
            if (mStoreEnsureListener != null) {
                mStoreEnsureListener.onStoreCancel();
                dismiss();
            }
        });

        /**
         * checkbox 是否提醒
         */
        mDialogStoreCbReminder.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mType == 1) {
                // The stored value is the inverse of the box. Checking it stores false under
                // store_dialog_reminder for type 1 or store_dialog_delivery for type 2; other
                // types store nothing.
                SpUtils.putBoolean(BaseApplication.getContext(), "store_dialog_reminder", !isChecked);
            } else if (mType == 2) {
                SpUtils.putBoolean(BaseApplication.getContext(), "store_dialog_delivery", !isChecked);
            }
        });
        /**
         * 取消
         */
        mDialogStoreRtvCancel.setOnClickListener(v -> {
            if (mStoreEnsureListener != null) {
                mStoreEnsureListener.onStoreCancel();
            }
            // Cancel and confirm dismiss whether or not a listener is set.
            dismiss();
        });
        /**
         * 确定
         */
        mDialogStoreRtvSure.setOnClickListener(v -> {
            if (mStoreEnsureListener != null) {
                mStoreEnsureListener.onStoreEnsure();
            }
            dismiss();
        });
    }

    public interface StoreEnsureListener {
        void onStoreCancel();

        void onStoreEnsure();
    }

}
