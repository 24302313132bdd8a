/*
 * Fills each share-option row with the bean's icon resource, its operation label and its share
 * type text.
 */
package com.draravia.ydd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.goods.ShareTypeBean;

public class ShareTypeAdapter extends BaseQuickAdapter<ShareTypeBean, BaseViewHolder> {

    public ShareTypeAdapter() {
        super(R.layout.item_share_type);
    }

    @Override
    public void convert(BaseViewHolder helper, ShareTypeBean item) {
        helper.setImageResource(R.id.iv_share, item.getIcon());
        helper.setText(R.id.tv_operate, item.getOperate());
        helper.setText(R.id.tv_share, item.getType());
    }
}
