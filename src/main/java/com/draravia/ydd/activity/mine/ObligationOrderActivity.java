/*
 * Drives a checkout screen for the SKUs passed in the launching intent. It fetches the buyer's
 * default address and a priced quote, and lets the user pick an address, a remark, a pay channel
 * and, for users flagged as teachers, a buy type. It then creates the order and starts a WeChat or
 * Alipay payment. Every server reply arrives in httpSuccess or httpFail, dispatched on the integer
 * tag passed to HttpHelper2.request. createOrder resends the goods list that getOrderInfo built,
 * so a quote is requested first. Payment outcomes from Alipay, the WeChat entry activity or a
 * BuySuccessEventBus all end in goPayResult.
 */
package com.draravia.ydd.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CompoundButton;

import com.fruitgarden.ydd.wxapi.WXPayEntryActivity;
import com.draravia.commlib.BaseApplication;
import com.draravia.commlib.base.DataBingBaseActivity;
import com.draravia.corelib.annotation.ClassAnnotation;
import com.draravia.corelib.annotation.ParaAnnotation;
import com.draravia.fruit.activity.PayResultActivity;
import com.draravia.fruit.bean.SkuBean;
import com.draravia.ydd.R;
import com.draravia.ydd.activity.setting.AddressManagementActivity;
import com.draravia.ydd.bean.GoodsPayBean;
import com.draravia.ydd.bean.goods.CreateOrder;
import com.draravia.ydd.bean.goods.GoodsDiscount;
import com.draravia.ydd.bean.mine.ActiveAddrBean;
import com.draravia.ydd.bean.setting.AddressManagementBean;
import com.draravia.ydd.bean.sms.WXPayBean;
import com.draravia.ydd.config.AppConfig;
import com.draravia.ydd.config.HttpApi;
import com.draravia.ydd.databinding.ActivityObligationOrderBinding;
import com.draravia.ydd.dialog.NoAddressDialog;
import com.draravia.ydd.dialog.StoreEnsureDialog;
import com.draravia.ydd.evenbus.BuySuccessEventBus;
import com.draravia.ydd.http.RetrofitManager;
import com.draravia.ydd.pay.AlipayPayment;
import com.draravia.ydd.pay.WXPayment;
import com.draravia.ydd.utils.YddUtils;

import app.net.http.HttpHelper2;
import app.net.http.HttpResultListener;
import app.json.JsonUtils;
import app.toast.CustomToast;
import app.util2.DebouncedClickListener;
import app.util2.EmptyUtils;
import app.util2.MoneyUtils;
import app.util2.SpUtils;
import app.goods.adapter.ObligationGoodsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

@ClassAnnotation(required = true)
public class ObligationOrderActivity extends DataBingBaseActivity<ActivityObligationOrderBinding> implements HttpResultListener, AlipayPayment.PayCallback {

    /**
     * Read in init from the EXTRAS_SKU_LIST extra; getOrderInfo loops over it, so a null extra
     * would make that loop throw.
     */
    @ParaAnnotation
    @Keep
    public List<SkuBean> mSkuList;
    /**
     * Pay channel codes sent to the server as payType and pay_type; the two clickable rows switch
     * only between the WeChat (3) and Alipay (2) values.
     */
    public static final int PAY_WAYS_WX = 3;
    public static final int PAY_WAYS_ZFB = 2;

    public static final int PAY_WAYS_VIP = 4;
    /**
     * Starts as DISPATCH_DELIVERY; it is sent with both the quote and the order, and picks which
     * reminder dialog checkDataToPay shows.
     */
    public int mDispatchType = 2;
    /**
     * An empty phone number or receiver name means there is no usable address, and the pay button
     * then opens NoAddressDialog instead of paying.
     */
    public String mPhoneNumber = "";
    public String mReceiveName = "";
    public static final int DISPATCH_SELF = 1;
    public static final int DISPATCH_DELIVERY = 2;
    /**
     * Request codes for the remark and address screens, matched in onActivityResult.
     */
    public static final int CODE_REMARK = 100;
    public String mRemark = "";
    public String mOrderId;
    public static final int CODE_ADDRESS = 101;
    public static final int TYPE_BUY_SELF = 1;
    public static final int TYPE_BUY_AGENT = 2;

    public String mStore = "";
    public String mAddressDetail;
    public int mPayType = PAY_WAYS_WX;
    public int mLuckyBean = 0;
    /**
     * Request tags for starting a payment, separate from the PAY_WAYS_* channel codes: WeChat is
     * channel 3 but its pay-start reply comes back tagged 6.
     */
    public static final int TYPE_ZFB = 5;
    public static final int TYPE_WX = 6;
    public String mAddress;
    public long mAddressId;
    /**
     * Rebuilt on every getOrderInfo call, and createOrder sends this same list, so the order
     * always matches the last quoted goods.
     */
    public List<Map<String, Object>> mGoodsMapList;
    /**
     * Set when the address screen returns no item, so that the next default-address reply also
     * triggers a fresh quote.
     */
    public boolean isRequest = false;
    /**
     * Request tags that route each reply to its branch in httpSuccess.
     */
    public static final int TYPE_SHOPPING_CART_DISCOUNT = 1;
    public static final int TYPE_CREATE_ORDER = 2;
    public static final int TYPE_DEFAULT_ADDRESS = 3;
    /**
     * Static, so it is shared by all instances of this screen; init overwrites it from the intent
     * and uses 0 when there is no extra.
     */
    public static long mCouponId;
    public int mUseRecommendCoupon = 0;
    public long mStoreId;
    /**
     * Starts as TYPE_BUY_SELF; it is sent as selfBuy only when isUserTeacher returns 1.
     */
    public int mBuyType = 1;
    public ObligationGoodsAdapter mAdapter;
    public static final String EXTRAS_SKU_LIST = "extras.skuList";
    public static final String EXTRAS_COUPON_ID = "extras.couponId";
    /**
     * Payable total from the latest quote, used here only for display.
     */
    public long mRealOrderMoney;
    /**
     * Registered with the app in init before any payment can start, then used by wxPayCallback.
     */
    public WXPayment wxPayment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_obligation_order;
    }

    @Override
    public void setListeners() {
        mViewBinding.obligationOrderRlGoPay.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Both phone and name are needed to pay; otherwise the dialog's action opens the
                // address picker with CODE_ADDRESS, so its result comes back through
                // onActivityResult.
                if (EmptyUtils.isEmptyString(mPhoneNumber) || EmptyUtils.isEmptyString(mReceiveName)) {
                    NoAddressDialog noAddressDialog = new NoAddressDialog(ObligationOrderActivity.this);
                    noAddressDialog.setAddressSetListener(() -> {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isSelectAddress", true);
                        bundle.putLong("extras.storeId", mStoreId);
                        jumpActivityForResult(AddressManagementActivity.class, bundle, CODE_ADDRESS);
                    });
                    noAddressDialog.show();
                } else {
                    checkDataToPay();
                }
            }
        });
        mViewBinding.obligationGoodsClRemark.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Bundle bundle = new Bundle();
                // Passes the current remark so RemarkActivity opens with it already filled in.
                bundle.putString(RemarkActivity.REMARK_CONTENT, mRemark);
                jumpActivityForResult(RemarkActivity.class, bundle, CODE_REMARK);
            }
        });
        // Opens address management in selection mode for the current store; the picked item comes
        // back under CODE_ADDRESS.
        mViewBinding.obligationOrderRlStoreAddress.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSelectAddress", true);
            bundle.putLong("extras.storeId", mStoreId);
            jumpActivityForResult(AddressManagementActivity.class, bundle, CODE_ADDRESS);
        });
        mViewBinding.obligationRlPayWaysWx.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // setPayWays also asks for a new quote, since payType is part of the quote
                // request.
                setPayWays(PAY_WAYS_WX);
            }
        });
        mViewBinding.obligationRlPayWaysZfb.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                setPayWays(PAY_WAYS_ZFB);
            }
        });
        mViewBinding.obligationBuyAgent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for the user's own touch, so the setChecked calls each
                // listener makes on the other box are ignored and the two listeners do not bounce.
                if (buttonView.isPressed()) {
                    // Unchecking the agent box falls back to buying for oneself, so one of the two
                    // is always checked.
                    if (!isChecked) {
                        mBuyType = TYPE_BUY_SELF;
                        mViewBinding.obligationBuySelf.setChecked(true);
                    } else {
                        mBuyType = TYPE_BUY_AGENT;
                        mViewBinding.obligationBuySelf.setChecked(false);
                    }
                }
            }
        });

        mViewBinding.obligationBuySelf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    // The self box cannot be cleared directly; it is re-checked, and only checking
                    // the agent box clears it.
                    if (!isChecked) {
                        mViewBinding.obligationBuySelf.setChecked(true);
                    } else {
                        mBuyType = TYPE_BUY_SELF;
                        mViewBinding.obligationBuyAgent.setChecked(false);
                    }
                }
            }
        });
    }

    @Override
    public void init() {
        initTitleBar(getString(R.string.obligation_order_title), true);
        mPayType = PAY_WAYS_WX;
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated init from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        Intent intent = getIntent();
        mSkuList = (List<SkuBean>) intent.getSerializableExtra(EXTRAS_SKU_LIST);
        mStoreId = YddUtils.getStoreId();
        mCouponId = intent.getLongExtra(EXTRAS_COUPON_ID, 0);
        // The buy-type row appears only when isUserTeacher returns 1, the same test createOrder
        // uses before adding selfBuy.
        mViewBinding.obligationRlBuyType.setVisibility(YddUtils.isUserTeacher() == 1 ? View.VISIBLE : View.GONE);
        mAdapter = new ObligationGoodsAdapter();
        mViewBinding.obligationOrderRecycleOrder.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.obligationOrderRecycleOrder.setAdapter(mAdapter);

        wxPayment = new WXPayment();
        wxPayment.registerApp(this);
        // Both requests run at the same time; the address reply does not re-quote here, because
        // isRequest is still false.
        getDefaultAddress();
        getOrderInfo();
    }

    /**
     * Asks for the buyer's active address; the reply fills the address fields in the
     * TYPE_DEFAULT_ADDRESS branch of httpSuccess.
     */
    private void getDefaultAddress() {
        Map<String, Object> map = new HashMap<>();
        map.put("store_id", mStoreId);
        HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class).ActiveAddr()
                , this, TYPE_DEFAULT_ADDRESS);
    }

    /**
     * Builds one goods entry per SKU; for example, two SKUs give two maps, each holding skuAmount,
     * skuId and spuId. The loading dialog shown here is dismissed in the quote branch of
     * httpSuccess or in httpFail.
     */
    private void getOrderInfo() {
        showLoadingDialog("请求中...");
        mGoodsMapList = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        for (SkuBean skuBean : mSkuList) {
            Map<String, Object> goodsMap = new HashMap<>();
            goodsMap.put("skuAmount", skuBean.getSkuAmount());
            goodsMap.put("skuId", skuBean.getSkuId());
            goodsMap.put("spuId", skuBean.getSpuId());
            mGoodsMapList.add(goodsMap);
        }

        map.put("useRecommendCoupon", mUseRecommendCoupon);
        map.put("couponId", mCouponId);
        map.put("dispatchType", mDispatchType);
        map.put("luckyBean", mLuckyBean);
        map.put("goods", mGoodsMapList);
        map.put("storeId", mStoreId);
        map.put("payType", mPayType);
        map.put("loadAddress", 1);
        String json = JsonUtils.toJson(map);
        HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class).Discount(AppConfig.ORDER_URL + "order/discount"
                , RetrofitManager.getInstance().getRequestBody(json)), this, TYPE_SHOPPING_CART_DISCOUNT);
    }

    private void setPayWays(int payWays) {
        // The two checkboxes mirror the chosen channel, so exactly one is checked for either
        // WeChat or Alipay.
        mViewBinding.obligationPayWaysCbWx.setChecked(payWays == PAY_WAYS_WX);
        mViewBinding.obligationPayWaysCbZfb.setChecked(payWays == PAY_WAYS_ZFB);
        mPayType = payWays;
        getOrderInfo();
    }

    /**
     * Both reminder flags default to true; for example, delivery with store_dialog_delivery still
     * true shows the dialog first, while with it set to false the order is created at once.
     */
    private void checkDataToPay() {
        boolean isRemind = (boolean) SpUtils.get(BaseApplication.getContext(), "store_dialog_reminder", true);
        boolean isDeliveryRemind = (boolean) SpUtils.get(BaseApplication.getContext(), "store_dialog_delivery", true);
        if (isRemind && mDispatchType == DISPATCH_SELF) {
            showStoreEnsureDialog(DISPATCH_SELF);
        } else if (isDeliveryRemind && mDispatchType == DISPATCH_DELIVERY) {
            showStoreEnsureDialog(DISPATCH_DELIVERY);
        } else {
            createOrder();
        }
    }

    /**
     * Cancel does nothing, so the order is created only after the user confirms.
     */
    private void showStoreEnsureDialog(int dispatchType) {
        StoreEnsureDialog storeEnsureDialog = new StoreEnsureDialog(this, dispatchType, mStore, mAddressDetail);
        storeEnsureDialog.setOnStoreListener(new StoreEnsureDialog.StoreEnsureListener() {
            @Override
            public void onStoreEnsure() {
                createOrder();
            }

            @Override
            public void onStoreCancel() {

            }
        });
        storeEnsureDialog.show();
    }

    /**
     * The loading dialog stays up through the pay-start request and is dismissed in the TYPE_WX or
     * TYPE_ZFB branch, on a failed create reply, or in httpFail.
     */
    private void createOrder() {
        showLoadingDialog("操作中...");
        // The address is read from the on-screen text, which the address branches set to mAddress
        // plus mAddressDetail, or to an empty string when there is none.
        String address = mViewBinding.obligationOrderStoreAddress.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("address", address);
        map.put("clientType", 1);
        map.put("couponId", mCouponId);
        map.put("dispatchType", mDispatchType);
        map.put("goods", mGoodsMapList);
        map.put("luckyBean", mLuckyBean);
        map.put("payType", mPayType);
        map.put("phoneNumber", mPhoneNumber);
        map.put("receiveName", mReceiveName);
        map.put("orderSourceType", 1);
        map.put("ekey", mFlavorConfigService.getEkey());
        map.put("addressId", mAddressId);
        // The remark key is left out entirely when the remark is empty.
        if (!EmptyUtils.isEmptyString(mRemark))
            map.put("remark", mRemark);

        map.put("storeId", mStoreId);
        // selfBuy is sent only for teacher users, matching when the buy-type row is visible.
        if (YddUtils.isUserTeacher() == 1) {
            map.put("selfBuy", mBuyType);
        }
        String json = JsonUtils.toJson(map);
        HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class).createOrder(AppConfig.ORDER_URL + "order/createOrder"
                , RetrofitManager.getInstance().getRequestBody(json)), this, TYPE_CREATE_ORDER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the remark and address unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CODE_REMARK) {
            mRemark = data.getStringExtra(RemarkActivity.REMARK_CONTENT);
            mViewBinding.obligationGoodsTvVipRemark.setText(EmptyUtils.isEmptyString(mRemark) ?
                    getString(R.string.obligation_order_remark_optional) : mRemark);
        }
        if (requestCode == CODE_ADDRESS) {
            AddressManagementBean.ResBean.ListBean list = (AddressManagementBean.ResBean.ListBean) data.
                    getSerializableExtra("addressItme");
            // With no item returned, the default address is fetched again, and isRequest makes its
            // reply re-quote; a returned item is applied here and re-quoted at once.
            if (list == null) {
                isRequest = true;
                getDefaultAddress();
            } else {
                mPhoneNumber = list.getPhone_number();
                mReceiveName = list.getUser_name();
                mAddressId = list.getAddr_id();
                // Province, city and county are joined with no separator, then the detail is added
                // to the text shown.
                mAddress = list.getProvince() + list.getCity() + list.getCounty();
                mAddressDetail = "" + list.getDetailInfo();
                mViewBinding.obligationOrderName.setVisibility(View.VISIBLE);
                mViewBinding.obligationOrderName.setText(mReceiveName + " : " + mPhoneNumber);
                mViewBinding.obligationOrderStoreAddress.setText(mAddress + mAddressDetail);
                mViewBinding.obligationOrderStoreAddressAdd.setText("");
                getOrderInfo();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(BuySuccessEventBus buySuccessEventBus) {
        goPayResult(buySuccessEventBus.isSuccess);
    }

    /**
     * Each branch handles one request tag; the tags are distinct, so exactly one branch runs for a
     * reply.
     */
    @Override
    public void httpSuccess(String result, int type) {
        if (type == TYPE_SHOPPING_CART_DISCOUNT) {
            dismissDialog();
            GoodsDiscount goodsDiscount = JsonUtils.fromJsonStringClass(result, GoodsDiscount.class);
            if (goodsDiscount != null && "ok".equals(goodsDiscount.getStatus())) {
                // A quote without a SKU list returns quietly; the loading dialog is already gone
                // by then.
                if (goodsDiscount.getRes().getSkuList() == null) {
                    return;
                }
                // An ok status with a positive code still applies the quote but shows the server's
                // message too.
                if (goodsDiscount.getCode() > 0) {
                    toastShort(goodsDiscount.getMsg());
                }
                mAdapter.setNewData(goodsDiscount.getRes().getSkuList());
                // The discount row shows only when discountAmount is above 0.
                if (goodsDiscount.getRes().getDiscountAmount() > 0)
                    mViewBinding.obligationOrderRlVip.setVisibility(View.VISIBLE);
                else
                    mViewBinding.obligationOrderRlVip.setVisibility(View.GONE);
                mViewBinding.oblicationOrderTvVipDiscountMoney.setText("-" + MoneyUtils.format(MoneyUtils.round(goodsDiscount.getRes().getDiscountAmount(), 2)));
                mViewBinding.oblicationOrderTvTotalMoney.setText(MoneyUtils.format(MoneyUtils.round(goodsDiscount.getRes().getRealOrderMoney(), 2)));
                mViewBinding.obligationTvOrderMoney.setText(MoneyUtils.format(MoneyUtils.round(goodsDiscount.getRes().getRealProductMoney(), 2)));
                mRealOrderMoney = goodsDiscount.getRes().getRealOrderMoney();
                mViewBinding.obligationOrderTvPayNum.setText(MoneyUtils.format(MoneyUtils.round(mRealOrderMoney, 2)));
                mViewBinding.obligationOrderTvGoPayDesc.setText(MoneyUtils.format(MoneyUtils.round(mRealOrderMoney, 2)) + "元");
                mViewBinding.obligationOrderTvDeliveryMoney.setText(MoneyUtils.format(MoneyUtils.round(goodsDiscount.getRes().getCarriage(), 2)));
            } else if (goodsDiscount != null && goodsDiscount.getCode() == 3011) {
                toastShort(goodsDiscount.getMsg());
                finish();
            } else {
                if (goodsDiscount == null)
                    toastShort("未知错误");
                else
                    toastShort(goodsDiscount.getMsg());
            }
        }
        if (type == TYPE_CREATE_ORDER) {
            CreateOrder createOrder = JsonUtils.fromJsonStringClass(result, CreateOrder.class);
            if (createOrder != null && "ok".equals(createOrder.getStatus()) && createOrder.getRes() != null) {
                mOrderId = createOrder.getRes().getUnionOrderId();
                // An order whose status is 1 needs no payment step and goes straight to a
                // successful result.
                if (createOrder.getRes().getStatus() == 1) {
                    goPayResult(true);
                    return;
                }
                // The pay-start body is the same for both channels; they differ only in pay_type
                // and in the tag that routes the reply.
                Map<String, Object> map = new HashMap<>();
                map.put("soft_id", 0);
                map.put("pay_type", mPayType);
                map.put("os", 1);
                map.put("union_order_id", mOrderId);

                if (mPayType == PAY_WAYS_WX) {
                    String json = JsonUtils.toJson(map);
                    HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class).BeginGoodsPay(RetrofitManager.getInstance().getRequestBody(json)), this, TYPE_WX);
                }
                if (mPayType == PAY_WAYS_ZFB) {
                    String json = JsonUtils.toJson(map);
                    HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class).BeginGoodsPay(RetrofitManager.getInstance().getRequestBody(json)), this, TYPE_ZFB);
                }
            } else {
                dismissDialog();
                toastShort(createOrder == null ? "数据有误" : createOrder.getMsg());
            }
        }
        if (type == TYPE_ZFB) {
            dismissDialog();
            GoodsPayBean goodsPayBean = JsonUtils.fromJsonStringClass(result, GoodsPayBean.class);

            if (goodsPayBean != null && "ok".equals(goodsPayBean.getStatus()) && goodsPayBean.getRes() != null) {
                AlipayPayment alipayPayment = new AlipayPayment();
                // The server's Alipay order string goes to AlipayPayment, which reports back
                // through callbackInfo.
                alipayPayment.pay(ObligationOrderActivity.this, goodsPayBean.getRes().getApp_ali().getAlipaystr(), this);
            } else {
                CustomToast.showMessage(this, "支付失败");
                goPayResult(false);
            }
        }
        if (type == TYPE_WX) {
            dismissDialog();
            GoodsPayBean goodsPayBean = JsonUtils.fromJsonStringClass(result, GoodsPayBean.class);
            if (goodsPayBean != null && "ok".equals(goodsPayBean.getStatus()) && goodsPayBean.getRes() != null) {
                wxPayCallback(goodsPayBean.getRes().getApp_wechat());
            } else {
                CustomToast.showMessage(this, "支付失败");
                goPayResult(false);
            }
        }
        if (type == TYPE_DEFAULT_ADDRESS) {
            ActiveAddrBean defaultAddr = JsonUtils.fromJsonStringClass(result, ActiveAddrBean.class);
            if (defaultAddr != null && "ok".equals(defaultAddr.getStatus()) && defaultAddr.getRes().getAddr() != null) {
                mPhoneNumber = defaultAddr.getRes().getAddr().getPhone_number();
                mReceiveName = defaultAddr.getRes().getAddr().getUser_name();
                mAddressId = defaultAddr.getRes().getAddr().getAddr_id();
                // An address with no phone or no name counts as none: the text is cleared, an add
                // prompt is shown and the name row is hidden.
                if (EmptyUtils.isEmptyString(mPhoneNumber) || EmptyUtils.isEmptyString(mReceiveName)) {
                    mViewBinding.obligationOrderStoreAddress.setText("");
                    mViewBinding.obligationOrderStoreAddressAdd.setText("去添加");
                    mViewBinding.obligationOrderName.setVisibility(View.GONE);
                } else {
                    mAddress = defaultAddr.getRes().getAddr().getProvince() + defaultAddr.getRes().getAddr().getCity()
                            + defaultAddr.getRes().getAddr().getCounty();
                    mAddressDetail = "" + defaultAddr.getRes().getAddr().getDetailInfo();
                    mViewBinding.obligationOrderName.setVisibility(View.VISIBLE);
                    mReceiveName = defaultAddr.getRes().getAddr().getUser_name();
                    mPhoneNumber = defaultAddr.getRes().getAddr().getPhone_number();
                    mViewBinding.obligationOrderName.setText(mReceiveName + " : " + mPhoneNumber);
                    mViewBinding.obligationOrderStoreAddress.setText(mAddress + mAddressDetail);
                    mViewBinding.obligationOrderStoreAddressAdd.setText("");
                }
                // Re-quotes only when the address screen asked for it, then clears the flag so the
                // next reply does not quote again.
                if (isRequest) {
                    isRequest = false;
                    getOrderInfo();
                }
            } else {
                toastShort(defaultAddr != null ? defaultAddr.getMsg() : "数据有误");
            }
        }
    }

    /**
     * The static callback on WXPayEntryActivity is set before the payment is launched, so its
     * result reaches goPayResult on this instance.
     */
    private void wxPayCallback(WXPayBean.ResBean wxPayInfo) {
        WXPayEntryActivity.setWxPayCallback((success, message) -> {
            goPayResult(success);
        });
        wxPayment.wxPay(wxPayInfo);
    }

    /**
     * For every request type, a failure only dismisses the dialog and shows the message; it never
     * opens the result screen.
     */
    @Override
    public void httpFail(String message, int type) {
        dismissDialog();
        toastShort(message);
    }

    @Override
    public void callbackInfo(boolean isSuccess, String errorMessage) {
        goPayResult(isSuccess);
    }

    /**
     * Passes the outcome as is_suc, then closes this screen, so going back does not return to the
     * checkout.
     */
    private void goPayResult(boolean isSuccess) {
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("is_suc", isSuccess);
        startActivity(intent);
        finish();
    }
}
