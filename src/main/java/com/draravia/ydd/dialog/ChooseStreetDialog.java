/*
 * Bottom sheet that shows the streets of one province, city and county and reports a tapped street
 * through OnStreetChooseListener. A background thread walks the address tree, parsing the bundled
 * city.json asset when no list was passed in. It matches province, then city, then county by exact
 * name, and posts the street list to mHandler. mHandler fills the adapter on the thread that
 * created the dialog. Only the close icon closes the dialog from inside, and that icon also
 * notifies the listener.
 */
package com.draravia.ydd.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draravia.commlib.widget.YddBottomBaseDialog;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.city.AddressListBean;

import app.json.JsonUtils;
import app.util2.MoneyUtils;

import java.util.List;

/**
 * 选择街道列表
 */

public class ChooseStreetDialog extends YddBottomBaseDialog<ChooseStreetDialog> {

    /**
     * The what-codes of the messages that the loader thread sends to mHandler.
     */
    public static final int LOAD_DATA_SUCCESS = 1;
    public static final int LOAD_DATA_ERROR = 2;

    public List<AddressListBean> mList;
    public ImageView mIvClose;
    public TextView mTvCurrentArea, mTvLoading;
    public RecyclerView mRecyclerView;
    public ChooseStreetAdapter mAdapter;
    public OnStreetChooseListener mOnStreetChooseListener;
    public String mProvince, mCity, mCounty;

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == LOAD_DATA_SUCCESS) {
                List<AddressListBean.CityBean.AreaBean.StreetBean> children = (List<AddressListBean.CityBean.AreaBean.StreetBean>) msg.obj;
                mTvLoading.setVisibility(View.GONE);
                mAdapter.setNewData(children);
            }
        }
    };

    public ChooseStreetDialog(Context context, List<AddressListBean> list, String province, String city, String county) {
        super(context);
        this.mList = list;
        this.mProvince = province;
        this.mCity = city;
        this.mCounty = county;
    }

    @Override
    public View onCreateView() {
        // Takes half the screen height. The back key and touches outside cannot dismiss the
        // dialog, which leaves the close icon as the only way to close it from inside.
        heightScale(0.5f);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = View.inflate(mContext, R.layout.dialog_choose_street, null);
        mIvClose = view.findViewById(R.id.street_choose_iv_close);
        mTvCurrentArea = view.findViewById(R.id.tv_current_area);
        mTvLoading = view.findViewById(R.id.tv_loading_street);
        mRecyclerView = view.findViewById(com.fruitgarden.ydd.R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ChooseStreetAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Loading starts on another thread before the view is returned; the results arrive later
        // through mHandler.
        loadStreetInfo();
        mTvCurrentArea.setText("当前地区:" + mProvince + " " + mCity + " " + mCounty);
        return view;
    }

    public void setOnStreetChooseListener(OnStreetChooseListener onStreetChooseListener) {
        this.mOnStreetChooseListener = onStreetChooseListener;
    }

    @Override
    public void setUiBeforShow() {
        mIvClose.setOnClickListener(view -> {
            if (mOnStreetChooseListener != null) {
                mOnStreetChooseListener.onCloseClick();
            }
            dismiss();
        });
        // The row is marked before the listener is called. The dialog stays open after a choice,
        // so the caller decides when to dismiss it.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.setSelectItem(position);
            AddressListBean.CityBean.AreaBean.StreetBean streetBean = (AddressListBean.CityBean.AreaBean.StreetBean) adapter.getItem(position);
            if (streetBean != null && mOnStreetChooseListener != null) {
                mOnStreetChooseListener.onStreetChooseClick(streetBean);
            }
        });
    }

    private void loadStreetInfo() {

        // mList is read, and possibly assigned, on this worker thread. If the province, city or
        // county is not found, no message is sent at all and the loading text stays visible.
        new Thread(() -> {
            if (mList == null) {
                mList = JsonUtils.parseList(MoneyUtils.readAsset(mContext, "city.json"), AddressListBean.class);
            }
            AddressListBean bean = findByProvince(mProvince);
            if (null != bean) {
                AddressListBean.CityBean city = findByCity(bean.getChildren(), mCity);
                if (null != city) {
                    AddressListBean.CityBean.AreaBean area = findByArea(city.getChildren(), mCounty);
                    if (null != area) {
                        List<AddressListBean.CityBean.AreaBean.StreetBean> children = area.getChildren();
                        Message message = mHandler.obtainMessage();
                        if (children != null && children.size() > 0) {
                            message.what = LOAD_DATA_SUCCESS;
                            message.obj = children;
                        } else {
                            message.what = LOAD_DATA_ERROR;
                        }
                        mHandler.sendMessage(message);
                    }
                }
            }
        }).start();
    }

    /**
     * Each of the three lookups scans its list linearly and returns the first entry whose name
     * equals the argument exactly, or null if none does.
     */
    private AddressListBean findByProvince(String province) {
        for (int i = 0; i < mList.size(); i++) {
            AddressListBean bean = mList.get(i);
            if (bean.getName().equals(province)) {
                return bean;
            }
        }
        return null;
    }

    private AddressListBean.CityBean findByCity(List<AddressListBean.CityBean> list, String city) {
        for (int i = 0; i < list.size(); i++) {
            AddressListBean.CityBean bean = list.get(i);
            if (bean.getName().equals(city)) {
                return bean;
            }
        }
        return null;
    }

    private AddressListBean.CityBean.AreaBean findByArea(List<AddressListBean.CityBean.AreaBean> list, String area) {
        for (int i = 0; i < list.size(); i++) {
            AddressListBean.CityBean.AreaBean bean = list.get(i);
            if (bean.getName().equals(area)) {
                return bean;
            }
        }
        return null;
    }

    public interface OnStreetChooseListener {
        void onCloseClick();

        void onStreetChooseClick(AddressListBean.CityBean.AreaBean.StreetBean streetBean);
    }

    private class ChooseStreetAdapter extends BaseQuickAdapter<AddressListBean.CityBean.AreaBean.StreetBean, BaseViewHolder> {

        /**
         * -1 means no row shows the check icon. setSelectItem redraws every row, so the previous
         * check disappears.
         */
        public int mSelectItem = -1;

        public ChooseStreetAdapter() {
            super(R.layout.item_choose_street);
        }

        public void setSelectItem(int mSelectItem) {
            this.mSelectItem = mSelectItem;
            notifyDataSetChanged();
        }

        @Override
        public void convert(BaseViewHolder helper, AddressListBean.CityBean.AreaBean.StreetBean item) {
            helper.setText(R.id.tv_street_name, item.getName());
            // The check icon is shown only on the row whose adapter position equals mSelectItem.
            helper.setVisible(R.id.iv_street_choose, mSelectItem == helper.getAdapterPosition());
        }
    }
}
