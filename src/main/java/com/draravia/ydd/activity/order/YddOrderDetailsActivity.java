/*
 * Shows one order's details, fetched by its order id, and runs the actions its main type and
 * status allow: cancel, pay, refund, rate, confirm receipt, buy again, call and change the gift
 * address. Every server call goes through HttpHelper2 with this activity as listener and an int
 * request code, and httpSuccess and httpFail route each response only by that code. The parsed
 * yddOrderDetailsBean is the shared state: button handlers read it and return while it is null,
 * and it is replaced on each reload. A reload follows a payment success, a child screen returning
 * RESULT_OK for request code 1, or an OrderDetailEventBus event. Payment goes through a chooser
 * dialog, a BeginGoodsPay request and then the Alipay or WeChat SDK, whose results meet in
 * paySuccess.
 */
package com.draravia.ydd.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import cn.iwgang.countdownview.CountdownView;

import com.aries.ui.view.radius.RadiusTextView;
import com.fruitgarden.ydd.wxapi.WXPayEntryActivity;
import com.draravia.commlib.base.DataBingBaseActivity;
import com.draravia.commlib.widget.LoadingLayout;
import com.draravia.corelib.annotation.ClassAnnotation;
import com.draravia.corelib.annotation.ParaAnnotation;
import com.draravia.fruit.activity.PayResultActivity;
import com.draravia.fruit.bean.SkuBean;
import com.draravia.fruit.eventbus.OrderDetailEventBus;
import com.draravia.fruit.flutter.RefundActivity;
import com.draravia.ydd.R;
import com.draravia.ydd.activity.mine.ObligationOrderActivity;
import com.draravia.ydd.bean.BaseReseponseBean;
import com.draravia.ydd.bean.GoodsPayBean;
import com.draravia.ydd.bean.JavaPublicBean;
import com.draravia.ydd.bean.PayInfoBean;
import com.draravia.ydd.bean.PublicBean;
import com.draravia.ydd.bean.YddOrderDetailsBean;
import com.draravia.ydd.bean.mine.PayPassWordBean;
import com.draravia.ydd.bean.setting.AddressManagementBean;
import com.draravia.ydd.bean.sms.WXPayBean;
import com.draravia.ydd.config.AppConfig;
import com.draravia.ydd.config.HttpApi;
import com.draravia.ydd.databinding.ActivityYddOrderDetailsBinding;
import com.draravia.ydd.dialog.CancelReasonDialog;
import com.draravia.ydd.dialog.PayPasswordDialog;
import com.draravia.ydd.dialog.YddOrderDetailsPaymentDialog;
import com.draravia.ydd.evenbus.UpUserEvenBus;
import com.draravia.ydd.http.RetrofitManager;
import com.draravia.ydd.pay.AlipayPayment;
import com.draravia.ydd.pay.WXPayment;
import com.draravia.ydd.utils.UIShow;
import com.draravia.ydd.utils.YddUtils;

import app.dialog.base.listener.OnButtonClickListener;
import app.dialog.base.widget.PromptDialog;
import app.ui.base.BaseRecyclerAdapter;
import app.net.http.HttpHelper2;
import app.net.http.HttpResultListener;
import app.toast.CustomToast;
import app.json.JsonUtils;
import app.util2.EmptyUtils;
import app.util2.PasswordUtils;
import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */

@ClassAnnotation(required = true)
public class YddOrderDetailsActivity extends DataBingBaseActivity<ActivityYddOrderDetailsBinding> implements HttpResultListener, AlipayPayment.PayCallback {

    //支付
    public static final int ORDER_PAY_VIP = 5;
    /**
     * Request codes handed to HttpHelper2 and echoed back to httpSuccess and httpFail. Together
     * with ORDER_DETAIL, ORDER_CANCEL and ORDER_FINISH they must stay distinct, because a response
     * is told apart only by this value. They are a separate channel from the activity request
     * codes 1 and 2 used with onActivityResult, so sharing the value 1 with ORDER_DETAIL does no
     * harm.
     */
    public static final int ORDER_PAY_WX = 6;
    public static final int ORDER_PAY_ALI = 7;
    public static final int ORDER_REFUND = 8;
    public static final int ORDER_VERIFY_PAY_PASSWORD = 9;
    public static final int ORDER_UPDATE_GIFT = 10;
    public RecyclerView mRecyclerView;
    /**
     * The four action buttons, taken from the binding in init. What mRadiusTv and mRadius1Tv do
     * depends on the loaded order's main type and status, as dispatched in setListeners.
     */
    public RadiusTextView mRadiusTv;
    public RadiusTextView mRadius1Tv;
    public RadiusTextView mRadius2Tv;
    public RadiusTextView mRadius3Tv;
    public BaseRecyclerAdapter mAdapter;
    /**
     * init overwrites this with the "orderId" intent extra. It is sent as orderNumber,
     * unionOrderId or orderId depending on the endpoint.
     */
    @ParaAnnotation
    @Keep
    public String mOrderId;
    public static final int ORDER_DETAIL = 1;
    public static final int ORDER_CANCEL = 2;
    public static final int ORDER_FINISH = 4;
    public CancelReasonDialog mCancelReasonDialog;
    /**
     * Null until the first detail response is parsed. It is then kept even when its status is not
     * "ok", so handlers only check it for null.
     */
    public YddOrderDetailsBean yddOrderDetailsBean;
    public LoadingLayout loadingLayout;
    /**
     * Read from the "type" extra with default 1, and copied into the response's res before binding
     * so the layout can use it.
     */
    public int mType;
    /**
     * Countdown shown for unpaid orders only; it is stopped in onDestroy.
     */
    public CountdownView mTimeTv;
    public PayPasswordDialog mPayPasswordDialog;
    public WXPayment wxPayment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ydd_order_details;
    }

    @Override
    public void init() {
        initTitleBar("", true);
        // Registers only when not already registered, because greenrobot EventBus throws if the
        // same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The intent extra replaces whatever the annotation-driven injection put into mOrderId, so
        // every request below uses this value.
        mOrderId = getIntent().getStringExtra("orderId");
        mType = getIntent().getIntExtra("type", 1);
        wxPayment = new WXPayment();
        // Registered before any payment request, so that wxPayCallback can start WeChat Pay as
        // soon as the pay response arrives.
        wxPayment.registerApp(this);
        mRecyclerView = mViewBinding.activityYddOrderDetailsRv;
        mRadiusTv = mViewBinding.radiusTv;
        mRadius1Tv = mViewBinding.radius1Tv;
        mRadius2Tv = mViewBinding.radius2Tv;
        mRadius3Tv = mViewBinding.radius3Tv;
        mTimeTv = mViewBinding.orderCountDownView;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Filled by setNewData with the goods list on each successful detail response.
        mAdapter = new BaseRecyclerAdapter(R.layout.item_order_details, 1);
        mRecyclerView.setAdapter(mAdapter);
        loadingLayout = (LoadingLayout) (this.findView(R.id.loading_frame));
        // The spinner stays until the first detail response. httpSuccess stops it, and a failure
        // replaces it with the empty view.
        loadingLayout.startLoading();
        getOrderDetail();
    }

    @Override
    public void setListeners() {
        // The back arrow always returns RESULT_OK, whatever happened on this screen, matching the
        // hardware back key in onKeyDown.
        mBackImageView.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        mViewBinding.orderCopyTv.setOnClickListener(v -> {
            if (yddOrderDetailsBean == null) {
                return;
            }
            CustomToast.showMessage(YddOrderDetailsActivity.this, "复制成功");
            // Copies the father order id, which is the id shown and used for payment, and not
            // mOrderId.
            YddUtils.copyContent(yddOrderDetailsBean.getRes().getFatherOrderId());
        });
        mViewBinding.orderDeliveryIphoneTv.setOnClickListener(v -> {
            if (yddOrderDetailsBean == null) {
                return;
            }
            // An empty delivery phone shows a toast instead of opening the dialer.
            if (TextUtils.isEmpty(yddOrderDetailsBean.getRes().getDeliverPhone())) {
                CustomToast.showMessage(YddOrderDetailsActivity.this, "暂无配送员电话");
            } else {
                callPhone(yddOrderDetailsBean.getRes().getDeliverPhone());
            }
        });
        // Needs only mOrderId, so it works before the details have loaded.
        mRadius3Tv.setOnClickListener(v -> UIShow.showLogisticsInfoDialog(YddOrderDetailsActivity.this, mOrderId));
        mRadius2Tv.setOnClickListener(v -> {
            if (yddOrderDetailsBean == null) {
                return;
            }
            buyAgain();
        });
        // Secondary action. For type 1: status 0 cancels; 1 sends an automatic refund request; 3
        // and 10 open ApplyRefundActivity; 4 rates the goods; 14 opens RefundActivity; 17 and 19
        // open arbitration. Type 2 calls the service phone, and type 3 cancels, calls the rider or
        // opens evaluation. Any other pair does nothing.
        mRadius1Tv.setOnClickListener(v -> {
            if (yddOrderDetailsBean == null) {
                return;
            }
            int status = yddOrderDetailsBean.getRes().getOrderStatus();
            int type = yddOrderDetailsBean.getRes().getOrderMainType();
            if (type == 1) {
                if (status == 0) {
                    //去取消
                    cancelDialog(YddOrderDetailsActivity.this);
                } else if (status == 1) {
                    //申请退款 未接单 订单状态 1

                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Body for the refund of an order not yet accepted. refund() posts it, and
                        // an "ok" answer closes the screen with RESULT_OK.
                        jsonObject.put("orderId", mOrderId);
                        jsonObject.put("reason", "未接单退款");
                        jsonObject.put("refundType", 1);
                        jsonObject.put("applyPreview", 2);
                        jsonObject.put("userId", YddUtils.getUserId());
                        jsonObject.put("autoRefund", 2);
                        refund(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (status == 3) {
                    //申请退款 此时状态为骑手派送中  商品状态为 3
                    Bundle bundle = new Bundle();
                    bundle.putString("extras.orderId", mOrderId);
                    // Request code 1 makes onActivityResult reload the details on RESULT_OK, or
                    // call buyAgain on result code 65281.
                    jumpActivityForResult(ApplyRefundActivity.class, bundle, 1);
                } else if (status == 4) {
                    //去评价 订单状态 4
                    if (yddOrderDetailsBean.getRes().getGoodsInfo() == null || yddOrderDetailsBean.getRes().getGoodsInfo().get(0) == null) {
                        toastShort("商品信息错误");
                        return;
                    }
                    // Only the first goods entry's SPU is passed to the comment dialog.
                    UIShow.showCommodityCommentDiglog(YddOrderDetailsActivity.this, yddOrderDetailsBean.getRes().getGoodsInfo().get(0).getGoodsSpuId());
                } else if (status == 10) {
                    //配送员配送中申请退款
                    Bundle bundle = new Bundle();
                    bundle.putString("extras.orderId", mOrderId);
                    jumpActivityForResult(ApplyRefundActivity.class, bundle, 1);
                } else if (status == 14) {
                    // Same request code 1 as the other child screens, so a RESULT_OK return
                    // reloads the details.
                    Intent intent = new Intent(this, RefundActivity.class);
                    intent.putExtra("extras.orderId", mOrderId);
                    startActivityForResult(intent, 1);
                } else if (status == 17) {
                    Intent intent = new Intent(this, ArbitrationApplyActivity.class);
                    // The "type" extra is 0 for status 17 and 2 for status 19; each screen reads
                    // its own key, "order_id" here and "extras.orderId" elsewhere.
                    intent.putExtra("type", 0);
                    intent.putExtra("order_id", mOrderId);
                    startActivityForResult(intent, 1);
                } else if (status == 19) {
                    Intent intent = new Intent(this, ArbitrationApplyActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("order_id", mOrderId);
                    startActivityForResult(intent, 1);
                }
            } else if (type == 2) {
                if (status == 1 || status == 10 || status == 4) {
                    // For type 2 the secondary button dials the service phone for statuses 1, 10
                    // and 4 only.
                    callPhone(yddOrderDetailsBean.getRes().getServicePhone());
                }
            } else if (type == 3) {
                if (status == 0) {
                    //去取消
                    cancelDialog(YddOrderDetailsActivity.this);
                } else if (status == 3) {
                    //跳转打电话
                    callPhone(yddOrderDetailsBean.getRes().getDeliverPhone());
                } else if (status == 4) {
                    //去评价
                    Bundle bundle = new Bundle();
                    // OrderEvaluationActivity reads the plain "orderId" key, unlike the
                    // "extras.orderId" used above.
                    bundle.putString("orderId", mOrderId);
                    jumpActivityForResult(OrderEvaluationActivity.class, bundle, 1);
                }

            }

        });
        // Primary action, used only for type 1: status 0 pays, 4 buys again, and 3 or 10 asks to
        // confirm receipt.
        mRadiusTv.setOnClickListener(v -> {
            if (yddOrderDetailsBean == null) {
                return;
            }
            int status = yddOrderDetailsBean.getRes().getOrderStatus();
            int type = yddOrderDetailsBean.getRes().getOrderMainType();
            if (type == 1) {
                if (status == 0) {
                    //去支付
                    goPay();
                } else if (status == 4) {
                    //去购买
                    buyAgain();
                } else if (status == 10 || status == 3) {
                    //去确定收货
                    confirmDialog();
                }
            }

        });
    }

    /**
     * 再次购买
     */

    private void buyAgain() {
        // Copies each goods line's SPU, SKU and count into a SkuBean, so the whole previous order
        // can be placed again on ObligationOrderActivity.
        List<SkuBean> list = new ArrayList<>();
        for (YddOrderDetailsBean.ResBean.GoodsInfoBean goodsInfoBean:yddOrderDetailsBean.getRes().getGoodsInfo()){
            SkuBean skuBean = new SkuBean();
            skuBean.setSpuId(goodsInfoBean.getGoodsSpuId());
            skuBean.setSkuId(goodsInfoBean.getGoodsSkuId());
            skuBean.setSkuAmount(goodsInfoBean.getGoodsNum());
            list.add(skuBean);
        }
        Bundle bundle = new Bundle();
        // The cast compiles and works because ArrayList implements Serializable.
        bundle.putSerializable("extras.skuList",(Serializable)list);
        jumpActivity(ObligationOrderActivity.class, bundle);
    }

    /**
     * 打电话
     *
     * @param phone
     */
    private void callPhone(String phone) {
        //跳转到拨号界面，同时传递电话号码
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed; the user still has to press call.
        startActivity(dialIntent);
    }

    /**
     * 取消
     */
    private void cancelDialog(Activity activity) {
        // A new dialog is made on each tap. The callback closes it before sending the chosen
        // reason through getCancel.
        mCancelReasonDialog = new CancelReasonDialog(activity, str -> {
            mCancelReasonDialog.dismiss();
            getCancel(str);
        });
        mCancelReasonDialog.show();

    }

    /**
     * 校验支付密码
     */
    private void checkPassWord(String password, int passNoNeed) {
        // The loading dialog is closed in the ORDER_VERIFY_PAY_PASSWORD branch of httpSuccess, or
        // in httpFail.
        showLoadingDialog("请求中...");
        Map<String, Object> map = new HashMap<>();
        // The password is sent only after PasswordUtils.encrypt; pass_noneed is passed through
        // unchanged.
        map.put("pwd", PasswordUtils.encrypt(password));
        map.put("pass_noneed", passNoNeed);
        String data = JsonUtils.toJson(map);
        HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class).VerifyPayPassword(RetrofitManager.getInstance().getRequestBody(data)), this, ORDER_VERIFY_PAY_PASSWORD);
    }

    /**
     * Builds the BeginGoodsPay body. pay_type is 3 for WeChat, 2 for Alipay and 4 after password
     * verification, and pay_key is added only when non-empty. For example, dataPay(id, 3, "")
     * gives union_order_id=id, soft_id=0, pay_type=3, os=1 and no pay_key.
     */
    private String dataPay(String orderId, int payment, String payKey) {
        Map<String, Object> map = new HashMap<>();
        map.put("union_order_id", orderId);
        map.put("soft_id", 0);
        map.put("pay_type", payment);
        map.put("os", 1);
        if (!TextUtils.isEmpty(payKey)) {
            map.put("pay_key", payKey);
        }
        return JsonUtils.toJson(map);
    }

    /**
     * 支付
     */
    private void goPay() {
        // The dialog's payment ids and the server's pay_type differ: id 2 sends pay_type 3 with
        // ORDER_PAY_WX, and id 3 sends pay_type 2 with ORDER_PAY_ALI. Any other id sends nothing.
        new YddOrderDetailsPaymentDialog(yddOrderDetailsBean.getRes().getFatherOrderId(), YddOrderDetailsActivity.this, paymentId -> {
            if (paymentId == 2) {
                pay(dataPay(yddOrderDetailsBean.getRes().getFatherOrderId(), 3, ""), ORDER_PAY_WX);
            } else if (paymentId == 3) {
                pay(dataPay(yddOrderDetailsBean.getRes().getFatherOrderId(), 2, ""), ORDER_PAY_ALI);
            }
        }, yddOrderDetailsBean.getRes().getAddress()).show();
    }

    /**
     * 去支付
     *
     * @param data
     */
    private void pay(String data, int requestCode) {
        // The request code picks the httpSuccess branch that reads the answer: WeChat, Alipay or
        // the password path.
        showLoadingDialog("正在支付中");
        HttpHelper2
                .request(RetrofitManager
                        .getInstance()
                        .createService(HttpApi.class)
                        .BeginGoodsPay(RetrofitManager.getInstance().getRequestBody(data)), this, requestCode);
    }

    /**
     * 支付处理
     *
     * @param data
     */
    private void payResult(String data) {
        // Handles the ORDER_PAY_VIP answer, where the server settles the payment itself, so status
        // "ok" already means success.
        dismissDialog();
        PayInfoBean bean = JsonUtils.fromJsonStringClass(data, PayInfoBean.class);
        if (bean != null && "ok".equals(bean.getStatus())) {
            runOnUiThread(this::paySuccess);
        } else {
            runOnUiThread(() -> {
                // A response that cannot be parsed shows a generic error instead of a server
                // message.
                CustomToast.showMessage(YddOrderDetailsActivity.this, bean != null ? bean.getMsg() : "未知错误");
            });
        }
    }

    private void refund(String data) {
        showLoadingDialog("操作中...");
        HttpHelper2
                .request(RetrofitManager
                                .getInstance()
                                .createService(HttpApi.class)
                                .refund(AppConfig.ORDER_URL + "refund/v2/apply",
                                        RetrofitManager.getInstance().getRequestBody(data)),
                        this, ORDER_REFUND);
    }

    /**
     * 如果是微信支付 直接就拉起微信支付
     *
     * @param wxPayBean
     */
    private void wxPayCallback(WXPayBean.ResBean wxPayBean) {
        // The callback is set before wxPay starts, so the result delivered to WXPayEntryActivity
        // reaches this screen; true leads to paySuccess.
        WXPayEntryActivity.setWxPayCallback((flag, msg) -> {
            if (flag) {
                paySuccess();
            } else {
                toastShort("支付失败");

            }
        });
        wxPayment.wxPay(wxPayBean);
    }

    /**
     * 支付成功
     */
    private void paySuccess() {
        // Opens the result screen, then reloads the details so the status moves past unpaid, and
        // posts UpUserEvenBus for other subscribers.
        Intent intent = new Intent(YddOrderDetailsActivity.this, PayResultActivity.class);
        intent.putExtra("is_suc", true);
        startActivity(intent);
        getOrderDetail();
        EventBus.getDefault().post(new UpUserEvenBus());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 with RESULT_OK reloads the details. Code 2 with RESULT_OK takes the picked
        // address from the "addressItme" extra and sends it as the gift address. Code 1 with 65281
        // buys again, but only once details are loaded.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            getOrderDetail();
        } else  if (requestCode == 2 && resultCode == RESULT_OK){
            AddressManagementBean.ResBean.ListBean listBean= (AddressManagementBean.ResBean.ListBean)data.getSerializableExtra("addressItme");
            // A null address item sends no update.
            if (listBean!=null){
                updateGiftOrderAddress(listBean.getAddress(),listBean.getUser_name(),listBean.getPhone_number());
            }
        }else if (requestCode==1 && resultCode== 65281&&yddOrderDetailsBean!=null){
            buyAgain();
        }
    }

    /**
     * 获取详情
     */

    private void getOrderDetail() {
        // The detail request sends mOrderId as orderNumber. Only put can throw JSONException here,
        // and in that case nothing is requested.
        JSONObject data = new JSONObject();
        try {
            data.put("orderNumber", mOrderId);
            HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class).getOrderDetail(AppConfig.ORDER_URL + "order/getOrderDetail", RetrofitManager.getInstance().getRequestBody(data.toString())), this, ORDER_DETAIL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the new receiver; an "ok" answer under ORDER_UPDATE_GIFT closes the screen with
     * RESULT_OK.
     */
    private void updateGiftOrderAddress(String address,String receiveName,String phoneNumber) {
        JSONObject data = new JSONObject();
        try {
            data.put("unionOrderId", mOrderId);
            data.put("address", address);
            data.put("receiveName", receiveName);
            data.put("phoneNumber", phoneNumber);
            HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class).updateGiftOrderAddress(AppConfig.ORDER_URL + "order/updateGiftOrderAddress", RetrofitManager.getInstance().getRequestBody(data.toString())), this, ORDER_UPDATE_GIFT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 确定收货
     *
     * @param mOrderId
     */


    private void finishOrder(String mOrderId) {
        JSONObject data = new JSONObject();
        try {
            data.put("orderNumber", mOrderId);
            HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class).finishOrder(AppConfig.ORDER_URL + "order/finishOrder", RetrofitManager.getInstance().getRequestBody(data.toString())), this, ORDER_FINISH);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 更新时间
     */
    private void setTime(long creatTime) {
        // creatTime is in seconds, so it is turned into milliseconds and 30 minutes is added. For
        // example, creatTime 1,000,000 gives endTime 1,001,800,000 ms; at a current time of
        // 1,001,000,000 ms the countdown starts from 800,000 ms, which is 13 min 20 s.
        long endTime = 1000 * 30 * 60 + creatTime * 1000;

        try {
            long currentTime = new Date().getTime();
            // Once the deadline has passed, the view is shown without starting the countdown.
            if (endTime < currentTime) {
                mTimeTv.setVisibility(View.VISIBLE);
            } else {
                mTimeTv.start(endTime - currentTime);
                mTimeTv.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {

        }
    }


    /**
     * 确认
     */
    private void confirmDialog() {
        // Receipt confirmation. The two button texts, colours and listeners are matched by index,
        // so cancel comes first and confirm second.
        PromptDialog cd = new PromptDialog(this);
        cd.widthScale(0.8f);
        cd.titleTextColor(Color.parseColor("#000000"));
        cd.setCanceledOnTouchOutside(true);
        cd.content("是否确认收货？");
        cd.contentTextColor(Color.parseColor("#000000"));
        cd.contentTextSize(14f);
        cd.titleTextSize(16f);
        cd.titleLineColor(Color.parseColor("#00000000"));
        cd.cornerRadius(10f);
        cd.setCanceledOnTouchOutside(true);
        cd.contentGravity(Gravity.CENTER);
        cd.btnText(new String[]{"取消", "确定"});
        cd.btnNum(2);
        cd.btnTextColor(new int[]{Color.parseColor("#498eec"), Color.parseColor("#f93b3b")});
        // The first listener only dismisses. The second dismisses, then sends finishOrder, whose
        // answer is handled under ORDER_FINISH.
        OnButtonClickListener[] listeners = {cd::dismiss, () -> {
            cd.dismiss();
            finishOrder(yddOrderDetailsBean.getRes().getFatherOrderId());
        }
        };
        cd.setOnBtnClickListeners(listeners);
        cd.show();
    }

    /**
     * 取消订单
     *
     * @param reason
     */
    private void getCancel(String reason) {
        // The cancel reason from CancelReasonDialog goes with mOrderId as unionOrderId, and the
        // answer comes back under ORDER_CANCEL.
        JSONObject data = new JSONObject();
        try {
            data.put("unionOrderId", mOrderId);
            data.put("reason", reason);
            HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class).orderOff(AppConfig.ORDER_URL + "order/orderOff", RetrofitManager.getInstance().getRequestBody(data.toString())), this, ORDER_CANCEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void httpSuccess(String data, int requestCode) {

        // Detail answer. The title is set from res before the status check, so a non-ok answer
        // that still carries res shows its status text next to the empty view.
        if (requestCode == ORDER_DETAIL) {
            if (loadingLayout != null) {
                loadingLayout.stopLoading();
            }
            yddOrderDetailsBean = JsonUtils.fromJsonStringClass(data, YddOrderDetailsBean.class);
            if (yddOrderDetailsBean != null && yddOrderDetailsBean.getRes() != null) {
                mTitleTextView.setText(yddOrderDetailsBean.getRes().getOrderContnetStatus());
            }
            if (yddOrderDetailsBean == null || !yddOrderDetailsBean.getStatus().equals("ok") || yddOrderDetailsBean.getRes() == null) {
                if (loadingLayout != null) {
                    showEmptyView(R.drawable.not_data_icon, loadingLayout, "获取数据失败");
                }
                return;
            }
            // setType must come before setDetailsInfo so the bound layout sees the activity's
            // type.
            yddOrderDetailsBean.getRes().setType(mType);
            mViewBinding.setDetailsInfo(yddOrderDetailsBean.getRes());
            mAdapter.setNewData(yddOrderDetailsBean.getRes().getGoodsInfo());
            // Only status 0 (unpaid) shows the payment countdown; every other status hides it.
            if (yddOrderDetailsBean.getRes().getOrderStatus() == 0) {
                setTime(yddOrderDetailsBean.getRes().getCreatTime());
            } else if (yddOrderDetailsBean.getRes().getOrderStatus() == 3) {
                mTimeTv.setVisibility(View.GONE);
            } else {
                mTimeTv.setVisibility(View.GONE);
            }
        } else if (requestCode == ORDER_CANCEL) {
            PublicBean cancel = JsonUtils.fromJsonStringClass(data, PublicBean.class);
            // A cancelled order closes the screen with RESULT_OK; a parsed non-ok answer shows the
            // server message instead.
            if (cancel != null && cancel.getStatus().equals("ok")) {
                toastShort("取消成功");
                setResult(RESULT_OK);
                finish();
            } else if (cancel != null) {
                toastShort(cancel.getMsg());
            }

        } else if (requestCode == ORDER_FINISH) {
            PublicBean finish = JsonUtils.fromJsonStringClass(data, PublicBean.class);
            if (finish != null && finish.getStatus().equals("ok")) {
                toastShort("收货成功");
                setResult(RESULT_OK);
                finish();
            } else if (finish != null) {
                toastShort(finish.getMsg());
            }

        } else if (requestCode == ORDER_PAY_VIP) {
            payResult(data);
        } else if (requestCode == ORDER_PAY_ALI) {
            dismissDialog();
            // The loading dialog from pay() is closed first. On "ok" the Alipay order string from
            // the response is handed to AlipayPayment, which reports back through callbackInfo.
            GoodsPayBean aliPayBean = JsonUtils.fromJsonStringClass(data, GoodsPayBean.class);
            if (aliPayBean != null && aliPayBean.getStatus().equals("ok")) {
                new AlipayPayment().pay(this, aliPayBean.getRes().getApp_ali().getAlipaystr(), this);
            }
        } else if (requestCode == ORDER_PAY_WX) {
            dismissDialog();
            GoodsPayBean wxPayBean = JsonUtils.fromJsonStringClass(data, GoodsPayBean.class);
            // The WeChat parameters from app_wechat start the payment through wxPayCallback;
            // anything else shows a failure toast.
            if (wxPayBean != null && "ok".equals(wxPayBean.getStatus()) && wxPayBean.getRes() != null) {
                wxPayCallback(wxPayBean.getRes().getApp_wechat());
            } else {
                CustomToast.showMessage(YddOrderDetailsActivity.this, "支付失败");
            }
        } else if (requestCode == ORDER_REFUND) {
            dismissDialog();
            BaseReseponseBean baseReseponseBean = JsonUtils.fromJsonStringClass(data, BaseReseponseBean.class);
            // A successful refund sets RESULT_OK and finishes before showing the toast.
            if (baseReseponseBean != null && "ok".equals(baseReseponseBean.getStatus())) {
                setResult(RESULT_OK);
                finish();
                CustomToast.showMessage(YddOrderDetailsActivity.this, "退款成功");
            } else {
                CustomToast.showMessage(YddOrderDetailsActivity.this, baseReseponseBean != null ? baseReseponseBean.getMsg() : "未知错误");
            }
        } else if (requestCode == ORDER_VERIFY_PAY_PASSWORD) {
            dismissDialog();
            PayPassWordBean payPassWordBean = JsonUtils.fromJsonStringClass(data, PayPassWordBean.class);
            // After the password is verified, the returned pay_key goes into a pay_type 4 body
            // sent under ORDER_PAY_VIP. On failure the dialog's password is cleared so it can be
            // typed again.
            if (payPassWordBean != null && "ok".equals(payPassWordBean.getStatus())) {
                String postData = dataPay(yddOrderDetailsBean.getRes().getFatherOrderId(), 4, payPassWordBean.getRes().getPay_key());
                mPayPasswordDialog.dismiss();
                pay(postData, ORDER_PAY_VIP);
            } else {
                mPayPasswordDialog.clearPassword();
                CustomToast.showMessage(YddOrderDetailsActivity.this, payPassWordBean != null ? payPassWordBean.getMsg() : "未知错误");
            }
        } else if (requestCode == ORDER_UPDATE_GIFT) {
            // Only an "ok" answer closes the screen; otherwise nothing is shown.
            JavaPublicBean bean = JsonUtils.fromJsonStringClass(data, JavaPublicBean.class);
            if (bean != null && bean.getStatus().equals("ok")) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void httpFail(String error, int requestCode) {
        // Closes any loading dialog for every request code. A failed detail load shows the empty
        // view, and any other failure shows a network toast.
        dismissDialog();
        if (requestCode == ORDER_DETAIL) {
            if (loadingLayout != null) {
                showEmptyView(R.drawable.not_data_icon, loadingLayout, "获取数据失败");
            }
        } else {
            toastShort("网络异常");
        }


    }

    @Override
    public void callbackInfo(boolean isSuc, String msg) {
        // Alipay result. An empty message falls back to a generic payment failure text.
        if (isSuc) {
            paySuccess();
        } else {
            CustomToast.showMessage(this, EmptyUtils.isEmptyString(msg) ? "支付失败" : msg);
        }
    }

    /**
     * With the default POSTING thread mode this runs on the poster's thread and reloads the
     * details.
     */
    @Subscribe
    public void onEvent(OrderDetailEventBus eventBus) {
        getOrderDetail();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep running after the screen is gone, then
        // unregisters from EventBus if registered.
        mTimeTv.stop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also returns RESULT_OK, the same as the title bar's back arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
