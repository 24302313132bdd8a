/*
 * Renders goods info into the fruit store detail layout and manages two included layouts: a
 * loading layout in the root FrameLayout and the bottom bar in the LinearLayout. Construction maps
 * the view tree into 34 slots, hands them to the parent constructor, and calls invalidateAll to
 * schedule the first pass. setGoodsInfo raises dirty flag 0x4 and requests a rebind;
 * executeBindings then snapshots and clears the flags under the lock, derives display strings from
 * the bean, writes them to five text views and runs both included bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each forward to both included bindings, keeping parent
 * and children in step.
 */
package com.draravia.ydd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.draravia.ydd.utils.DataBindingAdapters;

import app.databinding.LoadingLayoutBinding;
import app.util2.MoneyUtils;

public class ActFruitStoreDetailBindingImpl extends ActFruitStoreDetailBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Sized to the 34 binding slots. Slot 0, the root, includes loading_layout at slot 8, and slot
    // 1 includes the bottom bar at slot 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(34);
    sIncludes.setIncludes(0, 
            new String[] {"loading_layout"},
            new int[] {8},
            new int[] {com.draravia.ydd.R.layout.loading_layout});
        sIncludes.setIncludes(1, 
            new String[] {"include_fruit_store_bottom_bar"},
            new int[] {7},
            new int[] {com.draravia.ydd.R.layout.include_fruit_store_bottom_bar});
        // Maps view ids to slots 9 through 33 for views found by id. Slots 2 to 6 are the
        // expression-bound text views, found by tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.draravia.ydd.R.id.scrollView, 9);
        sViewsWithIds.put(com.draravia.ydd.R.id.ly_video, 10);
        sViewsWithIds.put(com.draravia.ydd.R.id.layout_head, 11);
        sViewsWithIds.put(com.draravia.ydd.R.id.tv_vip, 12);
        sViewsWithIds.put(com.draravia.ydd.R.id.tvBuyVip, 13);
        sViewsWithIds.put(com.draravia.ydd.R.id.line_top, 14);
        sViewsWithIds.put(com.draravia.ydd.R.id.tv_tags_label, 15);
        sViewsWithIds.put(com.draravia.ydd.R.id.tv_tags, 16);
        sViewsWithIds.put(com.draravia.ydd.R.id.line_bottom, 17);
        sViewsWithIds.put(com.draravia.ydd.R.id.tv_eat, 18);
        sViewsWithIds.put(com.draravia.ydd.R.id.tv_eat_memo, 19);
        sViewsWithIds.put(com.draravia.ydd.R.id.line1, 20);
        sViewsWithIds.put(com.draravia.ydd.R.id.ly_comment_recyclerView, 21);
        sViewsWithIds.put(com.draravia.ydd.R.id.comment_recyclerView, 22);
        sViewsWithIds.put(com.draravia.ydd.R.id.tv_comment_view, 23);
        sViewsWithIds.put(com.draravia.ydd.R.id.line2, 24);
        sViewsWithIds.put(com.draravia.ydd.R.id.tv3, 25);
        sViewsWithIds.put(com.draravia.ydd.R.id.ly_recyclerView, 26);
        sViewsWithIds.put(com.draravia.ydd.R.id.recyclerView, 27);
        sViewsWithIds.put(com.draravia.ydd.R.id.detail_toolbar, 28);
        sViewsWithIds.put(com.draravia.ydd.R.id.iv_back, 29);
        sViewsWithIds.put(com.draravia.ydd.R.id.tv_title_goods, 30);
        sViewsWithIds.put(com.draravia.ydd.R.id.tv_title_comment, 31);
        sViewsWithIds.put(com.draravia.ydd.R.id.tv_title_detail, 32);
        sViewsWithIds.put(com.draravia.ydd.R.id.bar_share, 33);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    /**
     * The loading layout included in the root, held in slot 8.
     */
    @Nullable
    public final LoadingLayoutBinding mboundView01;

    public ActFruitStoreDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 34-element array by tags and by the
        // sViewsWithIds lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    public ActFruitStoreDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 because only the bottom bar, local field 0, is observed. Every index
        // passed must match the static maps; for example, bar_share maps to slot 33, so
        // bindings[33] becomes barShare.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[33]
            , (RecyclerView) bindings[22]
            , (Toolbar) bindings[28]
            , (com.draravia.ydd.databinding.IncludeFruitStoreBottomBarBinding) bindings[7]
            , (android.widget.ImageView) bindings[29]
            , (ConstraintLayout) bindings[11]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[14]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[10]
            , (RecyclerView) bindings[27]
            , (NestedScrollView) bindings[9]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.draravia.commlib.widget.TagTextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the view no longer carries
        // it.
        this.mboundView0.setTag(null);
        this.mboundView01 = (LoadingLayoutBinding) bindings[8];
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvComment.setTag(null);
        this.tvGoodsName.setTag(null);
        this.tvPrice.setTag(null);
        this.tvSale.setTag(null);
        this.tvVipPrice.setTag(null);
        // Stores this binding on the root view, so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 (invalidate all) rather than ORing it in, because a full pass covers
                // every other flag; 0x8 also satisfies the 0xc mask tested in executeBindings.
                mDirtyFlags = 0x8L;
        }
        // Included bindings are invalidated too, so a full rebind reaches their views as well.
        goodsBottomBar.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any flag set, or if either included binding has pending
        // work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (goodsBottomBar.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setGoodsStatus((int) variable);
        }
        else if (16 == variableId) {
            setGoodsInfo((com.draravia.ydd.bean.main.YddGoodsInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoodsStatus(int GoodsStatus) {
        this.mGoodsStatus = GoodsStatus;
    }
    @Override
    public void setGoodsInfo(@Nullable com.draravia.ydd.bean.main.YddGoodsInfoBean GoodsInfo) {
        this.mGoodsInfo = GoodsInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        goodsBottomBar.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGoodsBottomBar((com.draravia.ydd.databinding.IncludeFruitStoreBottomBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGoodsBottomBar(com.draravia.ydd.databinding.IncludeFruitStoreBottomBarBinding GoodsBottomBar, int fieldId) {
        // Field id 0 signals that the whole object changed. Returning true marks the change as
        // handled, and the caller then requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter called during this pass
        // raises fresh flags for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Zero and null defaults mean a null goodsInfo still yields output: the formatters receive
        // zeros, and the title stays null.
        double goodsInfoSoldQuantity = 0;
        long goodsInfoGoodsPrice = 0;
        long goodsInfoMemberGoodsPrice = 0;
        int commentsSpecOrGroupStatus = 0;
        int goodsInfoCommentListTatalCount = 0;
        java.lang.String goodsInfoGoodsTitle = null;
        java.lang.String soldQuantityGoodsInfoInt = null;
        java.lang.String goodsPriceGoodsInfoInt = null;
        java.lang.String memberPriceGoodsInfoInt = null;
        com.draravia.ydd.bean.main.YddGoodsInfoBean goodsInfo = mGoodsInfo;
        com.draravia.ydd.bean.main.YddGoodsInfoBean.CommentListBean goodsInfoCommentList = null;
        java.lang.String commentsCommentList1 = null;
        java.lang.String tvSaleAndRoundJavaLangString = null;
        java.lang.String stringFormatCommentsTitleJavaLa = null;
        java.lang.String commentListTatalCountCommentsLeng = null;
        java.lang.String commentsSpecOrGroupStatus1 = null;

        // Mask 0xc is goodsInfo (0x4) or invalidate-all (0x8), so a full invalidate also
        // recomputes everything.
        if ((dirtyFlags & 0xcL) != 0) {



                if (goodsInfo != null) {
                    // read goodsInfo.sold_quantity
                    goodsInfoSoldQuantity = goodsInfo.getSold_quantity();
                    // read goodsInfo.goods_price
                    goodsInfoGoodsPrice = goodsInfo.getGoods_price();
                    // read goodsInfo.member_goods_price
                    goodsInfoMemberGoodsPrice = goodsInfo.getMember_goods_price();
                    // read goodsInfo.goods_title
                    goodsInfoGoodsTitle = goodsInfo.getGoods_title();
                    // read goodsInfo.comment_list
                    goodsInfoCommentList = goodsInfo.getComment_list();
                }


                // read MoneyUtils.formatNumber(goodsInfo.sold_quantity, 0)
                soldQuantityGoodsInfoInt = MoneyUtils.formatNumber(goodsInfoSoldQuantity, 0);
                // read MoneyUtils.formatPrice(goodsInfo.goods_price, 2)
                goodsPriceGoodsInfoInt = MoneyUtils.formatPrice(goodsInfoGoodsPrice, 2);
                // read MoneyUtils.formatPrice(goodsInfo.member_goods_price, 2)
                memberPriceGoodsInfoInt = MoneyUtils.formatPrice(goodsInfoMemberGoodsPrice, 2);


                // A null comment list leaves the count at 0, which selects the no-reviews text
                // further down.
                if (goodsInfoCommentList != null) {
                    // read goodsInfo.comment_list.tatal_count
                    goodsInfoCommentListTatalCount = goodsInfoCommentList.getTatal_count();
                }


                // read ("已售 ") + (MoneyUtils.formatNumber(goodsInfo.sold_quantity, 0))
                tvSaleAndRoundJavaLangString = "已售 " + soldQuantityGoodsInfoInt;
                // read "现价  ￥" + (MoneyUtils.formatPrice(goodsInfo.goods_price, 2))
                commentListTatalCountCommentsLeng = "现价  ￥" + goodsPriceGoodsInfoInt;
                // read "￥"+(MoneyUtils.formatPrice(goodsInfo.member_goods_price, 2))
                commentsSpecOrGroupStatus1 = "￥" + memberPriceGoodsInfoInt;
                // read goodsInfo.comment_list.tatal_count == 0
                commentsSpecOrGroupStatus = (((goodsInfoCommentListTatalCount) == (0)) ? (1) : (0));

            // Sets one branch flag so that only the needed comment text is computed. A count of 5
            // sets 0x10 and gives 评价（5）; a count of 0 sets 0x20, the String.format call is
            // skipped, and 暂无评价 is shown.
            if((dirtyFlags & 0xcL) != 0) {
                if(commentsSpecOrGroupStatus != 0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // Runs only on the non-zero branch; otherwise commentsCommentList1 stays null and goes
        // unused.
        if ((dirtyFlags & 0x10L) != 0) {

                // read String.format("评价（%s）", goodsInfo.comment_list.tatal_count)
                commentsCommentList1 = java.lang.String.format("评价（%s）", goodsInfoCommentListTatalCount);
        }

        if ((dirtyFlags & 0xcL) != 0) {

                // read (goodsInfo.comment_list.tatal_count == 0) ? ("暂无评价") : (String.format("评价（%s）", goodsInfo.comment_list.tatal_count))
                stringFormatCommentsTitleJavaLa = ((commentsSpecOrGroupStatus != 0) ? ("暂无评价") : (commentsCommentList1));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // tvGoodsName goes through the app's own adapter with null and false extras; the other
            // four use the standard TextView setter.
            TextViewBindingAdapter.setText(this.tvComment, stringFormatCommentsTitleJavaLa);
            DataBindingAdapters.setYddText(this.tvGoodsName, null, goodsInfoGoodsTitle, null, false);
            TextViewBindingAdapter.setText(this.tvPrice, commentListTatalCountCommentsLeng);
            TextViewBindingAdapter.setText(this.tvSale, tvSaleAndRoundJavaLangString);
            TextViewBindingAdapter.setText(this.tvVipPrice, commentsSpecOrGroupStatus1);
        }
        // The included bindings run after this binding's own writes, inside the same pass.
        executeBindingsOn(goodsBottomBar);
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goodsBottomBar
        flag 2 (0x4L): goodsInfo
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): goodsInfo.comment_list.tatal_count != 0
        flag 5 (0x20L): goodsInfo.comment_list.tatal_count == 0
    flag mapping end*/
}
