/*
 * Shows one filtered page-by-page list of the user's orders and runs the actions on each order
 * row: pay, cancel, confirm receipt, buy again, and choosing a delivery address for gift orders.
 * Every network call goes through HttpHelper2 with this fragment as the listener and a request
 * code, and httpSuccess and httpFail pick the handler by that code. The mPage, listBean and
 * unionOrderId fields carry state between a tap and its later server response or activity result.
 * Payment results come back three ways: a server response, the Alipay callback, or a static
 * callback that WXPayEntryActivity calls, and each success ends in paySuccess.
 */
package com.draravia.ydd.fragment.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fruitgarden.ydd.wxapi.WXPayEntryActivity;
import com.draravia.commlib.widget.LoadingLayout;
import com.draravia.fruit.activity.PayResultActivity;
import com.draravia.fruit.bean.SkuBean;
import com.draravia.ydd.R;
import com.draravia.ydd.activity.mine.ObligationOrderActivity;
import com.draravia.ydd.activity.order.YddOrderDetailsActivity;
import com.draravia.ydd.activity.setting.AddressManagementActivity;
import com.draravia.ydd.bean.GoodsPayBean;
import com.draravia.ydd.bean.JavaPublicBean;
import com.draravia.ydd.bean.PayInfoBean;
import com.draravia.ydd.bean.PublicBean;
import com.draravia.ydd.bean.YddOrderBean;
import com.draravia.ydd.bean.mine.PayPassWordBean;
import com.draravia.ydd.bean.setting.AddressManagementBean;
import com.draravia.ydd.bean.sms.WXPayBean;
import com.draravia.ydd.config.AppConfig;
import com.draravia.ydd.config.HttpApi;
import com.draravia.ydd.databinding.FragmentYddOrderBinding;
import com.draravia.ydd.dialog.CancelReasonDialog;
import com.draravia.ydd.dialog.PayPasswordDialog;
import com.draravia.ydd.dialog.YddOrderDetailsPaymentDialog;
import com.draravia.ydd.evenbus.BuySuccessEventBus;
import com.draravia.ydd.evenbus.LoginEventBus;
import com.draravia.ydd.evenbus.UpUserEvenBus;
import com.draravia.ydd.http.RetrofitManager;
import com.draravia.ydd.pay.AlipayPayment;
import com.draravia.ydd.pay.WXPayment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.json.JsonUtils;
import app.net.http.HttpHelper2;
import app.net.http.HttpResultListener;
import app.toast.CustomToast;
import app.ui.base.BaseFragment;
import app.ui.base.BaseRecyclerAdapter;
import app.util2.EmptyUtils;
import app.util2.PasswordUtils;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the HTTP listener for every request it sends and as the Alipay result callback, so the
 * request code alone decides which branch of httpSuccess handles a response.
 */
public class YddOrderFragment extends BaseFragment<FragmentYddOrderBinding> implements HttpResultListener, AlipayPayment.PayCallback {
    /**
     * The next page to request, counting from 1. Refresh, login, becoming visible and a details
     * result set it back to 1, and setData moves it forward only when a full page of 16 arrives.
     */
    public                        int                           mPage         = 1;
    public                        SmartRefreshLayout            mFragmentOrderRefreshLayout;
    public                        BaseRecyclerAdapter           orderAdapter;
    /**
     * Read from the "position" argument and sent as the orderStatus filter of the list request, so
     * each instance lists one status.
     */
    public                        int                           mPosition;
    public                        RecyclerView                  mFragmentOrderRecyclerView;
    public                        LoadingLayout                 mLoadingLayout;
    /**
     * Request codes for HttpHelper2. ORDER_DETAIL marks the order-list request, not a details
     * request.
     */
    public static final           int                           ORDER_DETAIL          = 1;
    public static final           int                           ORDER_CANCEL          = 3;
    public static final           int                           ORDER_FINISH          = 4;
    public static final           int                           ORDER_PAY_VIP         = 5;
    public static final           int                           ORDER_PAY_WX          = 6;
    public static final           int                           ORDER_PAY_ALI         = 7;
    public static final           int                           ORDER_VERIFY_PAY_PASSWORD         = 9;
    public static final           int                           ORDER_UPDATE_GIFT     = 10;
    public                        YddOrderDetailsPaymentDialog        yddOrderDetailsPaymentDialog;
    public                        WXPayment                           wxPayment;
    /**
     * Starts at 1, and onCreate replaces it with the "orderMainType" argument. It is sent with
     * every list request.
     */
    public                        int                           orderMainType         = 1;
    /**
     * Set just before the address picker opens, and read by updateGiftOrderAddress when the picker
     * returns, because the request needs the order id after the round trip.
     */
    public                        String                        unionOrderId;
    public                        CancelReasonDialog                  mCancelReasonDialog;

    public                        PayPasswordDialog                   mPayPasswordDialog;
    /**
     * The row whose button was tapped last. Payment dialog callbacks and the password check
     * response read it later, so a newer tap changes which order they act on.
     */
    public YddOrderBean.ResBean.ListBean listBean;

    /**
     * Both values go into the arguments Bundle, so onCreate can restore them when the system
     * recreates the fragment.
     */
    public static YddOrderFragment getInstance(int i,int orderMainType) {
        YddOrderFragment yddOrderFragment = new YddOrderFragment();
        Bundle            bundle          = new Bundle();
        bundle.putInt("position", i);
        bundle.putInt("orderMainType", orderMainType);
        yddOrderFragment.setArguments(bundle);
        return yddOrderFragment;
    }

    @Override
    public int setContentView() {
        timber.log.Timber.d("DataTaskListenerImpl---%s", "setContentView");
        return R.layout.fragment_ydd_order;
    }

    /**
     * Arguments are read here, before init runs, so the first getOrderList already has the status
     * filter and order type.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPosition = getArguments().getInt("position");
            orderMainType = getArguments().getInt("orderMainType");
        }
    }

    /**
     * Sets up the views, adapter and listeners, then starts the first list load. The isRegistered
     * guard stops a second register call, which greenrobot EventBus rejects with an exception.
     */
    @Override
    public void init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // WXPayment is registered with the activity here, before any WeChat payment response can
        // reach wxPayCallback.
        wxPayment = new WXPayment();
        wxPayment.registerApp(getActivity());

        mLoadingLayout = findView(R.id.loading_frame);
        mFragmentOrderRefreshLayout = findView(R.id.fragment_order_refreshLayout);
        mFragmentOrderRecyclerView = findView(R.id.fragment_order_recyclerView);
        mFragmentOrderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderAdapter = new BaseRecyclerAdapter(R.layout.adapter_ydd_order, 5);
        mFragmentOrderRecyclerView.setAdapter(orderAdapter);
        // The loading view stays up until an ok list response stops it, or until an empty or
        // failed state replaces it.
        mLoadingLayout.startLoading();
        // Pull-to-refresh turns load-more off and asks for page 1. httpSuccess turns load-more
        // back on when that response arrives, ok or not.
        mFragmentOrderRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mFragmentOrderRefreshLayout.setEnableLoadMore(false);
            mPage = 1;
            getOrderList();
        });
        // Load-more asks for the current mPage, which setData already moved forward after the last
        // full page.
        mFragmentOrderRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getOrderList();
        });

        // Only these three button ids reach onItemChildClick. Taps anywhere else on a row go to
        // onItemClick.
        orderAdapter.addChildClickViewIds(new Integer[]{R.id.adapter_ydd_order_type_tv, R.id.adapter_ydd_order_type1_tv, R.id.adapter_ydd_order_type2_tv});
        // A row tap opens the details screen with request code 1, and onActivityResult reloads
        // from page 1 when that screen returns RESULT_OK.
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                YddOrderBean.ResBean.ListBean listBean = (YddOrderBean.ResBean.ListBean) baseQuickAdapter.getData().get(i);
                Bundle                        bundle     = new Bundle();
                bundle.putString("orderId", listBean.getOrderId());
                bundle.putInt("type", listBean.getReceiveType());
                jumpActivityForResult(YddOrderDetailsActivity.class, bundle, 1);
            }
        });

        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Saved to the field, not a local, because the payment dialog callback and later
                // responses read it after this method has returned.
                listBean = (YddOrderBean.ResBean.ListBean) baseQuickAdapter.getData().get(i);
                int orderStatus = listBean.getOrderStatus();
                int id = view.getId();
                // For main types 1 and 3, status 0 opens the payment dialog and any other status
                // opens details. For type 2, status 18 opens the address picker and any other
                // status opens details.
                if (id == R.id.adapter_ydd_order_type_tv) {
                    if (listBean.getOrderMainType()==1||listBean.getOrderMainType()==3) {
                        if (orderStatus == 0) {
                            // The dialog's choices map to server pay types and request codes:
                            // choice 2 sends pay_type 3 under ORDER_PAY_WX, and choice 3 sends
                            // pay_type 2 under ORDER_PAY_ALI. Any other choice does nothing.
                            yddOrderDetailsPaymentDialog = new YddOrderDetailsPaymentDialog(listBean.getOrderId(), getActivity(), new YddOrderDetailsPaymentDialog.PayType() {
                                public void onClickPay(int i) {
                                    if (i == 2) {
                                        String dataOrder = dataPay(listBean.getOrderId(), 3,"");
                                        pay(dataOrder, ORDER_PAY_WX);
                                    } else if (i == 3) {
                                        String dataOrder = dataPay(listBean.getOrderId(), 2,"");
                                        pay(dataOrder, ORDER_PAY_ALI);
                                    }
                                }
                            },listBean.getAddress());
                            yddOrderDetailsPaymentDialog.show();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", listBean.getOrderId());
                            bundle.putInt("type", listBean.getReceiveType());
                            jumpActivityForResult(YddOrderDetailsActivity.class, bundle,1);
                        }
                    }else if(listBean.getOrderMainType()==2){
                        if (orderStatus==18){
                            unionOrderId = listBean.getOrderId();
                            Bundle bundle = new Bundle();
                            // Opens the address picker in selection mode with store id 0. Request
                            // code 2 sends the chosen address to updateGiftOrderAddress.
                            bundle.putLong("extras.storeId", 0);
                            bundle.putBoolean("isSelectAddress", true);
                            jumpActivityForResult(AddressManagementActivity.class,bundle,2);
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", listBean.getOrderId());
                            bundle.putInt("type", listBean.getReceiveType());
                            jumpActivityForResult(YddOrderDetailsActivity.class, bundle,1);
                        }
                    }else if (listBean.getOrderMainType()==3){

                    }

                } else if (id == R.id.adapter_ydd_order_type1_tv) {
                    // Second button: status 0 cancels, status 3 or 10 confirms receipt, status 4
                    // buys again, and any other status opens details.
                    if (orderStatus == 0) {
                        cancelDialog(listBean.getOrderId());
                    }else if (orderStatus == 10||orderStatus==3){
                        confirmDialog(listBean.getOrderId());
                    } else if (orderStatus == 4) {
                        buyAgain(listBean);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", listBean.getOrderId());
                        bundle.putInt("type", listBean.getReceiveType());
                        jumpActivityForResult(YddOrderDetailsActivity.class, bundle,1);
                    }

                } else if (id == R.id.adapter_ydd_order_type2_tv) {
                    // Third button builds the same SKU list as buyAgain and opens the order
                    // screen, whatever the order status.
                    List<SkuBean> skuList = new ArrayList<>();
                    for (YddOrderBean.ResBean.ListBean.DetailBean detailBean : listBean.getDetailList()) {
                        SkuBean skuBean      = new SkuBean();
                        skuBean.setSpuId(detailBean.getGoodsSpuId());
                        skuBean.setSkuId(detailBean.getGoodsSkuId());
                        skuBean.setSkuAmount(detailBean.getGoodsSkuNumber());
                        skuList.add(skuBean);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extras.skuList", (Serializable) skuList);
                    jumpActivity(ObligationOrderActivity.class, bundle);
                }
            }
        });

        // First load, with mPage still at its starting value of 1.
        getOrderList();
    }

    /**
     * 再次购买
     *
     * @param listBean
     */
    private void buyAgain(YddOrderBean.ResBean.ListBean listBean) {
        // Copies the spu id, sku id and quantity of each order line into a SkuBean, then passes
        // the list as a Serializable extra. getDetailList must not be null here.
        List<SkuBean> skuList = new ArrayList<>();
        for (YddOrderBean.ResBean.ListBean.DetailBean detailBean : listBean.getDetailList()) {
            SkuBean skuBean = new SkuBean();
            skuBean.setSpuId(detailBean.getGoodsSpuId());
            skuBean.setSkuId(detailBean.getGoodsSkuId());
            skuBean.setSkuAmount(detailBean.getGoodsSkuNumber());
            skuList.add(skuBean);
        }

        //提交订单
        Bundle bundle = new Bundle();
        bundle.putSerializable("extras.skuList", (Serializable) skuList);
        jumpActivity(ObligationOrderActivity.class, bundle);
    }

    /**
     * 是否确认收货
     *
     * @param orderNumber 订单号
     */
    private void confirmDialog(final String orderNumber) {
        // The first button only dismisses the dialog. The second dismisses it and then calls
        // finishOrder, so the request goes out only after the user confirms. Gravity 17 is
        // Gravity.CENTER.
        final NormalDialog dialog = new NormalDialog(getActivity());
        dialog.widthScale(0.8f);
        dialog.titleTextColor(Color.parseColor("#000000"));
        dialog.setCanceledOnTouchOutside(true);
        dialog.content("是否确认收货？");
        dialog.contentTextColor(Color.parseColor("#000000"));
        dialog.contentTextSize(14.0f);
        dialog.titleTextSize(16.0f);
        dialog.titleLineColor(Color.parseColor("#00000000"));
        dialog.cornerRadius(10.0f);
        dialog.setCanceledOnTouchOutside(true);
        dialog.contentGravity(17);
        dialog.btnText(new String[]{"取消", "确定"});
        dialog.btnNum(2);
        dialog.btnTextColor(new int[]{Color.parseColor("#498eec"), Color.parseColor("#f93b3b")});
        dialog.setOnBtnClickL(new OnBtnClickL[]{() -> dialog.dismiss(), () -> {
            dialog.dismiss();
            finishOrder(orderNumber);
        }});
        dialog.show();
    }


    /**
     * 支付
     *
     * @param jsonString
     */
    private void pay(String jsonString, int requestCode) {
        // The loading dialog opened here is closed by dismissDialog in the branch that handles
        // requestCode, or in httpFail. The same endpoint is used for all pay types, and the code
        // chooses how the response is used.
        showLoadingDialog("正在支付中");
        HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class).BeginGoodsPay(RetrofitManager.getInstance().getRequestBody(jsonString)), this, requestCode);
    }

    /**
     * 是否取消订单
     *
     * @param orderNumber 订单号
     */
    private void cancelDialog(String orderNumber) {
        // The order is cancelled only through onConfirm, which passes the reason text the user
        // entered.
        mCancelReasonDialog = new CancelReasonDialog(getActivity(), new CancelReasonDialog.ReasonConfirmListener() {
            @Override
            public void onConfirm(String content) {
                mCancelReasonDialog.dismiss();
                getCancel(orderNumber, content);
            }
        });
        mCancelReasonDialog.show();
    }

    /**
     * 订单完成
     *
     * @param orderNumber
     */
    private void finishOrder(String orderNumber) {
        // The order id goes under the key "orderNumber". No loading dialog is shown here, unlike
        // cancel and pay.
        JSONObject object = new JSONObject();
        try {
            object.put("orderNumber", orderNumber);
            HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class)
                    .finishOrder(AppConfig.ORDER_URL + "order/finishOrder", RetrofitManager.getInstance().getRequestBody(object.toString())), this, ORDER_FINISH);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消订单
     *
     * @param orderNumber 订单号
     * @param content     取消理由
     */
    private void getCancel(String orderNumber, String content) {
        // The same order id goes under "unionOrderId" here, next to the reason text.
        JSONObject object = new JSONObject();
        try {
            object.put("unionOrderId", orderNumber);
            object.put("reason", content);
            showLoadingDialog("加载中...");
            HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class)
                    .orderOff(AppConfig.ORDER_URL + "order/orderOff", RetrofitManager.getInstance().getRequestBody(object.toString())), this, ORDER_CANCEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取用户的各种订单列表
     */
    private void getOrderList() {
        // Sends type 0, the current page, page size 16, the status filter and the main type.
        // setData treats a page of fewer than 16 as the last one, so both numbers must stay the
        // same.
        JSONObject object = new JSONObject();
        try {
            object.put("type", 0);
            object.put("pageNum", mPage);
            object.put("pageSize", 16);
            object.put("orderStatus", mPosition);
            object.put("orderMainType", orderMainType);
            HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class)
                    .xhbOrderList(AppConfig.ORDER_URL + "order/xhbOrderList", RetrofitManager.getInstance().getRequestBody(object.toString())), this, ORDER_DETAIL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends each response to its handler by request code. Codes with no branch here are ignored.
     */
    @Override
    public void httpSuccess(String response, int requestCode) {
        if (requestCode == ORDER_DETAIL) {
            YddOrderBean yddOrderBean = JsonUtils.fromJsonStringClass(response, YddOrderBean.class);
            // Any response that is not ok still stops the refresh spinner and turns load-more back
            // on, so the list is not left stuck in refresh.
            if (yddOrderBean == null || !"ok".equals(yddOrderBean.getStatus())) {
                mFragmentOrderRefreshLayout.finishRefresh();
                mFragmentOrderRefreshLayout.setEnableLoadMore(true);
            }
            if (yddOrderBean != null && yddOrderBean.getStatus().equals("ok")) {
                if (mLoadingLayout != null) {
                    mLoadingLayout.stopLoading();
                }
                // Page 1 replaces the adapter data, and later pages are appended. An empty page 1
                // shows the empty view and leaves the old rows in the adapter.
                if (mPage == 1) {
                    mFragmentOrderRefreshLayout.setEnableLoadMore(true);
                    mFragmentOrderRefreshLayout.finishRefresh();
                    if (!yddOrderBean.getRes().getList().isEmpty()) {
                        setData(true, yddOrderBean.getRes().getList());
                    } else {
                        showEmptyView(R.drawable.not_data_icon, mLoadingLayout, "暂无订单", "");
                    }
                } else {
                    setData(false, yddOrderBean.getRes().getList());
                }
            } else if (yddOrderBean != null) {
                // Both failure views retry with getOrderList at the current mPage, not a reset
                // page 1.
                showLoadingFailed(R.drawable.not_data_icon, mLoadingLayout, new View.OnClickListener() {
                    public void onClick(View view) {
                        getOrderList();
                    }
                }, yddOrderBean.getMsg());
            } else {
                showLoadingFailed(R.drawable.not_data_icon, mLoadingLayout, new View.OnClickListener() {
                    public void onClick(View view) {
                        getOrderList();
                    }
                }, "获取数据失败");
            }
        } else if (requestCode == ORDER_UPDATE_GIFT) {
            JavaPublicBean javaPublicBean = JsonUtils.fromJsonStringClass(response, JavaPublicBean.class);
            if (javaPublicBean != null && javaPublicBean.getStatus().equals("ok")) {
                // autoRefresh fires the refresh listener, which reloads from page 1 with the new
                // address.
                mFragmentOrderRefreshLayout.autoRefresh();
            }
        } else if (requestCode == ORDER_CANCEL) {
            // The loading dialog from getCancel is closed first. A null response shows no message.
            dismissDialog();
            PublicBean publicBean = JsonUtils.fromJsonStringClass(response, PublicBean.class);
            if (publicBean != null && publicBean.getStatus().equals("ok")) {
                CustomToast.showMessage(getActivity(), "取消成功");
                mFragmentOrderRefreshLayout.autoRefresh();
            } else if (publicBean != null) {
                CustomToast.showMessage(getActivity(), publicBean.getMsg());
            }
        } else if (requestCode == ORDER_FINISH) {
            PublicBean publicBean = JsonUtils.fromJsonStringClass(response, PublicBean.class);
            if (publicBean != null && publicBean.getStatus().equals("ok")) {
                CustomToast.showMessage(getActivity(), "收货成功");
                mFragmentOrderRefreshLayout.autoRefresh();
            } else if (publicBean != null) {
                CustomToast.showMessage(getActivity(), publicBean.getMsg());
            }
        } else if (requestCode == ORDER_PAY_VIP) {
            // The password-verified pay response is handled by payResult, which also closes the
            // loading dialog.
            payResult(response);
        } else if (requestCode == ORDER_PAY_ALI) {
            // The server returns an order string that AlipayPayment hands to the Alipay SDK. The
            // result comes back through callbackInfo, not through this method.
            dismissDialog();
            GoodsPayBean goodsPayBean = JsonUtils.fromJsonStringClass(response, GoodsPayBean.class);
            if (goodsPayBean != null && goodsPayBean.getStatus().equals("ok")) {
                AlipayPayment alipayPayment = new AlipayPayment();
                alipayPayment.pay(getActivity(), goodsPayBean.getRes().getApp_ali().getAlipaystr(), this);
            }
        } else if (requestCode == ORDER_PAY_WX) {//微信支付
            dismissDialog();
            GoodsPayBean goodsPayBean = JsonUtils.fromJsonStringClass(response, GoodsPayBean.class);
            // A null res also counts as failure, so wxPayCallback never gets a missing payload.
            if (goodsPayBean != null && "ok".equals(goodsPayBean.getStatus()) && goodsPayBean.getRes() != null) {
                wxPayCallback(goodsPayBean.getRes().getApp_wechat());
            } else {
                CustomToast.showMessage(getActivity(), "支付失败");
            }
        }else if (requestCode == ORDER_VERIFY_PAY_PASSWORD) {
            // On success, the returned pay_key goes into a pay_type 4 request for the order in
            // listBean, sent under ORDER_PAY_VIP. On failure, the password field is cleared so the
            // user can type it again.
            dismissDialog();
            PayPassWordBean payPassWordBean=JsonUtils.fromJsonStringClass(response, PayPassWordBean.class);
            if (payPassWordBean!=null&&"ok".equals(payPassWordBean.getStatus())){
                String json = dataPay(listBean.getOrderId(), 4, payPassWordBean.getRes().getPay_key());
                mPayPasswordDialog.dismiss();
                pay(json, ORDER_PAY_VIP);
            }else {
                mPayPasswordDialog.clearPassword();
                CustomToast.showMessage(getActivity(), payPassWordBean==null?"数据有误":payPassWordBean.getMsg());
            }
        }

    }

    /**
     * 校验支付密码
     *
     * @param password   支付密码
     * @param passNoNeed
     */
    private void checkPassWord(String password, int passNoNeed) {
        // The password is passed through PasswordUtils.encrypt before it is sent. A successful
        // check continues in the ORDER_VERIFY_PAY_PASSWORD branch of httpSuccess.
        showLoadingDialog("请求中...");
        Map<String, Object> map = new HashMap<>();
        map.put("pwd", PasswordUtils.encrypt(password));
        map.put("pass_noneed", passNoNeed);
        String json = JsonUtils.toJson(map);
        HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class).VerifyPayPassword(RetrofitManager.getInstance().getRequestBody(json)), this, ORDER_VERIFY_PAY_PASSWORD);
    }

    /**
     * Builds the pay request body. For example, dataPay(id, 3, "") gives union_order_id=id,
     * soft_id=0, pay_type=3, os=1, with no pay_key, because an empty key is left out.
     */
    private String dataPay(String orderId, int payType,String payKey) {
        Map<String, Object> map = new HashMap<>();
        map.put("union_order_id", orderId);
        map.put("soft_id", 0);
        map.put("pay_type", payType);
        map.put("os", 1);
        if (!EmptyUtils.isEmptyString(payKey)) {
            map.put("pay_key", payKey);
        }
        return JsonUtils.toJson(map);
    }

    /**
     * The callback is stored on WXPayEntryActivity before wxPay starts, so the result screen has a
     * listener ready when WeChat returns.
     */
    private void wxPayCallback(WXPayBean.ResBean appwechat) {
        WXPayEntryActivity.setWxPayCallback(new WXPayEntryActivity.WxPayCallback() {
            @Override
            public void callBackResult(boolean result, String msg) {
                if (result) {
                    paySuccess();
                } else {
                    CustomToast.showMessage(getActivity(), "支付失败");
                }
            }
        });
        wxPayment.wxPay(appwechat);
    }

    /**
     * Opens the result screen with is_suc true, reloads the list from page 1 through autoRefresh,
     * and posts UpUserEvenBus so other subscribers refresh user data.
     */
    private void paySuccess() {
        Intent intent = new Intent(getActivity(), PayResultActivity.class);
        intent.putExtra("is_suc", true);
        startActivity(intent);
        mFragmentOrderRefreshLayout.autoRefresh();
        EventBus.getDefault().post(new UpUserEvenBus());
    }

    /**
     * Alipay result: success goes to paySuccess, and failure shows the SDK message or a default
     * text if the message is empty.
     */
    @Override
    public void callbackInfo(boolean isSucess, String msg) {
        if (isSucess) {
            paySuccess();
        } else {
            CustomToast.showMessage(getActivity(), EmptyUtils.isEmptyString(msg) ? "支付失败" : msg);
        }
    }

    /**
     * The UI work is posted with runOnUiThread. It needs getActivity() to be non-null when the
     * response arrives.
     */
    private void payResult(String response) {
        dismissDialog();
        PayInfoBean infoBean = JsonUtils.fromJsonStringClass(response, PayInfoBean.class);
        if (infoBean != null && "ok".equals(infoBean.getStatus())) {
            getActivity().runOnUiThread(() -> {
                paySuccess();
                if (yddOrderDetailsPaymentDialog != null) {
                    yddOrderDetailsPaymentDialog.dismiss();
                }
            });
        } else {
            getActivity().runOnUiThread(() -> CustomToast.showMessage(getActivity(), infoBean == null ? "数据有误" : infoBean.getMsg()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 comes from the details screen and reloads from the first page. Code 2 comes from
        // the address picker.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mPage = 1;
            getOrderList();
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            // The picker returns the address under the key "addressItme", spelled that way, and a
            // null item is ignored.
            AddressManagementBean.ResBean.ListBean listBean = (AddressManagementBean.ResBean.ListBean) data.getSerializableExtra("addressItme");
            if (listBean != null) {
                updateGiftOrderAddress(listBean.getAddress(), listBean.getUser_name(), listBean.getPhone_number());
            }
        }
    }


    /**
     * Sends the chosen receiver details for the gift order saved in unionOrderId. The
     * ORDER_UPDATE_GIFT response triggers a refresh only when it is ok.
     */
    private void updateGiftOrderAddress(String address, String receiveName, String phoneNumber) {
        JSONObject object = new JSONObject();
        try {
            object.put("unionOrderId", unionOrderId);
            object.put("address", address);
            object.put("receiveName", receiveName);
            object.put("phoneNumber", phoneNumber);
            HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class)
                    .updateGiftOrderAddress(AppConfig.ORDER_URL + "order/updateGiftOrderAddress", RetrofitManager.getInstance().getRequestBody(object.toString())), this, ORDER_UPDATE_GIFT);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置刷新数据
     *
     * @param isRefresh
     * @param list
     */
    private void setData(boolean isRefresh, List<YddOrderBean.ResBean.ListBean> list) {
        // For example, a 16-row page moves mPage from 1 to 2 and calls finishLoadMore. A 7-row
        // page keeps mPage and marks no more data. An empty later page adds nothing.
        int size = (list == null ? 0 : list.size());
        if (size >= 16) {
            mPage++;
        }
        if (isRefresh) {
            orderAdapter.setNewData(list);
        } else if (size > 0) {
            orderAdapter.addData(list);
        }
        if (size < 16) {
            mFragmentOrderRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mFragmentOrderRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void httpFail(String message, int requestCode) {
        // Any failure closes the loading dialog and both spinners. Only a list failure replaces
        // the content with the retry view.
        dismissDialog();
        mFragmentOrderRefreshLayout.finishLoadMore();
        mFragmentOrderRefreshLayout.finishRefresh();
        if (requestCode != ORDER_DETAIL) {
            return;
        }
        showLoadingFailed(R.drawable.not_data_icon, mLoadingLayout, new View.OnClickListener() {
            public void onClick(View view) {
                getOrderList();
            }
        }, "获取数据失败");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in init, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 支付结果
     *
     * @param buySuccessEventBus
     */
    @Subscribe
    public void onEvent(BuySuccessEventBus buySuccessEventBus) {
        // Does the same success steps as paySuccess for purchases whose result is posted on the
        // bus.
        if (buySuccessEventBus.isSuccess) {
            Intent intent = new Intent(getActivity(), PayResultActivity.class);
            intent.putExtra("is_suc", true);
            startActivity(intent);
            mFragmentOrderRefreshLayout.autoRefresh();
            EventBus.getDefault().post(new UpUserEvenBus());
        } else {
            CustomToast.showMessage(getActivity(), "支付失败");
        }
    }

    @Subscribe
    public void onLoginSuccess(LoginEventBus loginEventBus) {
        // A new login may change whose orders are shown, so the list restarts at page 1.
        mPage = 1;
        getOrderList();
    }

    /*
     * 用户可见时再去获取数据
     * */
    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // getView() is null before the view is created, so a visibility change before init starts
        // no request. After that, each time the page becomes visible it reloads page 1.
        if (getView() != null && z) {
            mPage = 1;
            getOrderList();
        }
    }
}
