/*
 * Shows each specification's key name in a single text view per row.
 */
package com.draravia.ydd.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.main.GoodsSpecInfoBean;

/**
 * 选择规格列表适配器
 */
public class SelectSpecificationAdapter extends BaseQuickAdapter<GoodsSpecInfoBean, BaseViewHolder> {

    /**
     * Reassigned on every bind, so it refers to the last row bound rather than to any particular
     * row.
     */
    public TextView tvSpecification;

    public SelectSpecificationAdapter() {
        super(R.layout.dialog_select_specification_item);
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsSpecInfoBean item) {
        tvSpecification = helper.getView(R.id.select_item_specification);
        tvSpecification.setText(item.getKey_name());
    }
}
