/*
 * Renders a list of cancel reasons. Each row shows the reason text and a chosen or unchosen icon,
 * picked from the bean's isSelected flag. The selection lives in the beans themselves: initStatus
 * clears every flag and getSelected returns the first flagged bean, so callers change the flags
 * and then refresh the list.
 */
package com.draravia.ydd.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.CancelReasonBean;

import java.util.List;

/**
 * 订单取消原因适配器
 */
public class CancelReasonAdapter extends BaseQuickAdapter<CancelReasonBean, BaseViewHolder> {

    /**
     * Both fields are reassigned on every convert call, so they only ever point at the views of
     * the row bound most recently.
     */
    public TextView tvTitle;
    public ImageView ivIcon;

    public CancelReasonAdapter() {
        super(R.layout.dialog_cancel_reason_item);
    }

    @Override
    public void convert(BaseViewHolder helper, CancelReasonBean item) {
        tvTitle = helper.getView(R.id.cancel_reason_item_title);
        ivIcon = helper.getView(R.id.cancel_reason_item_icon);
        tvTitle.setText(item.content);
        if (item.isSelected) {
            ivIcon.setImageResource(R.drawable.ic_footer_choose);
        } else {
            ivIcon.setImageResource(R.drawable.ic_footer_unchoose);
        }
    }

    /**
     * 初始化状态
     */
    public void initStatus(){
            // Only the beans are changed and nothing is notified here, so icons already on screen
            // keep their state until the list is refreshed.
            List<CancelReasonBean> dataList = getData();
            for (int i = 0; i < dataList.size(); i++) {
                CancelReasonBean bean = dataList.get(i);
                bean.isSelected = false;
            }
    }

    /**
     * 获取被选中的选项
     * @return CancelReasonBean
     */
    public CancelReasonBean getSelected(){
        List<CancelReasonBean> dataList = getData();
        for (int i = 0; i < dataList.size(); i++) {
            CancelReasonBean bean = dataList.get(i);
            // Scans in list order and returns the first flagged bean. It returns null when no bean
            // is flagged or the list is empty.
            if (bean.isSelected){
                return bean;
            }
        }
        return null;
    }
}
