/*
 * Binds one logistics tracking entry per row: its time, its description, and a status label shown
 * only for entries flagged as the receiving address. The entry marked isFirst is drawn in black
 * and all others in grey.
 */
package com.draravia.ydd.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draravia.fruit.bean.LogisticsInfo;
import com.draravia.ydd.R;

/**
 * 物流信息适配器
 */
public class LogisticsInfoAdapter extends BaseQuickAdapter<LogisticsInfo.ResBean.LogisticsItem, BaseViewHolder> {

    public LogisticsInfoAdapter() {
        super(R.layout.dialog_logistics_info_item);
    }

    @Override
    public void convert(BaseViewHolder helper, LogisticsInfo.ResBean.LogisticsItem item) {
        TextView tvAddressName = helper.getView(R.id.logistics_info_item_info);
        TextView tvStatus = helper.getView(R.id.logistics_info_item_info_status);
        tvStatus.setVisibility(item.isReceiptAddre ? View.VISIBLE : View.GONE);
        helper.setText(R.id.logistics_info_item_time, item.getFtime());
        tvAddressName.setText(item.getContext());
        if (item.isFirst) {//最新的物流信息
            // Both branches set the colour, because a recycled row would otherwise keep the colour
            // of the row it showed before.
            tvAddressName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }else{
            tvAddressName.setTextColor(ContextCompat.getColor(mContext, R.color.v949494));
        }
    }
}
