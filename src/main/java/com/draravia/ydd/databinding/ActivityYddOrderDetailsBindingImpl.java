/*
 * Binds one YddOrderDetailsBean.ResBean to the order details screen. setDetailsInfo stores the
 * bean and sets a dirty bit. executeBindings later reads every field of the bean in one pass,
 * turns them into texts, visibilities and a button text color, and pushes them to the views. A
 * synchronized long of dirty bits is the state shared by the setter, invalidateAll,
 * hasPendingBindings and executeBindings. During a pass, a local copy of those bits also records
 * which branch each condition took, so each money value is formatted only when its branch is used.
 * An included loading layout binding is invalidated, given the lifecycle owner and executed
 * together with this one.
 */
package com.draravia.ydd.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.YddOrderDetailsBean;
import com.draravia.ydd.utils.DataBindingAdapters;

import app.databinding.LoadingLayoutBinding;
import app.util2.MoneyUtils;
import app.util2.TimeUtils;

public class ActivityYddOrderDetailsBindingImpl extends ActivityYddOrderDetailsBinding  {

    /**
     * Describes the one include: the loading_layout child of slot 0 is bound at index 21 of the
     * view array that mapBindings fills.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 30 is the total slot count, indexes 0 to 29, shared by the views with expressions, the
        // include and the id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, 
            new String[] {"loading_layout"},
            new int[] {21},
            new int[] {R.layout.loading_layout});
        // Views that carry an id but no binding expression get fixed indexes 22 to 29, so the
        // constructor can pass them to the superclass fields by position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_tips_te, 22);
        sViewsWithIds.put(R.id.orderTime, 23);
        sViewsWithIds.put(R.id.redius_linear_layout, 24);
        sViewsWithIds.put(R.id.activity_ydd_order_details_rv, 25);
        sViewsWithIds.put(R.id.line, 26);
        sViewsWithIds.put(R.id.order_delivery_iphone_tv, 27);
        sViewsWithIds.put(R.id.order_delivery_type_tv, 28);
        sViewsWithIds.put(R.id.order_copy_tv, 29);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final ImageView mboundView1;
    /**
     * Binding of the included loading layout, taken from slot 21; invalidate, pending checks,
     * lifecycle owner and execution are all forwarded to it.
     */
    @Nullable
    public final LoadingLayoutBinding mboundView01;
    @NonNull
    public final TextView mboundView14;
    @NonNull
    public final View mboundView17;
    @NonNull
    public final LinearLayout mboundView18;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final ImageView mboundView3;
    @NonNull
    public final TextView mboundView5;

    public ActivityYddOrderDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 30-slot array, which the second constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    public ActivityYddOrderDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observed fields, which is why onFieldChange has nothing to handle; the
        // order of the casts must match the superclass parameter list exactly or fields get the
        // wrong views.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[25]
            , (View) bindings[26]
            , (TextView) bindings[29]
            , (CountdownView) bindings[4]
            , (TextView) bindings[15]
            , (TextView) bindings[27]
            , (TextView) bindings[13]
            , (TextView) bindings[28]
            , (TextView) bindings[12]
            , (TextView) bindings[16]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[10]
            , (TextView) bindings[23]
            , (RadiusLinearLayout) bindings[22]
            , (TextView) bindings[11]
            , (RadiusTextView) bindings[8]
            , (RadiusTextView) bindings[9]
            , (RadiusTextView) bindings[7]
            , (RadiusTextView) bindings[6]
            , (RadiusLinearLayout) bindings[24]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (LoadingLayoutBinding) bindings[21];
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView17 = (View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.orderCountDownView.setTag(null);
        this.orderDeliveryAddressTv.setTag(null);
        this.orderDeliveryTimeTv.setTag(null);
        this.orderMoneyTv.setTag(null);
        this.orderNumberTv.setTag(null);
        this.orderPayTypeTv.setTag(null);
        this.orderPlaceTimeTv.setTag(null);
        this.orderPurchaseNumberTv.setTag(null);
        this.orderTv.setTag(null);
        this.radius1Tv.setTag(null);
        this.radius2Tv.setTag(null);
        this.radius3Tv.setTag(null);
        this.radiusTv.setTag(null);
        // Attaches this binding to the root view so later lookups on that view find it.
        setRootTag(root);
        // Forces a first pass so every view gets a value even before a bean is set; that first
        // pass works from the null defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough for a full rebind, because executeBindings recomputes
                // everything when either bit of 0x3 is set.
                mDirtyFlags = 0x2L;
        }
        // The include keeps its own dirty state, so it has to be invalidated separately.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, so the result is true if either binding has
        // unapplied changes.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one this layout accepts; any other id returns false and
        // changes nothing. Passing a different type under id 2 throws ClassCastException at the
        // cast.
        if (2 == variableId) {
            setDetailsInfo((YddOrderDetailsBean.ResBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailsInfo(@Nullable YddOrderDetailsBean.ResBean DetailsInfo) {
        // The bean is stored before bit 0x1 is set; notifyPropertyChanged(2) then informs
        // observers, and requestRebind schedules executeBindings.
        this.mDetailsInfo = DetailsInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so no field change ever causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means changes made during this pass set
        // fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String detailsInfoGetBtStatus = null;
        String detailsInfoBtStatus1 = null;
        boolean detailsInfoGetBtStatusEqualsPayNow = false;
        boolean detailsInfoGetBtStatusEqualsOrderAgain = false;
        boolean payNowOrOrderAgain = false;
        int detailsInfoReceiveType = 0;
        boolean detailsInfoReceiveTypeInt1 = false;
        String deliveryTimeText = null;
        // Every value below comes from this one snapshot. When it is null, all reads are skipped
        // and the locals keep their defaults of false, 0 and null.
        YddOrderDetailsBean.ResBean detailsInfo = mDetailsInfo;
        String detailsInfoAddress = null;
        int mboundView3Visibility = 0;
        boolean detailsInfoIsHideCountDown = false;
        int detailsInfoTotalNum = 0;
        int detailsInfoOrderStatus = 0;
        boolean detailsInfoOrderStatusInt0 = false;
        String orderTvText = null;
        String stringFormatTotalNum = null;
        int radius3TvVisibility = 0;
        boolean textUtilsIsEmptyDetailsInfoBtStatus = false;
        boolean textUtilsIsEmptyDetailsInfoBtStatus1 = false;
        String detailsInfoReceiveName = null;
        String receiveNameText = null;
        int detailsInfoOrderRealPayPrice = 0;
        long detailsInfoOrderNeedPay = 0;
        int radius1TvVisibility = 0;
        int radius2TvVisibility = 0;
        String mboundView14Text = null;
        boolean detailsInfoIsDisplayLogistics = false;
        String detailsInfoFatherOrderId = null;
        String detailsInfoPhone = null;
        int orderCountDownViewVisibility = 0;
        int orderStatusViewsVisibility = 0;
        String realPayAmountText = null;
        String needPayAmountText = null;
        String orderMoneyText = null;
        String detailsInfoPayChannelDesc = null;
        int radiusTvVisibilityValue = 0;
        int radiusTvTextColor = 0;
        String detailsInfoOrderEdsc = null;
        String formatUnixTimeDetailsInfoGetCreatT = null;
        long detailsInfoCreatTime = 0;
        String detailsInfoOrderTitle = null;

        // Either bit 0x1 (new bean) or 0x2 (full rebind) triggers the whole recompute; there is no
        // per-field tracking.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, such as on the first pass, orderStatus stays 0 so the unpaid
                // branch is taken. The name-and-phone concatenation then gives the text "null
                // null", and the count text becomes "共0".
                if (detailsInfo != null) {
                    // read detailsInfo.isHideCountDown
                    detailsInfoIsHideCountDown = detailsInfo.isHideCountDown();
                    // read detailsInfo.btStatus
                    detailsInfoGetBtStatus = detailsInfo.getBtStatus();
                    // read detailsInfo.creatTime
                    detailsInfoCreatTime = detailsInfo.getCreatTime();
                    // read detailsInfo.displayLogistics
                    detailsInfoIsDisplayLogistics = detailsInfo.isDisplayLogistics();
                    // read detailsInfo.orderStatus
                    detailsInfoOrderStatus = detailsInfo.getOrderStatus();
                    // read detailsInfo.orderTitle
                    detailsInfoOrderTitle = detailsInfo.getOrderTitle();
                    // read detailsInfo.receiveType
                    detailsInfoReceiveType = detailsInfo.getReceiveType();
                    // read detailsInfo.receiveName
                    detailsInfoReceiveName = detailsInfo.getReceiveName();
                    // read detailsInfo.address
                    detailsInfoAddress = detailsInfo.getAddress();
                    // read detailsInfo.btStatus1
                    detailsInfoBtStatus1 = detailsInfo.getBtStatus1();
                    // read detailsInfo.totalNum
                    detailsInfoTotalNum = detailsInfo.getTotalNum();
                    // read detailsInfo.fatherOrderId
                    detailsInfoFatherOrderId = detailsInfo.getFatherOrderId();
                    // read detailsInfo.phone
                    detailsInfoPhone = detailsInfo.getPhone();
                    // read detailsInfo.payChannelDesc
                    detailsInfoPayChannelDesc = detailsInfo.getPayChannelDesc();
                    // read detailsInfo.orderEdsc
                    detailsInfoOrderEdsc = detailsInfo.getOrderEdsc();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(detailsInfoIsHideCountDown) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(detailsInfoIsDisplayLogistics) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


                // read detailsInfo.isHideCountDown ? View.VISIBLE : View.GONE
                mboundView3Visibility = ((detailsInfoIsHideCountDown) ? (View.VISIBLE) : (View.GONE));
                // read TextUtils.isEmpty(detailsInfo.btStatus)
                textUtilsIsEmptyDetailsInfoBtStatus = TextUtils.isEmpty(detailsInfoGetBtStatus);
                // read TimeUtils.formatUnixTime(detailsInfo.creatTime, "yyyy-MM-dd HH:mm:ss")
                formatUnixTimeDetailsInfoGetCreatT = TimeUtils.formatUnixTime(detailsInfoCreatTime, "yyyy-MM-dd HH:mm:ss");
                // read detailsInfo.isDisplayLogistics ? View.GONE : View.VISIBLE
                radius3TvVisibility = ((detailsInfoIsDisplayLogistics) ? (View.GONE) : (View.VISIBLE));
                // read detailsInfo.orderStatus == 0
                detailsInfoOrderStatusInt0 = (detailsInfoOrderStatus == 0);
                // read detailsInfo.receiveType == 1
                detailsInfoReceiveTypeInt1 = (detailsInfoReceiveType == 1);
                // read detailsInfo.receiveName + "  "
                receiveNameText = (detailsInfoReceiveName) + ("  ");
                // read TextUtils.isEmpty(detailsInfo.btStatus1)
                textUtilsIsEmptyDetailsInfoBtStatus1 = TextUtils.isEmpty(detailsInfoBtStatus1);
                // read "共" + detailsInfo.totalNum
                stringFormatTotalNum = ("共") + (detailsInfoTotalNum);
            if((dirtyFlags & 0x3L) != 0) {
                if(textUtilsIsEmptyDetailsInfoBtStatus) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            // Status 0 sets 0x20, so only orderNeedPay is formatted later; any other status sets
            // 0x10, so only orderRealPayPrice is formatted. The local bits are what steer the
            // blocks further down.
            if((dirtyFlags & 0x3L) != 0) {
                if(detailsInfoOrderStatusInt0) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(detailsInfoReceiveTypeInt1) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(textUtilsIsEmptyDetailsInfoBtStatus1) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }

                // equals is called only on a non-null btStatus; a null value or a non-matching
                // label leaves the flag false.
                if (detailsInfoGetBtStatus != null) {
                    // read detailsInfo.btStatus.equals("立即支付")
                    detailsInfoGetBtStatusEqualsPayNow = detailsInfoGetBtStatus.equals("立即支付");
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(detailsInfoGetBtStatusEqualsPayNow) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read TextUtils.isEmpty(detailsInfo.btStatus) ? View.GONE : View.VISIBLE
                radiusTvVisibilityValue = ((textUtilsIsEmptyDetailsInfoBtStatus) ? (View.GONE) : (View.VISIBLE));
                // read detailsInfo.orderStatus == 0 ? View.GONE : View.VISIBLE
                orderStatusViewsVisibility = ((detailsInfoOrderStatusInt0) ? (View.GONE) : (View.VISIBLE));
                // read detailsInfo.orderStatus == 0 ? View.VISIBLE : View.GONE
                orderCountDownViewVisibility = ((detailsInfoOrderStatusInt0) ? (View.VISIBLE) : (View.GONE));
                // read detailsInfo.orderStatus == 0 ? orderTv.getResources().getString(R.string.order_total5) : orderTv.getResources().getString(R.string.order_total4)
                orderTvText = ((detailsInfoOrderStatusInt0) ? (orderTv.getResources().getString(R.string.order_total5)) : (orderTv.getResources().getString(R.string.order_total4)));
                // read detailsInfo.receiveType == 1 ? mboundView14.getResources().getString(R.string.self_addressed) : mboundView14.getResources().getString(R.string.obligation_address)
                mboundView14Text = ((detailsInfoReceiveTypeInt1) ? (mboundView14.getResources().getString(R.string.self_addressed)) : (mboundView14.getResources().getString(R.string.obligation_address)));
                // read detailsInfo.receiveName + "  " + detailsInfo.phone
                deliveryTimeText = (receiveNameText) + (detailsInfoPhone);
                // read TextUtils.isEmpty(detailsInfo.btStatus1) ? View.GONE : View.VISIBLE
                radius1TvVisibility = ((textUtilsIsEmptyDetailsInfoBtStatus1) ? (View.GONE) : (View.VISIBLE));
        }

        // Reached only when orderStatus is non-zero. Otherwise realPayAmountText stays null, which
        // is harmless because orderMoneyText then takes needPayAmountText instead.
        if ((dirtyFlags & 0x10L) != 0) {

                if (detailsInfo != null) {
                    // read detailsInfo.orderRealPayPrice
                    detailsInfoOrderRealPayPrice = detailsInfo.getOrderRealPayPrice();
                }


                // read MoneyUtils.formatMoney((double) detailsInfo.orderRealPayPrice, 2)
                realPayAmountText = MoneyUtils.formatMoney(((double) (detailsInfoOrderRealPayPrice)), 2);
        }

        // This is the counterpart for orderStatus 0. orderNeedPay, a long, is widened to double
        // and formatted with argument 2.
        if ((dirtyFlags & 0x20L) != 0) {

                if (detailsInfo != null) {
                    // read detailsInfo.orderNeedPay
                    detailsInfoOrderNeedPay = detailsInfo.getOrderNeedPay();
                }


                // read MoneyUtils.formatMoney((double) detailsInfo.orderNeedPay, 2)
                needPayAmountText = MoneyUtils.formatMoney(((double) (detailsInfoOrderNeedPay)), 2);
        }

        // Bit 0x4 means btStatus did not equal the first literal; only then is the second literal
        // compared, so at most one extra equals runs per pass.
        if ((dirtyFlags & 0x4L) != 0) {

                if (detailsInfoGetBtStatus != null) {
                    // read detailsInfo.btStatus.equals("再来一单")
                    detailsInfoGetBtStatusEqualsOrderAgain = detailsInfoGetBtStatus.equals("再来一单");
                }
        }

        // payNowOrOrderAgain is true when btStatus equals either literal. For example, btStatus
        // equal to the first literal gives true without the second check: radius2Tv is then GONE
        // and radiusTv is colored vfb7812. Any other label shows radius2Tv and uses v8fc31f.
        if ((dirtyFlags & 0x3L) != 0) {

                // read detailsInfo.btStatus.equals("立即支付") ? true : detailsInfo.btStatus.equals("再来一单")
                payNowOrOrderAgain = ((detailsInfoGetBtStatusEqualsPayNow) ? (true) : (detailsInfoGetBtStatusEqualsOrderAgain));
                // read detailsInfo.orderStatus == 0 ? formatMoney(detailsInfo.orderNeedPay) : formatMoney(detailsInfo.orderRealPayPrice)
                orderMoneyText = ((detailsInfoOrderStatusInt0) ? (needPayAmountText) : (realPayAmountText));
            if((dirtyFlags & 0x3L) != 0) {
                if(payNowOrOrderAgain) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read payNowOrOrderAgain ? View.GONE : View.VISIBLE
                radius2TvVisibility = ((payNowOrOrderAgain) ? (View.GONE) : (View.VISIBLE));
                // read payNowOrOrderAgain ? @color/vfb7812 : @color/v8fc31f
                radiusTvTextColor = ((payNowOrOrderAgain) ? (getColorFromResource(this.radiusTv, R.color.vfb7812)) : (getColorFromResource(this.radiusTv, R.color.v8fc31f)));
        }
        // All view writes sit under the same 0x3 test, so a pass that only the include needed
        // leaves these views untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            // One visibility drives mboundView1, 17 and 18: GONE when orderStatus is 0 and VISIBLE
            // otherwise, the inverse of the count-down view.
            this.mboundView1.setVisibility(orderStatusViewsVisibility);
            TextViewBindingAdapter.setText(this.mboundView14, mboundView14Text);
            this.mboundView17.setVisibility(orderStatusViewsVisibility);
            this.mboundView18.setVisibility(orderStatusViewsVisibility);
            DataBindingAdapters.setYddText(this.mboundView2, null, detailsInfoOrderTitle, null, false);
            this.mboundView3.setVisibility(mboundView3Visibility);
            DataBindingAdapters.setYddText(this.mboundView5, null, detailsInfoOrderEdsc, null, false);
            this.orderCountDownView.setVisibility(orderCountDownViewVisibility);
            DataBindingAdapters.setYddText(this.orderDeliveryAddressTv, null, detailsInfoAddress, null, false);
            DataBindingAdapters.setYddText(this.orderDeliveryTimeTv, null, deliveryTimeText, null, false);
            // Unlike the other setYddText calls, this one also passes the money string resource
            // next to the amount chosen by orderStatus.
            DataBindingAdapters.setYddText(this.orderMoneyTv, orderMoneyTv.getResources().getString(R.string.money), orderMoneyText, null, false);
            DataBindingAdapters.setYddText(this.orderNumberTv, null, detailsInfoFatherOrderId, null, false);
            DataBindingAdapters.setYddText(this.orderPayTypeTv, null, detailsInfoPayChannelDesc, null, false);
            DataBindingAdapters.setYddText(this.orderPlaceTimeTv, null, formatUnixTimeDetailsInfoGetCreatT, null, false);
            // Here the count text is in the second argument and the order_total3 resource is in
            // the third, the reverse of the money call above.
            DataBindingAdapters.setYddText(this.orderPurchaseNumberTv, stringFormatTotalNum, orderPurchaseNumberTv.getResources().getString(R.string.order_total3), null, false);
            TextViewBindingAdapter.setText(this.orderTv, orderTvText);
            // radius1Tv shows btStatus1 and is GONE when that text is null or empty; for example,
            // "" hides it.
            TextViewBindingAdapter.setText(this.radius1Tv, detailsInfoBtStatus1);
            this.radius1Tv.setVisibility(radius1TvVisibility);
            this.radius2Tv.setVisibility(radius2TvVisibility);
            // radius3Tv is GONE when displayLogistics is true and VISIBLE otherwise.
            this.radius3Tv.setVisibility(radius3TvVisibility);
            TextViewBindingAdapter.setText(this.radiusTv, detailsInfoGetBtStatus);
            // radiusTv shows btStatus and likewise hides when btStatus is null or empty; its color
            // comes from payNowOrOrderAgain.
            this.radiusTv.setVisibility(radiusTvVisibilityValue);
            DataBindingAdapters.setCommText(this.radiusTv, 0, radiusTvTextColor);
        }
        // Runs the include's own pass after this binding's views are set, whether or not this
        // binding had dirty bits.
        executeBindingsOn(mboundView01);
    }
    // dirty flag: bit 0 marks a new detailsInfo, bit 1 a full rebind, higher bits record the branch taken by each expression
    public long mDirtyFlags = 0xffffffffffffffffL;
}
