/*
 * Holds typed references to the seven views of the share-goods layout and creates them, either by
 * inflating R.layout.activity_share_goods or by attaching to a view that already shows it. Each
 * factory without a component argument forwards to its overload with
 * DataBindingUtil.getDefaultComponent(). Those overloads hand the layout id to ViewDataBinding,
 * which builds the concrete subclass and passes the views to the constructor. The class declares
 * no bindable variables, so the view fields are all that callers work with.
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

import com.aries.ui.view.radius.RadiusTextView;
import com.draravia.ydd.R;

public abstract class ActivityShareGoodsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final RadiusTextView tvCommentCopy;

  @NonNull
  public final RadiusTextView tvDownload;

  @NonNull
  public final RadiusTextView tvGenerate;

  @NonNull
  public final TextView tvTextContent;

  @NonNull
  public final RadiusTextView tvTextCopy;

  /**
   * Receives views that were already looked up. _localFieldCount tells ViewDataBinding how many
   * observable slots to reserve, and ActivityShareGoodsBindingImpl passes 0.
   */
  public ActivityShareGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvCommentContent, RadiusTextView tvCommentCopy,
      RadiusTextView tvDownload, RadiusTextView tvGenerate, TextView tvTextContent,
      RadiusTextView tvTextCopy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentCopy = tvCommentCopy;
    this.tvDownload = tvDownload;
    this.tvGenerate = tvGenerate;
    this.tvTextContent = tvTextContent;
    this.tvTextCopy = tvTextCopy;
  }

  @NonNull
  public static ActivityShareGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the inflated layout takes root's layout params
    // but is not added to it, so the caller must add it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShareGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShareGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build; the result is returned typed as
    // this abstract class.
    return ViewDataBinding.<ActivityShareGoodsBinding>inflateInternal(inflater, R.layout.activity_share_goods, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityShareGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShareGoodsBinding>inflateInternal(inflater, R.layout.activity_share_goods, null, false, component);
  }

  public static ActivityShareGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id over an existing view, so view must be the root of
    // an activity_share_goods layout for the cast to hold.
    return (ActivityShareGoodsBinding)bind(component, view, R.layout.activity_share_goods);
  }
}
