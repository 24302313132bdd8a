/*
 * Runs the membership recharge screen: the user picks WeChat or Alipay and a month or year plan,
 * then starts a payment whose outcome opens PayResultActivity. Plan names, prices, ids and three
 * benefit rows come from a vip_equity_desc request, and a scrolling list of recharge notices comes
 * from getVipTurn. Each response that parses as ok is cached in SpUtils, and the cached copy is
 * used when a later response doesn't. The chosen plan id and pay type live in fields that the
 * select methods and the description handler keep in step, and startPay reads them. Listener
 * classes in another package call back in through the public static bridges, and both payment
 * callbacks end in onPayFinished.
 */
package com.draravia.fruit.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fruitgarden.ydd.wxapi.WXPayEntryActivity;
import com.draravia.commlib.base.BaseActivity;
import com.draravia.commlib.widget.LoadingLayout;
import com.draravia.fruit.bean.VipEquityDescBean;
import com.draravia.fruit.bean.VipTurnBean;
import com.draravia.fruit.widget.AutoPollRecyclerView;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.sms.WXPayBean;
import com.draravia.ydd.evenbus.UpUserEvenBus;
import com.draravia.ydd.http.HttpHelper;
import com.draravia.ydd.pay.AlipayPayment;
import com.draravia.ydd.pay.WXPayment;
import com.draravia.ydd.utils.YddUtils;

import app.net.http.HttpHelper2;
import app.json.JsonUtils;
import app.util2.SpUtils;
import app.util2.AndroidUtils;
import app.util2.MoneyUtils;
import app.fruit.MemberRechargeRequestListener;
import app.fruit.MemberRechargeSuccessListener;
import app.fruit.MemberRechargeClickListener;
import app.fruit.MemberRechargePayListener;
import app.goods.adapter.AutoPollAdapter;
import app.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements AlipayPayment.PayCallback so the Alipay result arrives in callbackInfo; the WeChat
 * result comes back through the static callback set in wxPayCallback.
 */
public class MemberRechargeActivity extends BaseActivity implements AlipayPayment.PayCallback {
    // 布局
    public View wxPayLayout;
    public View aliPayLayout;
    public View monthLayout;
    public View yearLayout;
    public View aliCheckIcon;
    public View wxCheckIcon;
    // 文本
    public TextView wxPayText;
    public TextView aliPayText;
    public TextView monthAmount;
    public TextView yearAmount;
    public TextView monthText;
    public TextView yearText;
    public TextView monthLabel;
    public TextView monthDescOne;
    public TextView monthDescTwo;
    public TextView yearLabel;
    public TextView yearDescOne;
    public TextView yearDescTwo;
    public TextView payButton;
    public TextView whyPayTitle1, whyPayMemo1;
    public TextView whyPayTitle2, whyPayMemo2;
    public TextView whyPayTitle3, whyPayMemo3;
    // 选中套餐
    public boolean yearSelected;
    /**
     * Sent as vip_goods_id. It is read from the chosen layout's VIP_TAG_KEY_ID tag on selection
     * and reassigned when plan data arrives, so it follows whichever plan yearSelected marks.
     */
    public int selectedSetId;
    /**
     * 2 for Alipay, 3 for WeChat. Only the select(true) branches write it, so deselecting the
     * other method leaves it unchanged.
     */
    public int payType;
    // 微信支付
    public WXPayment wxPayment;
    // 充值动态提示
    public AutoPollRecyclerView vipRecyclerView;
    public AutoPollAdapter adapter;
    /**
     * Updated in place by applyVipTurn rather than replaced, so the list instance given to the
     * adapter stays the same.
     */
    public List<VipTurnBean.ResBean.ListBean> vipTurnList = new ArrayList<>();
    // 异常面板
    public LoadingLayout loadingLayout;

    // 供请求与点击监听器调用
    public static LoadingLayout getLoadingLayout(MemberRechargeActivity activity) {
        return activity.loadingLayout;
    }

    public static void handleVipTurn(MemberRechargeActivity activity, String s) {
        activity.applyVipTurn(s);
    }

    public static int getPayType(MemberRechargeActivity activity) {
        return activity.payType;
    }

    public static void handleVipEquityDesc(MemberRechargeActivity activity, String s) {
        activity.applyVipEquityDesc(s);
    }

    public static void requestPay(MemberRechargeActivity activity) {
        activity.startPay();
    }

    public static void showEmptyViewFor(MemberRechargeActivity activity, int type,
                                        LoadingLayout layout, String... texts) {
        activity.showEmptyView(type, layout, texts);
    }

    public static void startWxPay(MemberRechargeActivity activity, WXPayBean.ResBean data) {
        activity.wxPayCallback(data);
    }

    public static void finishPay(MemberRechargeActivity activity, boolean isSuc, String info) {
        activity.onPayFinished(isSuc, info);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_member_recharge;
    }

    /**
     * Touch is disabled and scrolling starts before any data exists; loadVipTurn then fills the
     * list, from cache first and from the network later.
     */
    private void initRecyclerView() {
        vipRecyclerView = findViewById(R.id.member_recharge_recycle);
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        vipRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AutoPollAdapter(this, vipTurnList);
        vipRecyclerView.setAdapter(adapter);
        vipRecyclerView.setEnableTouch(false); //设置为不可触摸
        vipRecyclerView.start(); //开始滚动
        loadVipTurn();
    }

    /**
     * Binds the views, registers the WeChat app, requests plan data and applies the default WeChat
     * plus year plan state.
     */
    private void initViews() {
        // 支付方式
        wxPayLayout = findView(R.id.ly_member_pay_ways_wx);
        wxPayText = findView(R.id.ly_member_pay_ways_wx_txt);
        wxCheckIcon = findView(R.id.iv_member_pay_ways_wx_check);
        aliPayLayout = findView(R.id.ly_member_pay_ways_zfb);
        aliPayText = findView(R.id.ly_member_pay_ways_zfb_txt);
        aliCheckIcon = findView(R.id.iv_member_pay_ways_zfb_check);
        // 充值月套餐
        monthLayout = findView(R.id.ly_member_amount_month);
        monthText = findView(R.id.tv_member_month);
        monthAmount = findView(R.id.tv_member_amount_month);
        monthDescOne = findView(R.id.tv_member_amount_desc_one);
        monthDescTwo = findView(R.id.tv_member_amount_desc_two);
        monthLabel = findView(R.id.ly_member_amount_month_label);
        // 充值年套餐
        yearText = findView(R.id.tv_member_year);
        yearAmount = findView(R.id.tv_member_amount_year);
        yearDescOne = findView(R.id.tv_member_amount_year_one);
        yearDescTwo = findView(R.id.tv_member_amount_year_two);
        yearLabel = findView(R.id.tv_member_amount_year_label);
        yearLayout = findView(R.id.ly_member_amount_year);
        // 去支付按钮
        payButton = findView(R.id.member_recharge_pay);
        // 为什么会员充值
        whyPayTitle1 = findView(R.id.tv_why_pay_title1);
        whyPayMemo1 = findView(R.id.tv_why_pay_memo1);
        whyPayTitle2 = findView(R.id.tv_why_pay_title2);
        whyPayMemo2 = findView(R.id.tv_why_pay_memo2);
        whyPayTitle3 = findView(R.id.tv_why_pay_title3);
        whyPayMemo3 = findView(R.id.tv_why_pay_memo3);
        // 初始化微信支付
        wxPayment = new WXPayment();
        wxPayment.registerApp(this);
        // 获取标签内容
        requestVipEquityDesc();
        // 初始化状态
        selectWxPay(true);
        // These run after requestVipEquityDesc has already applied cached or placeholder plan
        // tags, because selectYearPlan and selectMonthPlan cast the ID tag to int. The defaults
        // leave payType at 3 and selectedSetId at the year plan's id.
        selectAliPay(false);
        selectYearPlan(true);
        selectMonthPlan(false);
    }

    /**
     * Finishes this screen after starting the result screen, so going back from the result skips
     * the recharge page; is_member_recharge marks where the result came from.
     */
    private void goPayResult(boolean isSuc) {
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("is_suc", isSuc);
        intent.putExtra("is_member_recharge", true);
        startActivity(intent);
        finish();
    }

    /**
     * 微信支付
     *
     * @param data 微信支付参数
     */
    private void wxPayCallback(WXPayBean.ResBean data) {
        // The static callback is set before wxPay starts, so the entry activity can route the
        // result back here. errCode is ignored and the message is fixed by success alone.
        WXPayEntryActivity.setWxPayCallback(
                (isSuc, errCode) -> onPayFinished(isSuc, isSuc ? "充值成功" : "充值失败"));
        wxPayment.wxPay(data);
    }

    @Override
    public void callbackInfo(boolean isSuc, String errInfo) {
        // On success any SDK text is replaced with the success message; on failure the SDK's
        // message is kept unless it is empty, which falls back to the failure message.
        if (isSuc) {
            errInfo = "充值成功";
        } else if (TextUtils.isEmpty(errInfo)) {
            errInfo = "充值失败";
        }
        onPayFinished(isSuc, errInfo);
    }

    @Override
    public void init() {
        // loadingLayout must be assigned before initViews, because requestVipEquityDesc calls
        // startLoading on it.
        hideTitleBarView();
        findViewById(R.id.member_recharge_left).setOnClickListener(v -> {
            AndroidUtils.hideSoftInputForActivity(this);
            finishActivity();
        });
        loadingLayout = findView(R.id.loading_frame);
        initViews();
        initRecyclerView();
    }

    @Override
    public void setListeners() {
        // 微信支付
        wxPayLayout.setOnClickListener(v -> {
            // Each handler selects before it deselects; deselecting never touches payType or
            // selectedSetId, so the new choice stands.
            selectWxPay(true);
            selectAliPay(false);
        });
        // 支付宝支付
        aliPayLayout.setOnClickListener(v -> {
            selectAliPay(true);
            selectWxPay(false);
        });
        // 月套餐
        monthLayout.setOnClickListener(v -> {
            selectMonthPlan(true);
            selectYearPlan(false);
        });
        // 年套餐
        yearLayout.setOnClickListener(v -> {
            selectYearPlan(true);
            selectMonthPlan(false);
        });
        // 立即支付
        payButton.setOnClickListener(new MemberRechargeClickListener(this));
    }

    /**
     * 请求说明
     */
    private void requestVipEquityDesc() {
        // Applying an empty string first fills the plan tags and texts from the cached response,
        // or from placeholders, so the screen and the tags are usable before the request returns
        // through MemberRechargeRequestListener.
        applyVipEquityDesc("");
        loadingLayout.startLoading();
        Map<String, Object> map = new HashMap<>(1);
        map.put("label", "vip_equity_desc");
        String paramStr = JsonUtils.toJson(map);
        HttpHelper2.request(HttpHelper.service()
                                      .getHtmlData(HttpHelper.getRequestBody(paramStr)),
                new MemberRechargeRequestListener(this));
    }

    private void selectAliPay(boolean isSelect) {
        if (isSelect) {
            payType = 2;
            aliPayLayout.setBackgroundResource(R.drawable.vipequity_paymethod_selected);
            aliPayText.setTextColor(ContextCompat.getColor(this, R.color.v_1ca3e6));
            aliCheckIcon.setVisibility(View.VISIBLE);
        } else {
            aliPayLayout.setBackgroundResource(R.drawable.vipequity_paymethod_unselected);
            aliPayText.setTextColor(ContextCompat.getColor(this, R.color.v_d2d0d2));
            aliCheckIcon.setVisibility(View.GONE);
        }
    }

    private void startPay() {
        // Redirects to LoginTypeActivity when isMianLogin is true or the token is empty; otherwise
        // posts the current selectedSetId and payType to BeginVipPay, and
        // MemberRechargePayListener handles the reply.
        if (YddUtils.isMianLogin() || TextUtils.isEmpty(YddUtils.getToken())) {
            jumpActivity(LoginTypeActivity.class);
            return;
        }
        String paramStr = buildPayParams(selectedSetId, payType);
        HttpHelper2.request(HttpHelper.service()
                                      .BeginVipPay(HttpHelper.getRequestBody(paramStr)),
                new MemberRechargePayListener(this));
    }

    private void onPayFinished(boolean isSuc, String info) {
        // Only a successful payment posts UpUserEvenBus. Every outcome shows the toast and moves
        // to the result screen.
        if (isSuc) {
            EventBus.getDefault().post(new UpUserEvenBus());
        }
        ToastUtils2.showShort(info);
        goPayResult(isSuc);
    }

    private String buildPayParams(int vipSetId, int payType) {
        // Example: selectedSetId 5 with WeChat gives keys soft_id 0, pay_type 3, vip_goods_id "5"
        // as a string, and os 1.
        Map<String, Object> map = new HashMap<>(4);
        map.put("soft_id", 0);
        map.put("pay_type", payType);
        map.put("vip_goods_id", String.valueOf(vipSetId));
        map.put("os", 1);
        return JsonUtils.toJson(map);
    }

    private void loadVipTurn() {
        // Shows the cached notices at once before the network call; MemberRechargeSuccessListener
        // later hands the live response back through handleVipTurn.
        applyVipTurn("");
        HttpHelper2.request(HttpHelper.service().getVipTurn(),
                new MemberRechargeSuccessListener(this));
    }

    private void applyVipTurn(String s) {
        // A valid response (ok status with a res body) is cached raw under sp_vip_turn and used.
        // Otherwise the cached copy is parsed with the same check. madeData records whether either
        // source passed.
        boolean madeData = false;
        VipTurnBean vipTurnBean = JsonUtils.fromJsonStringClass(s, VipTurnBean.class);
        boolean isSuc = vipTurnBean != null && "ok".equals(vipTurnBean.getStatus()) &&
                        vipTurnBean.getRes() != null;
        if (isSuc) {
            SpUtils.put(getApplicationContext(), "sp_vip_turn", s);
            madeData = true;
        } else {
            String data = (String) SpUtils.get(getApplicationContext(), "sp_vip_turn", "");
            vipTurnBean = JsonUtils.fromJsonStringClass(data, VipTurnBean.class);
            boolean countData = vipTurnBean != null && "ok".equals(vipTurnBean.getStatus()) &&
                                vipTurnBean.getRes() != null;
            if (countData) {
                madeData = true;
            }
        }
        // When neither source is valid the existing list and adapter are left unchanged. The
        // adapter check covers calls made before initRecyclerView creates it.
        if (madeData) {
            vipTurnList.clear();
            vipTurnList.addAll(vipTurnBean.getRes().getList());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void applyVipEquityDesc(String s) {
        // A valid response is cached under sp_vip_equity_desc. An invalid one falls back to the
        // cache, and if that also fails, only placeholder tags are written and the texts keep
        // their previous values.
        VipEquityDescBean vipEquityDesc = JsonUtils.fromJsonStringClass(s,
                VipEquityDescBean.class);
        boolean isSuc = vipEquityDesc != null && "ok".equals(vipEquityDesc.getStatus()) &&
                        vipEquityDesc.getRes() != null;
        if (isSuc) {
            SpUtils.put(getApplicationContext(), "sp_vip_equity_desc", s);
        } else {
            String data = (String) SpUtils.get(getApplicationContext(), "sp_vip_equity_desc", "");
            vipEquityDesc = JsonUtils.fromJsonStringClass(data, VipEquityDescBean.class);
            isSuc = vipEquityDesc != null && "ok".equals(vipEquityDesc.getStatus()) &&
                    vipEquityDesc.getRes() != null;
            if (!isSuc) {
                // Placeholder price "￥--" and ID -1 mark a plan with no data; the ID tag is set so
                // the int casts in the select methods have a value to read.
                monthLayout.setTag(R.id.VIP_TAG_KEY_DESC, "");
                monthLayout.setTag(R.id.VIP_TAG_KEY_PRICE, "￥--");
                monthLayout.setTag(R.id.VIP_TAG_KEY_ID, -1);
                yearLayout.setTag(R.id.VIP_TAG_KEY_DESC, "");
                yearLayout.setTag(R.id.VIP_TAG_KEY_PRICE, "￥--");
                yearLayout.setTag(R.id.VIP_TAG_KEY_ID, -1);
                return;
            }
        }
        // ContentListBean
        List<VipEquityDescBean.ResBean.ContentListBean> contentList =
                vipEquityDesc.getRes().getContent_list();
        if (contentList != null && contentList.size() > 0) {
            // Only the first three entries fill the benefit rows, and any further entries are
            // ignored. Content passes through MoneyUtils.formatContent while titles are shown as
            // given.
            for (int ii = 0; ii < contentList.size(); ii++) {
                VipEquityDescBean.ResBean.ContentListBean contentListBean = contentList.get(ii);
                if (ii == 0) {
                    whyPayTitle1.setText(contentListBean.getTitle());
                    whyPayMemo1.setText(MoneyUtils.formatContent(contentListBean.getContent()));
                } else if (ii == 1) {
                    whyPayTitle2.setText(contentListBean.getTitle());
                    whyPayMemo2.setText(MoneyUtils.formatContent(contentListBean.getContent()));
                } else if (ii == 2) {
                    whyPayTitle3.setText(contentListBean.getTitle());
                    whyPayMemo3.setText(MoneyUtils.formatContent(contentListBean.getContent()));
                }
            }
        }
        List<VipEquityDescBean.ResBean.SetListBean> setList = vipEquityDesc.getRes().getSet_list();
        if (setList != null && setList.size() > 0) {
            // Entry 0 fills the month plan and entry 1 the year plan, and later entries are
            // ignored. The price tag gets a "￥" prefix while the amount text does not, so
            // set_price "30" gives tag "￥30" and text "30".
            for (int ii = 0; ii < setList.size(); ii++) {
                VipEquityDescBean.ResBean.SetListBean setListBean = setList.get(ii);
                if (ii == 0) {
                    monthLayout.setTag(R.id.VIP_TAG_KEY_DESC, setListBean.getSet_desc());
                    monthLayout.setTag(R.id.VIP_TAG_KEY_PRICE,
                            "￥" + setListBean.getSet_price());
                    monthLayout.setTag(R.id.VIP_TAG_KEY_ID, setListBean.getSet_id());
                    monthText.setText(setListBean.getSet_name());
                    monthAmount.setText(setListBean.getSet_price());
                    monthLabel.setText(setListBean.getSet_desc_1());
                    monthDescOne.setText(setListBean.getSet_desc_2());
                    monthDescTwo.setText(setListBean.getSet_desc_3());
                    // Keeps selectedSetId matching the plan the user has chosen when the data
                    // arrives after the selection was made.
                    if (!yearSelected) {
                        selectedSetId = setListBean.getSet_id();
                    }
                } else if (ii == 1) {
                    yearLayout.setTag(R.id.VIP_TAG_KEY_DESC, setListBean.getSet_desc());
                    yearLayout.setTag(R.id.VIP_TAG_KEY_PRICE,
                            "￥" + setListBean.getSet_price());
                    yearLayout.setTag(R.id.VIP_TAG_KEY_ID, setListBean.getSet_id());
                    yearText.setText(setListBean.getSet_name());
                    yearAmount.setText(setListBean.getSet_price());
                    yearLabel.setText(setListBean.getSet_desc_1());
                    yearDescOne.setText(setListBean.getSet_desc_2());
                    yearDescTwo.setText(setListBean.getSet_desc_3());
                    if (yearSelected) {
                        selectedSetId = setListBean.getSet_id();
                    }
                }
            }
        }
    }

    private void selectMonthPlan(boolean isMonth) {
        // Selecting also copies the month layout's ID tag into selectedSetId; deselecting only
        // changes the background.
        if (isMonth) {
            yearSelected = false;
            monthLayout.setBackgroundResource(R.drawable.vipequity_topup_selected);
            selectedSetId = (int) monthLayout.getTag(R.id.VIP_TAG_KEY_ID);
        } else {
            monthLayout.setBackgroundResource(R.drawable.vipequity_topup_unselected);
        }
    }

    private void selectYearPlan(boolean isYear) {
        // Same as selectMonthPlan for the year layout. It also sets yearSelected, which decides
        // the id chosen when plan data is applied later.
        if (isYear) {
            yearSelected = true;
            yearLayout.setBackgroundResource(R.drawable.vipequity_topup_selected);
            selectedSetId = (int) yearLayout.getTag(R.id.VIP_TAG_KEY_ID);
        } else {
            yearLayout.setBackgroundResource(R.drawable.vipequity_topup_unselected);
        }
    }

    private void selectWxPay(boolean isWxPay) {
        // Sets payType to 3 only when selected and shows the green text and check icon;
        // deselecting greys the text and hides the icon.
        if (isWxPay) {
            payType = 3;
            wxPayLayout.setBackgroundResource(R.drawable.vipequity_paymethod_selected);
            wxPayText.setTextColor(ContextCompat.getColor(this, R.color.v_40BA49));
            wxCheckIcon.setVisibility(View.VISIBLE);
        } else {
            wxPayLayout.setBackgroundResource(R.drawable.vipequity_paymethod_unselected);
            wxPayText.setTextColor(ContextCompat.getColor(this, R.color.v_d2d0d2));
            wxCheckIcon.setVisibility(View.GONE);
        }
    }
}
