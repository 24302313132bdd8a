/*
 * Binds complaint image rows in two modes. An item flagged isAdd shows only the add button. Every
 * other item shows its picture, loaded by Glide from the bean's url, together with a delete
 * button. Clicks on both buttons go to the adapter's child-click listener, which the caller sets.
 */
package com.draravia.ydd.adapter.mine;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.mine.ComplainImageBean;

public class ComplainImageAdapter extends BaseQuickAdapter<ComplainImageBean, BaseViewHolder> {
    public ComplainImageAdapter() {
        super(R.layout.item_complain_image);
    }

    @Override
    public void convert(BaseViewHolder helper, ComplainImageBean item) {
        if (item.isAdd()) {
            helper.setVisible(R.id.complain_image, false);
            helper.setVisible(R.id.complain_image_iv_add, true);
            helper.setVisible(R.id.complain_image_iv_del, false);
        } else {
            helper.setVisible(R.id.complain_image, true);
            helper.setVisible(R.id.complain_image_iv_add, false);
            helper.setVisible(R.id.complain_image_iv_del, true);
            Glide.with(mContext).load(item.getUrl()).into((ImageView) helper.getView(R.id.complain_image));
        }
        // Both buttons get listeners on every row whichever one is visible, so the caller's
        // handler must tell them apart by view id and by the item's isAdd flag.
        helper.addOnClickListener(R.id.complain_image_iv_add);
        helper.addOnClickListener(R.id.complain_image_iv_del);
    }
}
