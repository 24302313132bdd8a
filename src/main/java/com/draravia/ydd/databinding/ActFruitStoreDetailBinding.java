/*
 * Binds the fruit store detail screen's layout (R.layout.act_fruit_store_detail) to Java fields,
 * with one final reference per view that has an id and two bindable variables: an int goods status
 * and a nullable YddGoodsInfoBean. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout id, and every bind overload ends in ViewDataBinding.bind with the same id, so
 * the data binding runtime builds the concrete subclass for that layout. The setters are abstract,
 * so the subclass decides whether a change marks the binding dirty and schedules a rebind.
 */
package com.draravia.ydd.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draravia.commlib.widget.TagTextView;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.main.YddGoodsInfoBean;

public abstract class ActFruitStoreDetailBinding extends ViewDataBinding {

  @NonNull
  public final ImageView barShare;

  @NonNull
  public final RecyclerView commentRecyclerView;

  @NonNull
  public final Toolbar detailToolbar;

  /**
   * Backing field for the goods status variable; getGoodsStatus returns it as stored, and the
   * subclass setter writes it.
   */
  @Bindable
  public int mGoodsStatus;

  /**
   * Backing field for the goods info variable; it may be null, and getGoodsInfo returns it
   * unchanged.
   */
  @Bindable
  public YddGoodsInfoBean mGoodsInfo;

  /**
   * A nested binding for an included layout rather than a View; the constructor registers it as a
   * contained binding of this one.
   */
  @NonNull
  public final IncludeFruitStoreBottomBarBinding goodsBottomBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutHead;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final RelativeLayout lyCommentRecyclerView;

  @NonNull
  public final RelativeLayout lyRecyclerView;

  @NonNull
  public final FrameLayout lyVideo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvBuyVip;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentView;

  @NonNull
  public final TextView tvEat;

  @NonNull
  public final TextView tvEatMemo;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSale;

  @NonNull
  public final TagTextView tvTags;

  @NonNull
  public final TextView tvTagsLabel;

  @NonNull
  public final TextView tvTitleComment;

  @NonNull
  public final TextView tvTitleDetail;

  @NonNull
  public final TextView tvTitleGoods;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvVipPrice;

  /**
   * The subclass passes each view already cast from its mapped bindings array, and
   * _localFieldCount tells the base class how many observable local fields to track.
   */
  public ActFruitStoreDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView barShare, RecyclerView commentRecyclerView, Toolbar detailToolbar,
      IncludeFruitStoreBottomBarBinding goodsBottomBar, ImageView ivBack,
      ConstraintLayout layoutHead, View line1, View line2, View lineBottom, View lineTop,
      RelativeLayout lyCommentRecyclerView, RelativeLayout lyRecyclerView, FrameLayout lyVideo,
      RecyclerView recyclerView, NestedScrollView scrollView, TextView tv3, TextView tvBuyVip,
      TextView tvComment, TextView tvCommentView, TextView tvEat, TextView tvEatMemo,
      TextView tvGoodsName, TextView tvPrice, TextView tvSale, TagTextView tvTags,
      TextView tvTagsLabel, TextView tvTitleComment, TextView tvTitleDetail,
      TextView tvTitleGoods, TextView tvVip, TextView tvVipPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barShare = barShare;
    this.commentRecyclerView = commentRecyclerView;
    this.detailToolbar = detailToolbar;
    this.goodsBottomBar = goodsBottomBar;
    // Ties the bottom bar binding to this parent binding, so the bottom bar's binding work runs as
    // part of this binding's passes instead of on its own schedule.
    setContainedBinding(this.goodsBottomBar);
    this.ivBack = ivBack;
    this.layoutHead = layoutHead;
    this.line1 = line1;
    this.line2 = line2;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.lyCommentRecyclerView = lyCommentRecyclerView;
    this.lyRecyclerView = lyRecyclerView;
    this.lyVideo = lyVideo;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tv3 = tv3;
    this.tvBuyVip = tvBuyVip;
    this.tvComment = tvComment;
    this.tvCommentView = tvCommentView;
    this.tvEat = tvEat;
    this.tvEatMemo = tvEatMemo;
    this.tvGoodsName = tvGoodsName;
    this.tvPrice = tvPrice;
    this.tvSale = tvSale;
    this.tvTags = tvTags;
    this.tvTagsLabel = tvTagsLabel;
    this.tvTitleComment = tvTitleComment;
    this.tvTitleDetail = tvTitleDetail;
    this.tvTitleGoods = tvTitleGoods;
    this.tvVip = tvVip;
    this.tvVipPrice = tvVipPrice;
  }

  /**
   * Abstract so the implementation chooses what else a new status triggers beyond storing it.
   */
  public abstract void setGoodsStatus(int goodsStatus);

  public int getGoodsStatus() {
    return mGoodsStatus;
  }

  @Nullable
  public YddGoodsInfoBean getGoodsInfo() {
    return mGoodsInfo;
  }

  /**
   * Accepts null; the implementation must then render defaults instead of bean values.
   */
  public abstract void setGoodsInfo(@Nullable YddGoodsInfoBean goodsInfo);

  /**
   * Uses the default binding component, then defers to the four-argument overload.
   */
  @NonNull
  public static ActFruitStoreDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ActFruitStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActFruitStoreDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and attachToRoot false mean the layout root's own layout params are not resolved
    // against any parent.
    return ViewDataBinding.<ActFruitStoreDetailBinding>inflateInternal(inflater, R.layout.act_fruit_store_detail, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActFruitStoreDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every non-bind creation path ends here with the detail layout id.
    return ViewDataBinding.<ActFruitStoreDetailBinding>inflateInternal(inflater, R.layout.act_fruit_store_detail, root, attachToRoot, component);
  }

  /**
   * For a view that is already inflated; it must be the root of an act_fruit_store_detail layout
   * for the cast in the overload below to succeed.
   */
  public static ActFruitStoreDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActFruitStoreDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActFruitStoreDetailBinding)bind(component, view, R.layout.act_fruit_store_detail);
  }
}
