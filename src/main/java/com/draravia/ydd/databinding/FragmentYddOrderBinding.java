package com.draravia.ydd.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draravia.ydd.R;

/**
 * View references for R.layout.fragment_ydd_order: the order list of one tab, under a refresh
 * layout, with the included loading layout.
 */
public abstract class FragmentYddOrderBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView fragmentOrderRecyclerView;

    @NonNull
    public final SmartRefreshLayout fragmentOrderRefreshLayout;

    public FragmentYddOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView fragmentOrderRecyclerView, SmartRefreshLayout fragmentOrderRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentOrderRecyclerView = fragmentOrderRecyclerView;
        this.fragmentOrderRefreshLayout = fragmentOrderRefreshLayout;
    }

    @NonNull
    public static FragmentYddOrderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentYddOrderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentYddOrderBinding>inflateInternal(inflater, R.layout.fragment_ydd_order, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentYddOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentYddOrderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentYddOrderBinding>inflateInternal(inflater, R.layout.fragment_ydd_order, null, false, component);
    }

    public static FragmentYddOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentYddOrderBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentYddOrderBinding)bind(component, view, R.layout.fragment_ydd_order);
    }
}
