/*
 * Declares the typed view fields and the bindable coupon item for the adapter_item_coupon layout,
 * along with static helpers that create or attach the binding. Every inflate overload ends in
 * inflateInternal with that layout, and the bind overloads wrap an existing view. Both fall back
 * to DataBindingUtil.getDefaultComponent() when no component is given. Because the class is
 * abstract, setCouponBran and the view updates are left to a subclass.
 */
package com.draravia.ydd.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.draravia.commlib.widget.TagTextView;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.mine.CouponListBean;
import com.draravia.ydd.widget.SingleLineZoomTextView;

public abstract class AdapterItemCouponBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraint;
    @NonNull
    public final TextView couponFree;
    @NonNull
    public final LinearLayout couponMoneyLayout;
    @NonNull
    public final SingleLineZoomTextView couponMoneyTv;
    @NonNull
    public final TagTextView couponNameTv;
    @NonNull
    public final CheckBox couponRuleChechbox;
    @NonNull
    public final TextView couponRuleTitleTv;
    @NonNull
    public final TextView couponRuleTv;
    @NonNull
    public final TextView couponTimeTv;
    @NonNull
    public final RadiusTextView couponUseTv;
    @NonNull
    public final TextView line;
    @NonNull
    public final TextView symbol;
    @NonNull
    public final ConstraintLayout wwww;
    /**
     * The bindable item read by getCouponBran; since its setter is abstract, how it is stored and
     * which views it updates are decided by the subclass.
     */
    @Bindable
    public CouponListBean.ResBean.CouponItemBean mCouponBran;

    /**
     * The views arrive already resolved from the mapped layout, and each field just keeps its
     * reference; _localFieldCount is passed straight to ViewDataBinding as the number of observed
     * fields.
     */
    public AdapterItemCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout constraint, TextView couponFree, LinearLayout couponMoneyLayout,
        SingleLineZoomTextView couponMoneyTv, TagTextView couponNameTv, CheckBox couponRuleChechbox,
        TextView couponRuleTitleTv, TextView couponRuleTv, TextView couponTimeTv,
        RadiusTextView couponUseTv, TextView line, TextView symbol, ConstraintLayout wwww) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraint = constraint;
        this.couponFree = couponFree;
        this.couponMoneyLayout = couponMoneyLayout;
        this.couponMoneyTv = couponMoneyTv;
        this.couponNameTv = couponNameTv;
        this.couponRuleChechbox = couponRuleChechbox;
        this.couponRuleTitleTv = couponRuleTitleTv;
        this.couponRuleTv = couponRuleTv;
        this.couponTimeTv = couponTimeTv;
        this.couponUseTv = couponUseTv;
        this.line = line;
        this.symbol = symbol;
        this.wwww = wwww;
    }

    @Nullable
    public CouponListBean.ResBean.CouponItemBean getCouponBran() {
        return mCouponBran;
    }

    public abstract void setCouponBran(@Nullable CouponListBean.ResBean.CouponItemBean couponBran);

    @NonNull
    public static AdapterItemCouponBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the row is not added to any view
        // group here.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterItemCouponBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (AdapterItemCouponBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_item_coupon, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static AdapterItemCouponBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated view is added to root; the result is cast to
        // this abstract type.
        return (AdapterItemCouponBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_item_coupon, root, attachToRoot, bindingComponent);
    }

    public static AdapterItemCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterItemCouponBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result is cast to this class, so the view must come from the adapter_item_coupon
        // layout for the cast to hold.
        return (AdapterItemCouponBinding)bind(bindingComponent, view, R.layout.adapter_item_coupon);
    }
}
