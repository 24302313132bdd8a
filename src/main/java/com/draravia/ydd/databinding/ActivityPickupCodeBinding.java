/*
 * Holds the pickup code screen's binding, which exposes only the ivQrcode image view from
 * activity_pickup_code and offers static inflate and bind entry points. The overloads that take no
 * component supply DataBindingUtil's default component. Every path ends in ViewDataBinding's
 * inflateInternal or bind with that layout id.
 */
package com.draravia.ydd.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.draravia.ydd.R;

public abstract class ActivityPickupCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQrcode;

  /**
   * Keeps the image view reference passed in by the concrete binding.
   */
  public ActivityPickupCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivQrcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQrcode = ivQrcode;
  }

  @NonNull
  public static ActivityPickupCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached: no parent and no attachment.
   */
  @NonNull
  public static ActivityPickupCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickupCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPickupCodeBinding>inflateInternal(inflater, R.layout.activity_pickup_code, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPickupCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPickupCodeBinding>inflateInternal(inflater, R.layout.activity_pickup_code, root, attachToRoot, component);
  }

  /**
   * The view should come from activity_pickup_code, since that layout id selects which binding is
   * built for it.
   */
  public static ActivityPickupCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPickupCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPickupCodeBinding)bind(component, view, R.layout.activity_pickup_code);
  }
}
