/*
 * Declares the single rounded text view of the order_tag_item layout and its OrderEvaluationBean
 * value, plus the static inflate and bind entry points. The non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated ones. Those pass
 * R.layout.order_tag_item to ViewDataBinding.inflateInternal or bind. The bean is stored in
 * mOrderTag, and only the abstract setter leads to a view update, not a direct write to the field.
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

import com.aries.ui.view.radius.RadiusTextView;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.OrderEvaluationBean;

public abstract class OrderTagItemBinding extends ViewDataBinding {
  @NonNull
  public final RadiusTextView orderTagTv;

  /**
   * The getter returns the last value passed to setOrderTag, or null before any value has been
   * set.
   */
  @Bindable
  public OrderEvaluationBean mOrderTag;

  /**
   * orderTagTv is the only view exposed here, and the subclass holds the root layout itself.
   */
  public OrderTagItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadiusTextView orderTagTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderTagTv = orderTagTv;
  }

  public abstract void setOrderTag(@Nullable OrderEvaluationBean orderTag);

  @Nullable
  public OrderEvaluationBean getOrderTag() {
    return mOrderTag;
  }

  @NonNull
  public static OrderTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static OrderTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderTagItemBinding>inflateInternal(inflater, R.layout.order_tag_item, root, attachToRoot, component);
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static OrderTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OrderTagItemBinding>inflateInternal(inflater, R.layout.order_tag_item, null, false, component);
  }

  /**
   * The cast in the two-argument overload assumes the view was inflated from order_tag_item.
   */
  public static OrderTagItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static OrderTagItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderTagItemBinding)bind(component, view, R.layout.order_tag_item);
  }
}
