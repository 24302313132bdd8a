/*
 * Holds typed references to the five views of the address loading layout and offers static ways to
 * get a binding for it. Each inflate or bind overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its sibling. That sibling hands
 * R.layout.address_loading_layout to ViewDataBinding and casts the result. No bindable variables
 * are declared, so the binding only exposes views.
 */
package com.draravia.ydd.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.draravia.commlib.widget.LoadingLayout;
import com.draravia.ydd.R;

/**
 * Generated DataBinder derived by Data Binding for UI layer.
 */
public abstract class AddressLoadingLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView loadingBk;
    @NonNull
    public final LoadingLayout loadingFrame;
    @NonNull
    public final SVGAImageView loadingProgress;
    @NonNull
    public final Button loadingReload;
    @NonNull
    public final TextView loadingTips;

     /**
      * Stores each view passed in; the subclass supplies them from its mapped view array.
      */
     public AddressLoadingLayoutBinding(Object bindingComponent, View root, int localFieldCount
        ,  ImageView loadingBk
        ,  LoadingLayout loadingFrame
        ,  SVGAImageView loadingProgress
        ,  Button loadingReload
        ,  TextView loadingTips
    ) {
        super(bindingComponent, root, localFieldCount);
        this.loadingBk = loadingBk;
        this.loadingFrame = loadingFrame;
        this.loadingProgress = loadingProgress;
        this.loadingReload = loadingReload;
        this.loadingTips = loadingTips;
    }

    public static AddressLoadingLayoutBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddressLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AddressLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and does not attach, so the caller must add the root to a
        // hierarchy itself.
        return (AddressLoadingLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.address_loading_layout, null, false, bindingComponent);
    }

    @NonNull
    public static AddressLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,  @Nullable ViewGroup parent,  boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AddressLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,  boolean attachToParent, @Nullable Object bindingComponent) {
        // With attachToParent true the root is added to parent; either way a non-null parent
        // supplies the layout params.
        return (AddressLoadingLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.address_loading_layout, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    public static AddressLoadingLayoutBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Returns the binding for a view already inflated from this layout; the cast depends on
        // the layout id matching.
        return (AddressLoadingLayoutBinding)ViewDataBinding.bind(bindingComponent, root, R.layout.address_loading_layout);
    }
}
