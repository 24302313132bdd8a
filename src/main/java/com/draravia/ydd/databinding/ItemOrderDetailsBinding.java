/*
 * Declares the views and the one goods variable of the item_order_details layout as an abstract
 * binding, and gives the static ways to inflate that layout or attach to a view already built from
 * it. Every inflate and bind path ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_order_details. The shorter overloads only add
 * DataBindingUtil.getDefaultComponent() before they delegate. The goods value lives in
 * mOrderDetailsGoods, but storing it and scheduling the view update belongs to the abstract
 * setter, so callers must go through setOrderDetailsGoods rather than write the field.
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

import com.draravia.ydd.R;
import com.draravia.ydd.bean.YddOrderDetailsBean;

public abstract class ItemOrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView discountMoneyTv;

  @NonNull
  public final TextView discountNameTv;

  @NonNull
  public final TextView itmeOrderAddressDetailsContentTv;

  @NonNull
  public final ImageView itmeOrderAddressDetailsIm;

  @NonNull
  public final TextView itmeOrderAddressDetailsLabelTv;

  @NonNull
  public final TextView itmeOrderAddressDetailsMoneyTv;

  @NonNull
  public final TextView itmeOrderAddressDetailsNumberTv;

  @NonNull
  public final View line1;

  /**
   * Read back by getOrderDetailsGoods. Writing this field directly leaves the views unchanged,
   * because only the subclass setter sets the dirty flag and requests a rebind.
   */
  @Bindable
  public YddOrderDetailsBean.ResBean.GoodsInfoBean mOrderDetailsGoods;

  /**
   * Receives the views already found in the inflated layout, in the order a subclass passes them,
   * and keeps them in the public final fields. _localFieldCount goes on to ViewDataBinding for
   * tracking observed fields.
   */
  public ItemOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView discountMoneyTv, TextView discountNameTv, TextView itmeOrderAddressDetailsContentTv,
      ImageView itmeOrderAddressDetailsIm, TextView itmeOrderAddressDetailsLabelTv,
      TextView itmeOrderAddressDetailsMoneyTv, TextView itmeOrderAddressDetailsNumberTv, View line1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discountMoneyTv = discountMoneyTv;
    this.discountNameTv = discountNameTv;
    this.itmeOrderAddressDetailsContentTv = itmeOrderAddressDetailsContentTv;
    this.itmeOrderAddressDetailsIm = itmeOrderAddressDetailsIm;
    this.itmeOrderAddressDetailsLabelTv = itmeOrderAddressDetailsLabelTv;
    this.itmeOrderAddressDetailsMoneyTv = itmeOrderAddressDetailsMoneyTv;
    this.itmeOrderAddressDetailsNumberTv = itmeOrderAddressDetailsNumberTv;
    this.line1 = line1;
  }

  /**
   * Implementations store the value and schedule a rebind, and null is accepted.
   */
  public abstract void setOrderDetailsGoods(@Nullable YddOrderDetailsBean.ResBean.GoodsInfoBean orderDetailsGoods);

  @Nullable
  public YddOrderDetailsBean.ResBean.GoodsInfoBean getOrderDetailsGoods() {
    return mOrderDetailsGoods;
  }

  @NonNull
  public static ItemOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component so that the deprecated four-argument overload does the
    // actual inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the item's root layout parameters are not
    // resolved against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ItemOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderDetailsBinding>inflateInternal(inflater, R.layout.item_order_details, root, attachToRoot, component);
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ItemOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOrderDetailsBinding>inflateInternal(inflater, R.layout.item_order_details, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from item_order_details instead of inflating
   * again. The cast in the two-argument overload assumes the view came from that layout.
   */
  public static ItemOrderDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static ItemOrderDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOrderDetailsBinding)bind(component, view, R.layout.item_order_details);
  }
}
