/*
 * Holds the order evaluation screen's binding: final handles to the views with ids in
 * activity_order_evaluation, the bindable comment record mData, and static entry points that
 * inflate that layout or bind an existing view. The overloads that take no component supply
 * DataBindingUtil's default component. Every overload ends in ViewDataBinding's inflateInternal or
 * bind with R.layout.activity_order_evaluation. setData is left to the concrete subclass, which
 * decides how mData reaches the views.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.draravia.commlib.widget.ClearEditText;
import com.draravia.commlib.widget.StarBar;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.CommentInfoBean;

public abstract class ActivityOrderEvaluationBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox businessAnonymousCheckBox;

  @NonNull
  public final RadiusTextView dissatisfiedTv;

  @NonNull
  public final ClearEditText evaluationEd;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final CheckBox riderAnonymousCheckBox;

  @NonNull
  public final RadiusTextView satisfiedTv;

  /**
   * The three star bars below pair with starBarTitleTv, starBarTitleTv1 and starBarTitleTv2 in the
   * same numbering.
   */
  @NonNull
  public final StarBar starBar;

  @NonNull
  public final StarBar starBar1;

  @NonNull
  public final StarBar starBar2;

  @NonNull
  public final TextView starBarTitleTv;

  @NonNull
  public final TextView starBarTitleTv1;

  @NonNull
  public final TextView starBarTitleTv2;

  @NonNull
  public final TextView submitEvaluationTv;

  @NonNull
  public final RecyclerView tagRecyclerView;

  // The layout's com.draravia.ydd.widget.ImageUploadView (a LinearLayout); typed by its superclass while
  // ImageUploadView is left out of the build.
  @NonNull
  public final LinearLayout uploadView;

  /**
   * Read by getData and written by the subclass's setData; it stays null until a record is set.
   */
  @Bindable
  public CommentInfoBean.ResBean mData;

  /**
   * Only stores the view references it is given; the caller must pass them in this parameter
   * order, since several share a type and a swap would compile without error.
   */
  public ActivityOrderEvaluationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox businessAnonymousCheckBox, RadiusTextView dissatisfiedTv,
      ClearEditText evaluationEd, LinearLayout layout, CheckBox riderAnonymousCheckBox,
      RadiusTextView satisfiedTv, StarBar starBar, StarBar starBar1, StarBar starBar2,
      TextView starBarTitleTv, TextView starBarTitleTv1, TextView starBarTitleTv2,
      TextView submitEvaluationTv, RecyclerView tagRecyclerView, LinearLayout uploadView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.businessAnonymousCheckBox = businessAnonymousCheckBox;
    this.dissatisfiedTv = dissatisfiedTv;
    this.evaluationEd = evaluationEd;
    this.layout = layout;
    this.riderAnonymousCheckBox = riderAnonymousCheckBox;
    this.satisfiedTv = satisfiedTv;
    this.starBar = starBar;
    this.starBar1 = starBar1;
    this.starBar2 = starBar2;
    this.starBarTitleTv = starBarTitleTv;
    this.starBarTitleTv1 = starBarTitleTv1;
    this.starBarTitleTv2 = starBarTitleTv2;
    this.submitEvaluationTv = submitEvaluationTv;
    this.tagRecyclerView = tagRecyclerView;
    this.uploadView = uploadView;
  }

  /**
   * An implementation must store the record in mData and schedule a rebind so that the views
   * reflect it.
   */
  public abstract void setData(@Nullable CommentInfoBean.ResBean data);

  /**
   * Returns null before setData has run or after null was set.
   */
  @Nullable
  public CommentInfoBean.ResBean getData() {
    return mData;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static ActivityOrderEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, which is the same as passing a null root with attachToRoot false.
   */
  @NonNull
  public static ActivityOrderEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the inflated view is left detached.
   */
  @NonNull
  @Deprecated
  public static ActivityOrderEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderEvaluationBinding>inflateInternal(inflater, R.layout.activity_order_evaluation, null, false, component);
  }

  /**
   * Every inflate overload funnels here, into inflateInternal with this screen's layout id.
   */
  @NonNull
  @Deprecated
  public static ActivityOrderEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderEvaluationBinding>inflateInternal(inflater, R.layout.activity_order_evaluation, root, attachToRoot, component);
  }

  /**
   * The view should come from activity_order_evaluation, since the layout id passed on is what
   * selects this binding class.
   */
  public static ActivityOrderEvaluationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderEvaluationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityOrderEvaluationBinding)bind(component, view, R.layout.activity_order_evaluation);
  }
}
