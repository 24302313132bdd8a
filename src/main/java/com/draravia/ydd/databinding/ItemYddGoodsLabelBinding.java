/*
 * Declares the frame and the text view of the item_ydd_goods_label layout together with one String
 * value, and supplies the static ways to inflate that layout or attach to a view already built
 * from it. The shorter inflate and bind overloads pass DataBindingUtil.getDefaultComponent() to
 * the deprecated ones. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.item_ydd_goods_label. The string is held in mItemData, but only the abstract setter
 * updates the views.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draravia.ydd.R;

public abstract class ItemYddGoodsLabelBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView textView;

  /**
   * Read back by getItemData, and it holds whatever the setter last received, including null.
   * Assigning the field directly does not refresh the text.
   */
  @Bindable
  public String mItemData;

  /**
   * Keeps the two views that a subclass found in the inflated layout. In the shown subclass the
   * frame is the layout's root.
   */
  public ItemYddGoodsLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  public abstract void setItemData(@Nullable String itemData);

  @Nullable
  public String getItemData() {
    return mItemData;
  }

  @NonNull
  public static ItemYddGoodsLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemYddGoodsLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ItemYddGoodsLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemYddGoodsLabelBinding>inflateInternal(inflater, R.layout.item_ydd_goods_label, root, attachToRoot, component);
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ItemYddGoodsLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemYddGoodsLabelBinding>inflateInternal(inflater, R.layout.item_ydd_goods_label, null, false, component);
  }

  /**
   * The cast in the two-argument overload assumes the view was inflated from item_ydd_goods_label.
   */
  public static ItemYddGoodsLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static ItemYddGoodsLabelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemYddGoodsLabelBinding)bind(component, view, R.layout.item_ydd_goods_label);
  }
}
