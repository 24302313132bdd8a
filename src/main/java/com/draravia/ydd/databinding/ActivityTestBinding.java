/*
 * Declares the views and the single bindable variable of the test layout: a RelativeLayout, a
 * TextView and a TestViewModel. Callers create it with the inflate or bind factories, which
 * resolve R.layout.activity_test through ViewDataBinding, and then supply data through
 * setViewModel. The body of setViewModel lives in the concrete subclass; getViewModel just returns
 * the stored field.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draravia.ydd.R;
import com.draravia.ydd.test.TestViewModel;

public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvName;

  /**
   * Set by setViewModel in the subclass and read there on each bind pass, text edit and click. A
   * null value leaves the bound text null and makes clicks do nothing.
   */
  @Bindable
  public TestViewModel mViewModel;

  /**
   * ActivityTestBindingImpl passes 2 for _localFieldCount: one observer slot each for the content
   * and userName fields.
   */
  public ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlContent, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlContent = rlContent;
    this.tvName = tvName;
  }

  /**
   * Left abstract so the subclass can also set its dirty flag and schedule a rebind whenever the
   * model is replaced.
   */
  public abstract void setViewModel(@Nullable TestViewModel viewModel);

  @Nullable
  public TestViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, null, false, component);
  }

  public static ActivityTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_test layout, or the lookup for this layout id does not
    // yield this type.
    return (ActivityTestBinding)bind(component, view, R.layout.activity_test);
  }
}
