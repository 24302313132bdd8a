/*
 * Gives typed access to the two views of the coupon-list layout, a SlidingTabLayout and a
 * ViewPager, and builds the binding either by inflating activity_coupon_list or by binding a view
 * already inflated from it. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that take one, which pass the
 * layout id to the ViewDataBinding helpers.
 */
package com.draravia.ydd.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.draravia.ydd.R;

public abstract class ActivityCouponListBinding extends ViewDataBinding {

    @NonNull
    public final SlidingTabLayout mTabLayout;

    @NonNull
    public final ViewPager mViewPager;

    /**
     * Keeps the views found by the subclass in final fields; _localFieldCount goes to the base
     * class, which uses it for its tracking of observed fields.
     */
    public ActivityCouponListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SlidingTabLayout mTabLayout, ViewPager mViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTabLayout = mTabLayout;
        this.mViewPager = mViewPager;
    }

    @NonNull
    public static ActivityCouponListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCouponListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters and the inflated view is not
        // added to it.
        return ViewDataBinding.<ActivityCouponListBinding>inflateInternal(inflater, R.layout.activity_coupon_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCouponListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCouponListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the returned root gets no layout parameters from a
        // container.
        return ViewDataBinding.<ActivityCouponListBinding>inflateInternal(inflater, R.layout.activity_coupon_list, null, false, component);
    }

    public static ActivityCouponListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCouponListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_coupon_list, because the lookup is
        // keyed by the layout id passed here.
        return (ActivityCouponListBinding)bind(component, view, R.layout.activity_coupon_list);
    }
}
