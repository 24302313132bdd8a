/*
 * A panel dialog that inflates a fixed order-info layout whose only wired behaviour is a close
 * image. Its listener is attached in setUiBeforShow, after onCreateView has looked the image up.
 */
package com.draravia.ydd.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.draravia.ydd.R;

import ext.view.dialog.widget.base.PanelDialog;

public class OrderInfoDialog extends PanelDialog<OrderInfoDialog> {

    public ImageView mCloseImageView;

    public OrderInfoDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_order_info, null);
        mCloseImageView = inflate.findViewById(R.id.closeImageView);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mCloseImageView.setOnClickListener(view -> dismiss());
    }
}
