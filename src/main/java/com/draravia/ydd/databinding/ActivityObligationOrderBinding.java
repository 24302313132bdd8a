/*
 * Holds typed references to the views of the activity_obligation_order layout and offers static
 * factories that create the binding, either by inflating the layout or by binding a view already
 * inflated from it. The constructor receives each view in a fixed order and stores it in the
 * matching public final field. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * this layout, and a missing component is filled in with DataBindingUtil's default. The class
 * declares no binding variables or expressions, so callers read and set these views directly
 * through the fields.
 */
package com.draravia.ydd.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draravia.ydd.R;

/**
 * The class is abstract, so an instance comes only from a subclass constructor. The factories
 * return that instance typed as this class.
 */
public abstract class ActivityObligationOrderBinding extends ViewDataBinding {

    @NonNull
    public final TextView oblicationOrderTvTotalMoney;
    @NonNull
    public final TextView oblicationOrderTvVipDiscountMoney;
    /**
     * The two buy-type choices are exposed as RadioButtons so callers can read isChecked on them
     * directly. Nothing in this class links the pair or tracks which one is chosen.
     */
    @NonNull
    public final RadioButton obligationBuyAgent;
    @NonNull
    public final RadioButton obligationBuySelf;
    @NonNull
    public final ConstraintLayout obligationClPea;
    @NonNull
    public final ConstraintLayout obligationGoodsClRemark;
    @NonNull
    public final ConstraintLayout obligationGoodsClVipRight;
    @NonNull
    public final TextView obligationGoodsTvLuckyBean;
    @NonNull
    public final TextView obligationGoodsTvLuckyBeanContent;
    @NonNull
    public final TextView obligationGoodsTvVipRemark;
    @NonNull
    public final TextView obligationGoodsTvVipRemarkTitle;
    @NonNull
    public final TextView obligationGoodsTvVipRight;
    @NonNull
    public final TextView obligationGoodsTvVipRightTitle;
    @NonNull
    public final LinearLayout obligationLlPay;
    /**
     * The checked state lives only on the CheckBox itself. This class keeps no copy of it, so it
     * has to be read from the view at the moment it is needed.
     */
    @NonNull
    public final CheckBox obligationOrderCbLuckyBean;
    @NonNull
    public final ConstraintLayout obligationOrderClPay;
    @NonNull
    public final TextView obligationOrderName;
    /**
     * The order list is exposed as a bare RecyclerView. This class sets no adapter or layout
     * manager on it, so whoever holds the binding supplies both.
     */
    @NonNull
    public final RecyclerView obligationOrderRecycleOrder;
    @NonNull
    public final RelativeLayout obligationOrderRlDelivery;
    @NonNull
    public final RelativeLayout obligationOrderRlGoPay;
    @NonNull
    public final RelativeLayout obligationOrderRlStoreAddress;
    @NonNull
    public final RelativeLayout obligationOrderRlVip;
    @NonNull
    public final TextView obligationOrderStoreAddress;
    @NonNull
    public final TextView obligationOrderStoreAddressAdd;
    @NonNull
    public final TextView obligationOrderStoreTitle;
    @NonNull
    public final TextView obligationOrderTvDeliveryMoney;
    @NonNull
    public final TextView obligationOrderTvDiscount;
    @NonNull
    public final TextView obligationOrderTvDiscountCoinNum;
    @NonNull
    public final TextView obligationOrderTvDiscountNum;
    @NonNull
    public final TextView obligationOrderTvGoPay;
    @NonNull
    public final TextView obligationOrderTvGoPayDesc;
    @NonNull
    public final TextView obligationOrderTvPay;
    @NonNull
    public final TextView obligationOrderTvPayNum;
    @NonNull
    public final TextView obligationOrderTvVip;
    /**
     * The Wx and Zfb pay options are two independent CheckBoxes, and nothing in this class keeps
     * them from both being checked at once.
     */
    @NonNull
    public final CheckBox obligationPayWaysCbWx;
    @NonNull
    public final CheckBox obligationPayWaysCbZfb;
    @NonNull
    public final ImageView obligationPayWaysIvWx;
    @NonNull
    public final ImageView obligationPayWaysIvZfb;
    @NonNull
    public final TextView obligationPayWaysTv;
    @NonNull
    public final TextView obligationPayWaysTvWx;
    @NonNull
    public final RelativeLayout obligationRlBuyType;
    @NonNull
    public final RelativeLayout obligationRlOrderMoney;
    @NonNull
    public final RelativeLayout obligationRlPackingFee;
    @NonNull
    public final RelativeLayout obligationRlPayWaysWx;
    @NonNull
    public final RelativeLayout obligationRlPayWaysZfb;
    @NonNull
    public final TextView obligationTvOrderMoney;
    @NonNull
    public final TextView obligationTvPackingFee;

    /**
     * The parameter order is the contract with the subclass. Many parameters share a type, such as
     * the long run of TextViews, so swapping two of them still compiles but stores views in the
     * wrong fields. _localFieldCount is passed to ViewDataBinding and sets how many observable
     * fields the binding can track.
     */
    public ActivityObligationOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView oblicationOrderTvTotalMoney, TextView oblicationOrderTvVipDiscountMoney
        , RadioButton obligationBuyAgent, RadioButton obligationBuySelf, ConstraintLayout obligationClPea
        , ConstraintLayout obligationGoodsClRemark, ConstraintLayout obligationGoodsClVipRight
        , TextView obligationGoodsTvLuckyBean, TextView obligationGoodsTvLuckyBeanContent
        , TextView obligationGoodsTvVipRemark, TextView obligationGoodsTvVipRemarkTitle
        , TextView obligationGoodsTvVipRight, TextView obligationGoodsTvVipRightTitle
        , LinearLayout obligationLlPay, CheckBox obligationOrderCbLuckyBean, ConstraintLayout obligationOrderClPay
        , TextView obligationOrderName, RecyclerView obligationOrderRecycleOrder
        , RelativeLayout obligationOrderRlDelivery, RelativeLayout obligationOrderRlGoPay
        , RelativeLayout obligationOrderRlStoreAddress, RelativeLayout obligationOrderRlVip
        , TextView obligationOrderStoreAddress, TextView obligationOrderStoreAddressAdd
        , TextView obligationOrderStoreTitle, TextView obligationOrderTvDeliveryMoney
        , TextView obligationOrderTvDiscount, TextView obligationOrderTvDiscountCoinNum
        , TextView obligationOrderTvDiscountNum, TextView obligationOrderTvGoPay
        , TextView obligationOrderTvGoPayDesc, TextView obligationOrderTvPay
        , TextView obligationOrderTvPayNum, TextView obligationOrderTvVip, CheckBox obligationPayWaysCbWx
        , CheckBox obligationPayWaysCbZfb, ImageView obligationPayWaysIvWx
        , ImageView obligationPayWaysIvZfb, TextView obligationPayWaysTv
        , TextView obligationPayWaysTvWx, RelativeLayout obligationRlBuyType
        , RelativeLayout obligationRlOrderMoney, RelativeLayout obligationRlPackingFee
        , RelativeLayout obligationRlPayWaysWx, RelativeLayout obligationRlPayWaysZfb
        , TextView obligationTvOrderMoney, TextView obligationTvPackingFee) {
        // Java requires the super call to come first; after it, each argument is copied into the
        // field of the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.oblicationOrderTvTotalMoney = oblicationOrderTvTotalMoney;
        this.oblicationOrderTvVipDiscountMoney = oblicationOrderTvVipDiscountMoney;
        this.obligationBuyAgent = obligationBuyAgent;
        this.obligationBuySelf = obligationBuySelf;
        this.obligationClPea = obligationClPea;
        this.obligationGoodsClRemark = obligationGoodsClRemark;
        this.obligationGoodsClVipRight = obligationGoodsClVipRight;
        this.obligationGoodsTvLuckyBean = obligationGoodsTvLuckyBean;
        this.obligationGoodsTvLuckyBeanContent = obligationGoodsTvLuckyBeanContent;
        this.obligationGoodsTvVipRemark = obligationGoodsTvVipRemark;
        this.obligationGoodsTvVipRemarkTitle = obligationGoodsTvVipRemarkTitle;
        this.obligationGoodsTvVipRight = obligationGoodsTvVipRight;
        this.obligationGoodsTvVipRightTitle = obligationGoodsTvVipRightTitle;
        this.obligationLlPay = obligationLlPay;
        this.obligationOrderCbLuckyBean = obligationOrderCbLuckyBean;
        this.obligationOrderClPay = obligationOrderClPay;
        this.obligationOrderName = obligationOrderName;
        this.obligationOrderRecycleOrder = obligationOrderRecycleOrder;
        this.obligationOrderRlDelivery = obligationOrderRlDelivery;
        this.obligationOrderRlGoPay = obligationOrderRlGoPay;
        this.obligationOrderRlStoreAddress = obligationOrderRlStoreAddress;
        this.obligationOrderRlVip = obligationOrderRlVip;
        this.obligationOrderStoreAddress = obligationOrderStoreAddress;
        this.obligationOrderStoreAddressAdd = obligationOrderStoreAddressAdd;
        this.obligationOrderStoreTitle = obligationOrderStoreTitle;
        this.obligationOrderTvDeliveryMoney = obligationOrderTvDeliveryMoney;
        this.obligationOrderTvDiscount = obligationOrderTvDiscount;
        this.obligationOrderTvDiscountCoinNum = obligationOrderTvDiscountCoinNum;
        this.obligationOrderTvDiscountNum = obligationOrderTvDiscountNum;
        this.obligationOrderTvGoPay = obligationOrderTvGoPay;
        this.obligationOrderTvGoPayDesc = obligationOrderTvGoPayDesc;
        this.obligationOrderTvPay = obligationOrderTvPay;
        this.obligationOrderTvPayNum = obligationOrderTvPayNum;
        this.obligationOrderTvVip = obligationOrderTvVip;
        this.obligationPayWaysCbWx = obligationPayWaysCbWx;
        this.obligationPayWaysCbZfb = obligationPayWaysCbZfb;
        this.obligationPayWaysIvWx = obligationPayWaysIvWx;
        this.obligationPayWaysIvZfb = obligationPayWaysIvZfb;
        this.obligationPayWaysTv = obligationPayWaysTv;
        this.obligationPayWaysTvWx = obligationPayWaysTvWx;
        this.obligationRlBuyType = obligationRlBuyType;
        this.obligationRlOrderMoney = obligationRlOrderMoney;
        this.obligationRlPackingFee = obligationRlPackingFee;
        this.obligationRlPayWaysWx = obligationRlPayWaysWx;
        this.obligationRlPayWaysZfb = obligationRlPayWaysZfb;
        this.obligationTvOrderMoney = obligationTvOrderMoney;
        this.obligationTvPackingFee = obligationTvPackingFee;
    }

    /**
     * This overload uses DataBindingUtil's default component and leaves the root and attach choice
     * to the caller.
     */
    @NonNull
    public static ActivityObligationOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the layout is inflated detached and is given no layout params from a parent.
     */
    @NonNull
    public static ActivityObligationOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This overload takes an explicit component, typed as Object, and inflates with a null root
     * and attachToRoot set to false.
     */
    @Deprecated
    @NonNull
    public static ActivityObligationOrderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityObligationOrderBinding>inflateInternal(
            inflater, R.layout.activity_obligation_order, null, false, component);
    }

    /**
     * Every other inflate overload ends here. inflateInternal inflates activity_obligation_order
     * into root, attaching it only when attachToRoot is true, and returns the binding cast to this
     * type.
     */
    @Deprecated
    @NonNull
    public static ActivityObligationOrderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityObligationOrderBinding>inflateInternal(
            inflater, R.layout.activity_obligation_order, root, attachToRoot, component);
    }

    /**
     * This is for a view already inflated from this layout, and it uses the default component.
     */
    public static ActivityObligationOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityObligationOrderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the binding created for activity_obligation_order from this view
        // is of this type. The layout id is passed explicitly, so a view from another layout is
        // not matched by its own layout.
        return (ActivityObligationOrderBinding)bind(component, view, R.layout.activity_obligation_order);
    }
}
