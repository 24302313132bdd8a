/*
 * Bottom sheet that lists order-cancellation reasons from the app's dictionary data and reports
 * the chosen one through ReasonConfirmListener. onCreateView creates the list and the adapter, and
 * setUiBeforShow then fills them, so the code relies on that call order. The first reason starts
 * out selected and a tap moves the selection, so confirming without tapping returns the first
 * reason.
 */
package com.draravia.ydd.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draravia.ydd.R;
import com.draravia.ydd.YddApp;
import com.draravia.ydd.adapter.CancelReasonAdapter;
import com.draravia.ydd.bean.CancelReasonBean;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import app.toast.CustomToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消订单原因
 */

public class CancelReasonDialog extends BottomBaseDialog<CancelReasonDialog> implements View.OnClickListener {
    public RecyclerView recyclerViewReason;
    public CancelReasonAdapter reasonAdapter;

    public ReasonConfirmListener confirmListener;

    public CancelReasonDialog(Context context, ReasonConfirmListener listener) {
        super(context);
        confirmListener = listener;
    }

    @Override
    public View onCreateView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_cancel_reason, null);
        view.findViewById(R.id.cancel_reason_close).setOnClickListener(this);
        view.findViewById(R.id.cancel_reason_confirm_cancel).setOnClickListener(this);
        recyclerViewReason = view.findViewById(R.id.cancel_reason_recyclerview);
        recyclerViewReason.setLayoutManager(new LinearLayoutManager(mContext));
        reasonAdapter = new CancelReasonAdapter();
        recyclerViewReason.setAdapter(reasonAdapter);
        return view;
    }

    /**
     * Wraps each reason string in a bean. Only index 0 gets the selected flag, and an empty input
     * yields an empty list.
     */
    private List<CancelReasonBean> getData(List<String> listData) {

        List<CancelReasonBean> data = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            if (i == 0) {
                CancelReasonBean bean = new CancelReasonBean(listData.get(i), true);
                data.add(bean);
            } else {
                CancelReasonBean bean = new CancelReasonBean(listData.get(i));
                data.add(bean);
            }
        }
        return data;
    }

    @Override
    public void setUiBeforShow() {
        List<String> list = YddApp.getDictBean().getRes().getCanelOrderReason();
        // With no reasons there is nothing to choose, so the user sees a message and the dialog
        // closes before the adapter is filled.
        if (list == null || list.size() <= 0) {
            CustomToast.showMessage(mContext, "订单取消理由出错！");
            dismiss();
            return;
        }
        reasonAdapter.setNewData(getData(list));
        reasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CancelReasonBean bean = (CancelReasonBean) adapter.getItem(position);
                // The adapter's status is reset before the tapped row is flagged, and then the
                // whole list is redrawn.
                reasonAdapter.initStatus();
                if (bean != null) {
                    bean.isSelected = true;
                    reasonAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_reason_close:
                dismiss();
                break;
            case R.id.cancel_reason_confirm_cancel:
                CancelReasonBean bean = reasonAdapter.getSelected();
                // If nothing is selected, the tap is ignored and the dialog stays open. Otherwise
                // the dialog closes before the listener receives the reason text.
                if (bean != null) {
                    dismiss();
                    confirmListener.onConfirm(bean.content);
                }
                break;
            default:
                break;
        }
    }


    public interface ReasonConfirmListener {
        void onConfirm(String reason);
    }
}
