/*
 * Holds the views of the adapter_ydd_order layout and the order item bound to them. It also offers
 * static factories that inflate or bind that layout. Each inflate overload ends in inflateInternal
 * with R.layout.adapter_ydd_order. The shorter inflate forms and the one-argument bind pass the
 * default component taken from DataBindingUtil. Subclasses supply setYddOrderInfo.
 */
package com.draravia.ydd.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.YddOrderBean;

public abstract class AdapterYddOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView adapterYddOrderContentTv;

  @NonNull
  public final TextView adapterYddOrderFuzhiTv;

  @NonNull
  public final ImageView adapterYddOrderGoodsIm;

  @NonNull
  public final TextView adapterYddOrderOrderNumberTv;

  @NonNull
  public final TextView adapterYddOrderStatusTv;

  @NonNull
  public final TextView adapterYddOrderTime;

  @NonNull
  public final RadiusTextView adapterYddOrderType1Tv;

  @NonNull
  public final RadiusTextView adapterYddOrderType2Tv;

  @NonNull
  public final RadiusTextView adapterYddOrderTypeTv;

  @NonNull
  public final View line;

  @Bindable
  public YddOrderBean.ResBean.ListBean mYddOrderInfo;

  public AdapterYddOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adapterYddOrderContentTv, TextView adapterYddOrderFuzhiTv,
      ImageView adapterYddOrderGoodsIm, TextView adapterYddOrderOrderNumberTv,
      TextView adapterYddOrderStatusTv, TextView adapterYddOrderTime,
      RadiusTextView adapterYddOrderType1Tv, RadiusTextView adapterYddOrderType2Tv,
      RadiusTextView adapterYddOrderTypeTv, View line) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.adapterYddOrderContentTv = adapterYddOrderContentTv;
    this.adapterYddOrderFuzhiTv = adapterYddOrderFuzhiTv;
    this.adapterYddOrderGoodsIm = adapterYddOrderGoodsIm;
    this.adapterYddOrderOrderNumberTv = adapterYddOrderOrderNumberTv;
    this.adapterYddOrderStatusTv = adapterYddOrderStatusTv;
    this.adapterYddOrderTime = adapterYddOrderTime;
    this.adapterYddOrderType1Tv = adapterYddOrderType1Tv;
    this.adapterYddOrderType2Tv = adapterYddOrderType2Tv;
    this.adapterYddOrderTypeTv = adapterYddOrderTypeTv;
    this.line = line;
  }

  /**
   * getYddOrderInfo reads mYddOrderInfo, so an implementation must store the value there for the
   * getter to see it.
   */
  public abstract void setYddOrderInfo(@Nullable YddOrderBean.ResBean.ListBean yddOrderInfo);

  @Nullable
  public YddOrderBean.ResBean.ListBean getYddOrderInfo() {
    return mYddOrderInfo;
  }

  @NonNull
  public static AdapterYddOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, the inflater still uses root to build the
    // inflated view's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterYddOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterYddOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; the type argument narrows the
    // result to this class.
    return ViewDataBinding.<AdapterYddOrderBinding>inflateInternal(inflater, R.layout.adapter_ydd_order, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdapterYddOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false mean the view is not attached to any parent, so the root element's
    // layout params are not applied.
    return ViewDataBinding.<AdapterYddOrderBinding>inflateInternal(inflater, R.layout.adapter_ydd_order, null, false, component);
  }

  public static AdapterYddOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterYddOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id tells the binding lookup which layout the view came from; the cast
    // narrows the result to this class.
    return (AdapterYddOrderBinding)bind(component, view, R.layout.adapter_ydd_order);
  }
}
