/*
 * Shows share images as a single-choice strip. The row at mSelectItem gets a red framed background
 * and a check icon, and every other row gets no background and a hidden check.
 */
package com.draravia.ydd.adapter.goods;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draravia.ydd.R;

import app.util2.ImageLoader2;

/**
 * 分享图片适配器
 */
public class ShareImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first image counts as chosen before any call to setSelectItem.
     */
    public int mSelectItem = 0;
    public ShareImageAdapter() {
        super(R.layout.item_share_image);
    }

    public void setSelectItem(int position) {
        mSelectItem = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        if (mSelectItem == helper.getAdapterPosition()){
            helper.setBackgroundRes(R.id.rootLayout, R.drawable.red_rect_share_bg);
            helper.setGone(R.id.iv_choose,true);
        }else{
            // Colour 0 is fully transparent, which clears a highlight left on a recycled row.
            helper.setBackgroundColor(R.id.rootLayout,0);
            helper.setGone(R.id.iv_choose,false);
        }
        ImageView imageView = helper.getView(R.id.iv_share);
        ImageLoader2.loadImage(imageView, item, R.drawable.goods_item_bg, R.drawable.goods_item_bg, 0);
    }
}
