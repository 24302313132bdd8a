/*
 * Declares typed references to the 21 views of the order-details layout and one bindable variable,
 * the YddOrderDetailsBean.ResBean that the layout displays. Instances come from the inflate and
 * bind factories. These hand R.layout.activity_ydd_order_details to ViewDataBinding, which builds
 * the concrete subclass and passes the views to the constructor. Data reaches the views through
 * setDetailsInfo, which is abstract here so a concrete subclass can store the bean and refresh its
 * bound views. getDetailsInfo returns whatever was last stored.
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
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.YddOrderDetailsBean;

public abstract class ActivityYddOrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView activityYddOrderDetailsRv;

  /**
   * Typed as a plain View, so callers get only the View API on it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView orderCopyTv;

  @NonNull
  public final CountdownView orderCountDownView;

  @NonNull
  public final TextView orderDeliveryAddressTv;

  @NonNull
  public final TextView orderDeliveryIphoneTv;

  @NonNull
  public final TextView orderDeliveryTimeTv;

  @NonNull
  public final TextView orderDeliveryTypeTv;

  @NonNull
  public final TextView orderMoneyTv;

  @NonNull
  public final TextView orderNumberTv;

  @NonNull
  public final TextView orderPayTypeTv;

  @NonNull
  public final TextView orderPlaceTimeTv;

  @NonNull
  public final TextView orderPurchaseNumberTv;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final RadiusLinearLayout orderTipsTe;

  @NonNull
  public final TextView orderTv;

  @NonNull
  public final RadiusTextView radius1Tv;

  @NonNull
  public final RadiusTextView radius2Tv;

  @NonNull
  public final RadiusTextView radius3Tv;

  @NonNull
  public final RadiusTextView radiusTv;

  @NonNull
  public final RadiusLinearLayout rediusLinearLayout;

  /**
   * The current bean, null until a non-null one is passed to setDetailsInfo. It is public, but
   * getDetailsInfo is the accessor callers use.
   */
  @Bindable
  public YddOrderDetailsBean.ResBean mDetailsInfo;

  public ActivityYddOrderDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView activityYddOrderDetailsRv, View line, TextView orderCopyTv,
      CountdownView orderCountDownView, TextView orderDeliveryAddressTv,
      TextView orderDeliveryIphoneTv, TextView orderDeliveryTimeTv, TextView orderDeliveryTypeTv,
      TextView orderMoneyTv, TextView orderNumberTv, TextView orderPayTypeTv,
      TextView orderPlaceTimeTv, TextView orderPurchaseNumberTv, TextView orderTime,
      RadiusLinearLayout orderTipsTe, TextView orderTv, RadiusTextView radius1Tv,
      RadiusTextView radius2Tv, RadiusTextView radius3Tv, RadiusTextView radiusTv,
      RadiusLinearLayout rediusLinearLayout) {
    // _localFieldCount tells ViewDataBinding how many observable slots to reserve for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityYddOrderDetailsRv = activityYddOrderDetailsRv;
    this.line = line;
    this.orderCopyTv = orderCopyTv;
    this.orderCountDownView = orderCountDownView;
    this.orderDeliveryAddressTv = orderDeliveryAddressTv;
    this.orderDeliveryIphoneTv = orderDeliveryIphoneTv;
    this.orderDeliveryTimeTv = orderDeliveryTimeTv;
    this.orderDeliveryTypeTv = orderDeliveryTypeTv;
    this.orderMoneyTv = orderMoneyTv;
    this.orderNumberTv = orderNumberTv;
    this.orderPayTypeTv = orderPayTypeTv;
    this.orderPlaceTimeTv = orderPlaceTimeTv;
    this.orderPurchaseNumberTv = orderPurchaseNumberTv;
    this.orderTime = orderTime;
    this.orderTipsTe = orderTipsTe;
    this.orderTv = orderTv;
    this.radius1Tv = radius1Tv;
    this.radius2Tv = radius2Tv;
    this.radius3Tv = radius3Tv;
    this.radiusTv = radiusTv;
    this.rediusLinearLayout = rediusLinearLayout;
  }

  /**
   * Implemented in the concrete subclass, which stores the bean in mDetailsInfo and schedules the
   * views to update; null is accepted.
   */
  public abstract void setDetailsInfo(@Nullable YddOrderDetailsBean.ResBean detailsInfo);

  @Nullable
  public YddOrderDetailsBean.ResBean getDetailsInfo() {
    // Returns the stored reference, without copying the bean.
    return mDetailsInfo;
  }

  @NonNull
  public static ActivityYddOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityYddOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityYddOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build, and the result is returned
    // typed as this abstract class.
    return ViewDataBinding.<ActivityYddOrderDetailsBinding>inflateInternal(inflater, R.layout.activity_ydd_order_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityYddOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload, with no parent and no attachment.
    return ViewDataBinding.<ActivityYddOrderDetailsBinding>inflateInternal(inflater, R.layout.activity_ydd_order_details, null, false, component);
  }

  public static ActivityYddOrderDetailsBinding bind(@NonNull View view) {
    // Uses the default component, matching what the inflate factories use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYddOrderDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_ydd_order_details layout for this lookup and cast to
    // yield this type.
    return (ActivityYddOrderDetailsBinding)bind(component, view, R.layout.activity_ydd_order_details);
  }
}
