/*
 * Holds typed references to the sixteen views of the mine layout, among them image views, a
 * RecyclerView, radius layouts and text views, plus one bindable MineViewModel variable. The
 * binding is built by inflating activity_mine or by binding an existing view of that layout;
 * overloads without a component fill in the default one and forward to those that take it. The
 * view fields are final and set once in the constructor. setViewModel is left abstract, so a
 * subclass decides how a new model is stored and applied, while getViewModel reads mViewModel
 * back.
 */
package com.draravia.ydd.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.draravia.fruit.viewmodel.MineViewModel;
import com.draravia.ydd.R;

public abstract class ActivityMineBinding extends ViewDataBinding {

    @NonNull
    public final TextView mineCustomerPhone;

    @NonNull
    public final TextView mineCustomerWx;

    @NonNull
    public final ImageView mineIvClose;

    @NonNull
    public final ImageView mineIvPhoto;

    @NonNull
    public final ImageView mineIvSetting;

    @NonNull
    public final RadiusLinearLayout mineLlCustomerContent;

    @NonNull
    public final RecyclerView mineRecycle;

    @NonNull
    public final RadiusRelativeLayout mineRlAds;

    @NonNull
    public final RelativeLayout mineRlCall;

    @NonNull
    public final RelativeLayout mineRlCopyWX;

    @NonNull
    public final RadiusRelativeLayout mineRlCustomer;

    @NonNull
    public final RadiusRelativeLayout mineRlMeal;

    @NonNull
    public final RadiusRelativeLayout mineRlRecycle;

    @NonNull
    public final TextView mineTvCoin;

    @NonNull
    public final TextView mineTvDesc;

    @NonNull
    public final TextView mineTvName;

    /**
     * Null until something assigns it, as the constructor leaves it untouched.
     */
    @Bindable
    public MineViewModel mViewModel;

    /**
     * Parameters follow alphabetical field order; of the same-typed ones, such as the five
     * RadiusRelativeLayout or RelativeLayout views, a swapped pair compiles but lands in the wrong
     * fields.
     */
    public ActivityMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView mineCustomerPhone, TextView mineCustomerWx, ImageView mineIvClose,
        ImageView mineIvPhoto, ImageView mineIvSetting, RadiusLinearLayout mineLlCustomerContent,
        RecyclerView mineRecycle, RadiusRelativeLayout mineRlAds, RelativeLayout mineRlCall,
        RelativeLayout mineRlCopyWX, RadiusRelativeLayout mineRlCustomer,
        RadiusRelativeLayout mineRlMeal, RadiusRelativeLayout mineRlRecycle,
        TextView mineTvCoin, TextView mineTvDesc, TextView mineTvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mineCustomerPhone = mineCustomerPhone;
        this.mineCustomerWx = mineCustomerWx;
        this.mineIvClose = mineIvClose;
        this.mineIvPhoto = mineIvPhoto;
        this.mineIvSetting = mineIvSetting;
        this.mineLlCustomerContent = mineLlCustomerContent;
        this.mineRecycle = mineRecycle;
        this.mineRlAds = mineRlAds;
        this.mineRlCall = mineRlCall;
        this.mineRlCopyWX = mineRlCopyWX;
        this.mineRlCustomer = mineRlCustomer;
        this.mineRlMeal = mineRlMeal;
        this.mineRlRecycle = mineRlRecycle;
        this.mineTvCoin = mineTvCoin;
        this.mineTvDesc = mineTvDesc;
        this.mineTvName = mineTvName;
    }

    @NonNull
    public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null when none has been set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root lends layout parameters; the inflated view is added to it only when attachToRoot is
        // true.
        return ViewDataBinding.<ActivityMineBinding>inflateInternal(inflater, R.layout.activity_mine, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the root has no container layout parameters.
        return ViewDataBinding.<ActivityMineBinding>inflateInternal(inflater, R.layout.activity_mine, null, false, component);
    }

    public static ActivityMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMineBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_mine, since the lookup is keyed by
        // that layout id.
        return (ActivityMineBinding)bind(component, view, R.layout.activity_mine);
    }

    /**
     * Accepts null, so implementations must handle a cleared model.
     */
    public abstract void setViewModel(@Nullable MineViewModel viewModel);

    @Nullable
    public MineViewModel getViewModel() {
        // Returns the field as it stands, which is null before any model is set.
        return mViewModel;
    }
}
