/*
 * Binds each complaint-content item to a checkbox whose label and checked state come from the
 * bean, and writes the user's toggles straight back into that bean.
 */
package com.draravia.ydd.adapter.mine;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.mine.ComplainContentBean;

public class ComplainContentAdapter extends BaseQuickAdapter<ComplainContentBean, BaseViewHolder> {
    public ComplainContentAdapter() {
        super(R.layout.item_complain_content);
    }

    @Override
    public void convert(BaseViewHolder helper, ComplainContentBean item) {
        CheckBox complain_content_cb = helper.getView(R.id.complain_content_cb);
        // The listener is cleared before setChecked so that restoring a recycled row's state
        // cannot fire the previous item's listener and overwrite that item's flag.
        complain_content_cb.setOnCheckedChangeListener(null);
        complain_content_cb.setChecked(item.isCheck());
        helper.setText(R.id.complain_content_cb, item.getContent());
        complain_content_cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.setCheck(isChecked);
        });
    }
}
