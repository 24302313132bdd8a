/*
 * Fills the item_order_details views from one goods object. A call to the setter or to
 * invalidateAll sets a dirty bit and asks for a rebind. The next executeBindings pass reads the
 * goods fields, formats both prices, and writes the text, the image and the visibility. The coupon
 * name decides whether the discount name and the divider line are shown, and the sale price
 * appears as the discount amount, which is hidden when it is zero. Every access to mDirtyFlags
 * holds the object's lock, and executeBindings takes and clears the flags in one step before it
 * binds.
 */
package com.draravia.ydd.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.draravia.ydd.R;

import app.util2.MoneyUtils;

public class ItemOrderDetailsBindingImpl extends ItemOrderDetailsBinding {

    /**
     * Both values are null: the layout has no included layouts and no views located by id alone,
     * so every bound view is found through the layout's own binding markers.
     */
    @Nullable
    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.support.constraint.ConstraintLayout mboundView0;

    public ItemOrderDetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for an array of 9 views, indexes 0 to 8, which the second constructor
        // then assigns by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ItemOrderDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root ConstraintLayout, and indexes 1 to 8 go to the superclass fields, so
        // the image view is bindings[1] and the discount amount view is bindings[8]. A local field
        // count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        // Clears the marker tags the layout used to locate these views, so the tags are free for
        // other code.
        this.discountMoneyTv.setTag(null);
        this.discountNameTv.setTag(null);
        this.itmeOrderAddressDetailsContentTv.setTag(null);
        this.itmeOrderAddressDetailsIm.setTag(null);
        this.itmeOrderAddressDetailsLabelTv.setTag(null);
        this.itmeOrderAddressDetailsMoneyTv.setTag(null);
        this.itmeOrderAddressDetailsNumberTv.setTag(null);
        this.line1.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so that a later bind on the same view finds it.
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only flag 1 (0x2). Because executeBindings tests the mask 0x3, this still makes every
     * view be rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 1, the same id the setter announces through notifyPropertyChanged.
     * Any other id returns false and leaves the binding untouched, and a value of the wrong type
     * fails with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setOrderDetailsGoods((com.draravia.ydd.bean.YddOrderDetailsBean.ResBean.GoodsInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value before it marks flag 0, so the later executeBindings pass reads the new
     * object. The views change on that pass, not during this call.
     */
    @Override
    public void setOrderDetailsGoods(@Nullable com.draravia.ydd.bean.YddOrderDetailsBean.ResBean.GoodsInfoBean OrderDetailsGoods) {
        this.mOrderDetailsGoods = OrderDetailsGoods;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * With no observed fields, no field change can start a rebind, so it always reports false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes a snapshot and clears the flags under the lock. A setter called while the views
        // are being written then sets a fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderDetailsGoodsGoodsNum1 = null;
        int orderDetailsGoodsCouponNameIsEmptyInt = 0;
        java.lang.String salePriceDouble = null;
        int salePriceSizeDirtyFlagZero = 0;
        boolean orderDetailsGoodsCouponNameIsEmpty = false;
        java.lang.String orderDetailsGoodsCouponName = null;
        java.lang.String orderDetailsGoodsGoodsImage = null;
        java.lang.String orderDetailsGoodsGoodsSkuDesc = null;
        java.lang.String orderDetailsGoodsGoodsName = null;
        java.lang.String rawPriceDouble = null;
        java.lang.String orderDetailsGoodsGoodsSkuDescDouble = null;
        long orderDetailsGoodsSalePrice = 0;
        int orderDetailsGoodsRawPrice = 0;
        boolean salePriceDoubles = false;
        // Keeps a local copy so that the whole pass uses one object even if the setter runs in the
        // meantime.
        com.draravia.ydd.bean.YddOrderDetailsBean.ResBean.GoodsInfoBean orderDetailsGoods = mOrderDetailsGoods;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null goods object the strings stay null and both prices stay 0. The
                // coupon name, the divider and the discount amount are then all hidden.
                if (orderDetailsGoods != null) {
                    // read orderDetailsGoods.couponName
                    orderDetailsGoodsCouponName = orderDetailsGoods.getCouponName();
                    // read orderDetailsGoods.goodsImage
                    orderDetailsGoodsGoodsImage = orderDetailsGoods.getGoodsImage();
                    // read orderDetailsGoods.salePrice
                    orderDetailsGoodsSalePrice = orderDetailsGoods.getSalePrice();
                    // read orderDetailsGoods.goodsSkuDesc
                    orderDetailsGoodsGoodsSkuDesc = orderDetailsGoods.getGoodsSkuDesc();
                    // read orderDetailsGoods.rawPrice
                    orderDetailsGoodsRawPrice = orderDetailsGoods.getRawPrice();
                    // read orderDetailsGoods.goodsName
                    orderDetailsGoodsGoodsName = orderDetailsGoods.getGoodsName();
                    // read orderDetailsGoods.goodsNum1
                    orderDetailsGoodsGoodsNum1 = orderDetailsGoods.getGoodsNum1();
                }

                orderDetailsGoodsCouponNameIsEmpty = TextUtils.isEmpty(orderDetailsGoodsCouponName);
                // prices are formatted with two decimal places
                salePriceDouble = MoneyUtils.format((double) orderDetailsGoodsSalePrice, 2);
                // Example: a sale price of 0 sets this to true, so discountMoneyTv gets View.GONE
                // below. A price of 5 gives View.VISIBLE, and setYddText receives the prefix -¥
                // and 5.0 formatted.
                salePriceDoubles = orderDetailsGoodsSalePrice == 0;
                orderDetailsGoodsGoodsSkuDescDouble = "\u89c4\u683c: " + orderDetailsGoodsGoodsSkuDesc;
                // rawPrice is an int and salePrice is a long, and both are widened to double
                // before formatting.
                rawPriceDouble = MoneyUtils.format((double) orderDetailsGoodsRawPrice, 2);
                if((dirtyFlags & 0x3L) != 0) {
                    if(orderDetailsGoodsCouponNameIsEmpty) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(salePriceDoubles) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            // read orderDetailsGoodsCouponNameIsEmpty ? View.GONE : View.VISIBLE
            orderDetailsGoodsCouponNameIsEmptyInt = ((orderDetailsGoodsCouponNameIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read salePrice == 0 ? View.GONE : View.VISIBLE
            salePriceSizeDirtyFlagZero = ((salePriceDoubles) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Runs on the first pass (flag 1) and whenever the goods object is replaced (flag 0).
        // Every view is written each time, with no check per field.
        if ((dirtyFlags & 0x3L) != 0) {

                this.discountMoneyTv.setVisibility(salePriceSizeDirtyFlagZero);
                com.draravia.ydd.utils.DataBindingAdapters.setYddText(this.discountMoneyTv, "-¥ ", salePriceDouble, null, false);
            // The discount name and the divider line share one visibility value, so an empty or
            // null coupon name hides both.
            this.discountNameTv.setVisibility(orderDetailsGoodsCouponNameIsEmptyInt);
            com.draravia.ydd.utils.DataBindingAdapters.setYddText(this.discountNameTv, null, orderDetailsGoodsCouponName, null, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itmeOrderAddressDetailsContentTv, orderDetailsGoodsGoodsName);
            com.draravia.ydd.utils.DataBindingAdapters.loadImage(this.itmeOrderAddressDetailsIm, orderDetailsGoodsGoodsImage, 7, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itmeOrderAddressDetailsLabelTv, orderDetailsGoodsGoodsSkuDescDouble);
            // The raw price prefix comes from the R.string.money resource, looked up on each pass
            // through the view's resources.
            com.draravia.ydd.utils.DataBindingAdapters.setYddText(this.itmeOrderAddressDetailsMoneyTv, this.itmeOrderAddressDetailsMoneyTv.getResources().getString(R.string.money), rawPriceDouble, null, false);
            // The quantity is passed as the string from getGoodsNum1, with an x prefix.
            com.draravia.ydd.utils.DataBindingAdapters.setYddText(this.itmeOrderAddressDetailsNumberTv, "x", orderDetailsGoodsGoodsNum1, null, false);
            this.line1.setVisibility(orderDetailsGoodsCouponNameIsEmptyInt);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderDetailsGoods
        flag 1 (0x2L): null
        flag 2 (0x4L): orderDetailsGoods.couponName is empty ? View.GONE : View.VISIBLE
        flag 3 (0x8L): orderDetailsGoods.couponName is empty ? View.GONE : View.VISIBLE
        flag 4 (0x10L): orderDetailsGoods.salePrice == 0 ? View.GONE : View.VISIBLE
        flag 5 (0x20L): orderDetailsGoods.salePrice == 0 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
