/*
 * Draws one spec value per chip. A disabled value (status false) is always grey on the normal
 * background. Among enabled values, only the row at mSelectItem gets the highlight colour and the
 * selected background. setSelectItem stores the position and redraws every row.
 */
package com.draravia.ydd.adapter.goods;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.main.GoodsSpecInfoBean;

public class GoodsSpecAdapter extends BaseQuickAdapter<GoodsSpecInfoBean, BaseViewHolder> {
    /**
     * -1 matches no adapter position, so nothing is highlighted until setSelectItem is called.
     */
    public int mSelectItem = -1;

    public GoodsSpecAdapter() {
        super(R.layout.item_spec_value);
    }

    public void setSelectItem(int position) {
        mSelectItem = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsSpecInfoBean item) {
        TextView tvSpec = helper.getView(R.id.tv_spec_value);
        tvSpec.setText(item.getVal_name());
        if (!item.isStatus()) {
            tvSpec.setTextColor(ContextCompat.getColor(mContext, R.color.vd6d6d6));
            tvSpec.setBackgroundResource(R.drawable.spec_normal_bg);
        } else {
            // The status check comes first, so a disabled value at mSelectItem still shows grey.
            if (mSelectItem == helper.getAdapterPosition()) {
                tvSpec.setTextColor(ContextCompat.getColor(mContext, R.color.vff672a));
                tvSpec.setBackgroundResource(R.drawable.item_select_specification_selected_shape);
            } else {
                tvSpec.setTextColor(ContextCompat.getColor(mContext, R.color.vd6d6d6));
                tvSpec.setBackgroundResource(R.drawable.spec_normal_bg);
            }
        }
    }
}
