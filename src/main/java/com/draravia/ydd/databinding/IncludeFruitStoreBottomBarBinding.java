package com.draravia.ydd.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draravia.fruit.widget.FruitStoreDetailBottomBarView;
import com.draravia.ydd.R;

/**
 * View references for R.layout.include_fruit_store_bottom_bar, the bottom bar included by the goods
 * detail screen.
 */
public abstract class IncludeFruitStoreBottomBarBinding extends ViewDataBinding {

    @NonNull
    public final FruitStoreDetailBottomBarView detailBottomBar;

    public IncludeFruitStoreBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FruitStoreDetailBottomBarView detailBottomBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailBottomBar = detailBottomBar;
    }

    @NonNull
    public static IncludeFruitStoreBottomBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeFruitStoreBottomBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeFruitStoreBottomBarBinding>inflateInternal(inflater, R.layout.include_fruit_store_bottom_bar, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeFruitStoreBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeFruitStoreBottomBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<IncludeFruitStoreBottomBarBinding>inflateInternal(inflater, R.layout.include_fruit_store_bottom_bar, null, false, component);
    }

    public static IncludeFruitStoreBottomBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeFruitStoreBottomBarBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeFruitStoreBottomBarBinding)bind(component, view, R.layout.include_fruit_store_bottom_bar);
    }
}
