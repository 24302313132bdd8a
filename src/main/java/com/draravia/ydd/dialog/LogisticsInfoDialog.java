/*
 * A panel dialog that lists logistics entries from a LogisticsInfo.ResBean in a RecyclerView.
 * onCreateView builds the list, its layout manager and the adapter. setUiBeforShow then fills that
 * adapter, so it relies on onCreateView having run first. A close view dismisses the panel.
 */
package com.draravia.ydd.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.draravia.fruit.bean.LogisticsInfo;
import com.draravia.ydd.R;
import com.draravia.ydd.adapter.LogisticsInfoAdapter;

import app.util2.AndroidUtils;
import ext.view.dialog.widget.base.PanelDialog;

import java.util.ArrayList;
import java.util.List;

public class LogisticsInfoDialog extends PanelDialog<LogisticsInfoDialog> {

    public RecyclerView recyclerViewLogistics;

    public LogisticsInfoAdapter infoAdapter;

    public LogisticsInfo.ResBean resBean;

    public LogisticsInfoDialog(Context context, LogisticsInfo.ResBean resBean) {
        super(context);
        this.resBean = resBean;
    }

    @Override
    public View onCreateView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_logistics_info, null);

        view.findViewById(R.id.logistics_info_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        recyclerViewLogistics = (RecyclerView) view.findViewById(R.id.logistics_info_recyclerview);
        recyclerViewLogistics.setLayoutManager(new LinearLayoutManager(mContext));
        ViewGroup.LayoutParams layoutParams = recyclerViewLogistics.getLayoutParams();
        // The list height is fixed at 65% of AndroidUtils' screen height, for example 1248 pixels
        // on a 1920-pixel screen.
        layoutParams.height = (int) (AndroidUtils.getScreenHeight() * 0.65D);
        recyclerViewLogistics.setLayoutParams(layoutParams);
        infoAdapter = new LogisticsInfoAdapter();
        recyclerViewLogistics.setAdapter(infoAdapter);

        return view;
    }

    @Override
    public void setUiBeforShow() {
        // This works on the bean's own list. It marks the first entry isFirst, then inserts an
        // item built from the address and true at index 0, so two entries reach the adapter as
        // three with the address item first. A null list is replaced by a new one that holds only
        // the address item.
        List<LogisticsInfo.ResBean.LogisticsItem> data = resBean.getData();
        if (data != null && data.size() > 0) {
            data.get(0).isFirst = true;
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        data.add(0, new LogisticsInfo.ResBean.LogisticsItem(resBean.getAddress(), true));
        infoAdapter.replaceData(data);
    }
}
