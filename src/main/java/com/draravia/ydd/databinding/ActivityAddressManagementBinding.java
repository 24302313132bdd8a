/*
 * Binds the address management layout (R.layout.activity_address_management) to its two id-bearing
 * views, a RecyclerView and an add-address TextView, and declares no bindable variables. The
 * inflate overloads end in inflateInternal with that layout id, and the bind overloads end in
 * ViewDataBinding.bind with the same id, so the runtime supplies the concrete subclass.
 */
package com.draravia.ydd.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draravia.ydd.R;

public abstract class ActivityAddressManagementBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView activityAddressManagementRv;

  @NonNull
  public final TextView addressTvAdd;

  /**
   * The subclass supplies both views already cast from its mapped bindings array, and
   * _localFieldCount tells the base class how many observable local fields to track.
   */
  public ActivityAddressManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView activityAddressManagementRv, TextView addressTvAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityAddressManagementRv = activityAddressManagementRv;
    this.addressTvAdd = addressTvAdd;
  }

  @NonNull
  public static ActivityAddressManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddressManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddressManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and attachToRoot false mean the layout root's layout params are not resolved
    // against a parent.
    return ViewDataBinding.<ActivityAddressManagementBinding>inflateInternal(inflater, R.layout.activity_address_management, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAddressManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddressManagementBinding>inflateInternal(inflater, R.layout.activity_address_management, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated activity_address_management layout for the cast in
   * the overload below to succeed.
   */
  public static ActivityAddressManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddressManagementBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddressManagementBinding)bind(component, view, R.layout.activity_address_management);
  }
}
