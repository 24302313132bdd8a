/*
 * Lists the user's delivery addresses and lets them pick one, edit one, add one or make one the
 * default. init reads the store id and the select flag from the intent, builds the list and
 * requests it with request code 1, while setting a default posts request code 2 and reloads the
 * list on success. Both requests report back to httpSuccess and httpFail, which branch on that
 * code. In select mode a row tap returns that address as the result, and both back paths return
 * RESULT_OK with a null address. Adding and editing happen in EditAddressActivity, whose result
 * code 1 triggers a reload.
 */
package com.draravia.ydd.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draravia.commlib.base.DataBingBaseActivity;
import com.draravia.commlib.widget.LoadingLayout;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.BaseReseponseBean;
import com.draravia.ydd.bean.setting.AddressManagementBean;
import com.draravia.ydd.config.HttpApi;
import com.draravia.ydd.databinding.ActivityAddressManagementBinding;
import com.draravia.ydd.http.RetrofitManager;
import com.draravia.ydd.widget.TitleItemDecoration;

import app.ui.base.SimpleQuickAdapter;
import app.net.http.HttpHelper2;
import app.net.http.HttpResultListener;
import app.json.JsonUtils;
import app.util2.DebouncedClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址管理
 */
public class AddressManagementActivity extends DataBingBaseActivity<ActivityAddressManagementBinding> implements HttpResultListener {

    /**
     * Its data list is the source for every position-based lookup in the click handlers below.
     */
    public SimpleQuickAdapter mAdapter;
    public RecyclerView mRecyclerView;
    /**
     * 是否选择地址
     */
    public boolean isSelectAddress = false;
    public LoadingLayout mLoadingLayout;
    public TextView mAddressTvAdd;
    public TitleItemDecoration mItemDecoration;
    /**
     * Receives one section heading per address matched by getAvailableList or getUnAvailableList,
     * appended in match order; nothing here clears it.
     */
    public List<String> titles = new ArrayList<>();
    /**
     * Zero means no store filter; a positive id is sent with the list request.
     */
    public long mStoreId;
    /**
     * Intent extra key under which callers pass the store id read in init.
     */
    public static final String EXTRAS_STORE_ID = "extras.storeId";


    @Override
    public int getLayoutId() {
        return R.layout.activity_address_management;
    }

    /**
     *地址列表
     */
    private void AddrList() {
        JSONObject jsonObject = new JSONObject();

        try {
            // Only a positive id is sent, so with the default 0 the request body is an empty JSON
            // object.
            if (mStoreId > 0) {
                jsonObject.put("store_id", mStoreId);
            }
            // Request code 1 marks a list load; the answer arrives in httpSuccess or httpFail.
            HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class).AddrList(RetrofitManager.getInstance().getRequestBody(jsonObject.toString())), this, 1);
        } catch (JSONException e) {
            // Closes any dialog still open, such as the one setActive opened before this reload.
            dismissDialog();
            e.printStackTrace();
        }
    }

    @Override
    public void init() {
        initTitleBar("地址管理", true);
        // Defaults to 0 when the key is absent, which leaves the list unfiltered.
        mStoreId = getIntent().getExtras().getLong(EXTRAS_STORE_ID, 0);
        mLoadingLayout = (LoadingLayout) findView(R.id.loading_frame);
        mAddressTvAdd = (TextView) findView(R.id.addressTvAdd);
        // When false, tapping a row does nothing and only the edit and default buttons act.
        isSelectAddress = getIntent().getBooleanExtra("isSelectAddress", false);
        // The loading view stays until the first list response stops it or replaces it with an
        // empty or failure view.
        mLoadingLayout.startLoading();
        mRecyclerView = mViewBinding.activityAddressManagementRv;
        mAdapter = new SimpleQuickAdapter(R.layout.adpter_address_management, 9);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Registering these ids is what routes taps on the edit icon and the default button to the
        // child click listener.
        mAdapter.addChildClickViewId(R.id.adpter_address_edit_iv);
        mAdapter.addChildClickViewId(R.id.rtv_default);
        // Called last, so the adapter and loading layout exist before the response can arrive.
        AddrList();
    }

    @Override
    public void setListeners() {
        getLeftBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Puts a null value under the same key used for a picked address, so the caller
                // receives no address when leaving this way.
                bundle.putSerializable("addressItme", null);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                AddressManagementActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only in select mode does a row tap return that row's bean and close the screen.
                if (isSelectAddress) {
                    AddressManagementBean.ResBean.ListBean listBean = (AddressManagementBean.ResBean.ListBean) mAdapter.getData().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("addressItme", listBean);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    AddressManagementActivity.this.setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.adpter_address_edit_iv) {
                Bundle bundle = new Bundle();
                // Passes the row's bean so EditAddressActivity opens in edit mode; request code 1
                // lets onActivityResult reload afterwards.
                bundle.putSerializable("addressItme", (Serializable) mAdapter.getData().get(position));
                AddressManagementActivity.this.jumpActivityForResult(EditAddressActivity.class, bundle, 1);
            }
            if (view.getId() == R.id.rtv_default) {
                AddressManagementBean.ResBean.ListBean listBean = (AddressManagementBean.ResBean.ListBean) mAdapter.getData().get(position);
                // Sends the row's addr_id to be marked as the default; the list reloads when the
                // server answers "ok".
                setActive(listBean.getAddr_id());
            }
        });
        mAddressTvAdd.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // No bundle is passed, so EditAddressActivity finds no address and opens in add
                // mode.
                AddressManagementActivity.this.jumpActivityForResult(EditAddressActivity.class, 1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EditAddressActivity sets result code 1 only after a successful save or delete; RESULT_OK
        // is -1 and a cancel is 0, so neither of those reloads.
        if (requestCode == 1 && resultCode == 1) {
            AddrList();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the title bar's back button: returns RESULT_OK with a null address and consumes
        // the key by returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("addressItme", null);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            AddressManagementActivity.this.setResult(RESULT_OK, intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 设置为默认地址
     **/
    private void setActive(long addr_id) {
        // Sends active as 1 under request code 2; the loading dialog opened here stays open
        // through the reload that follows success.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("addr_id", addr_id);
            jsonObject.put("active", 1);
            showLoadingDialog("操作中...");
            HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class).SetAddrActive(RetrofitManager.getInstance().getRequestBody(jsonObject.toString())), this, 2);
        } catch (JSONException e) {
            // Only put can throw here, before the dialog opens, so there is nothing to dismiss.
            e.printStackTrace();
        }
    }

    @Override
    public void httpFail(final String result, int requestCode) {
        // Runs for both request codes, so a dialog left by setActive or a reload is always closed.
        dismissDialog();
        if (requestCode == 1) {
            if (mLoadingLayout != null) {
                // A failed list load replaces the list area with a failure view.
                showEmptyView(R.drawable.not_data_icon, mLoadingLayout, "获取数据失败");
            }
        } else if (requestCode == 2) {
            // A failed set-default call only shows a toast and leaves the current list as it is.
            toastShort("网络不给力");
        }

    }

    @Override
    public void httpSuccess(String result, int requestCode) {
        if (requestCode == 1) {
            // Closes the dialog that setActive opened when this load follows it.
            dismissDialog();
            AddressManagementBean addressManagementBean = JsonUtils.fromJsonStringClass(result, AddressManagementBean.class);
            if (mLoadingLayout != null) {
                mLoadingLayout.stopLoading();
            }
            if (addressManagementBean != null) {
                // Any status other than "ok" stops the loading view and shows nothing else.
                if ("ok".equals(addressManagementBean.getStatus())) {
                    if (addressManagementBean.getRes().getList().isEmpty()) {
                        // An empty list shows a prompt whose button opens the add screen with
                        // request code 1, so coming back after a save reloads the list.
                        showLoadingFailedWithButton(R.drawable.icon_empty, mLoadingLayout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jumpActivityForResult(EditAddressActivity.class, 1);
                            }
                        }, "您还没有添加收货地址，请先添加地址!", "添加地址");
                    } else {
                        // Replaces the whole adapter data, so a reload after an edit or default
                        // change shows fresh rows.
                        mAdapter.setNewData(addressManagementBean.getRes().getList());
                    }
                }
            }
        } else if (requestCode == 2) {
            BaseReseponseBean baseReseponseBean = JsonUtils.fromJsonStringClass(result, BaseReseponseBean.class);

            // On success the dialog stays open and AddrList's response closes it; on failure it is
            // closed here.
            if (null != baseReseponseBean && "ok".equals(baseReseponseBean.getStatus())) {
                AddrList();
            } else {
                dismissDialog();
                // A response that cannot be parsed gets a generic message instead of the server's
                // msg.
                toastShort(baseReseponseBean == null ? "未知错误" : baseReseponseBean.getMsg());
            }
        }
    }

    /**
     * Keeps only addresses that are available and adds one heading per kept address; for example,
     * three addresses with two available return two items and append two "可选收货地址" entries to
     * titles.
     */
    private List<AddressManagementBean.ResBean.ListBean> getAvailableList(List<AddressManagementBean.ResBean.ListBean> addressList) {
        List<AddressManagementBean.ResBean.ListBean> newList = new ArrayList<>();
        for (AddressManagementBean.ResBean.ListBean address : addressList) {
            if (address.isAvailable()) {
                titles.add("可选收货地址");
                newList.add(address);
            }
        }
        return newList;
    }

    /**
     * Counterpart of getAvailableList: keeps the unavailable addresses and appends one "不在配送范围内"
     * heading for each.
     */
    private List<AddressManagementBean.ResBean.ListBean> getUnAvailableList(List<AddressManagementBean.ResBean.ListBean> addressList) {
        List<AddressManagementBean.ResBean.ListBean> newList = new ArrayList<>();
        for (AddressManagementBean.ResBean.ListBean address : addressList) {
            if (!address.isAvailable()) {
                titles.add("不在配送范围内");
                newList.add(address);
            }
        }
        return newList;
    }
}
