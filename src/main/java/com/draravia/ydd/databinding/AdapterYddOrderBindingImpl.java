/*
 * Binds one order entry to the row's views. setYddOrderInfo, or setVariable with id 5, stores the
 * entry and marks dirty bit 0x1; invalidateAll marks bit 0x2; each path asks for a rebind.
 * executeBindings takes and clears the dirty bits under the lock, reads the entry's fields (zeros
 * and nulls when it is null), works out texts, visibilities and colors, and writes them to the
 * views. The order status picks which of two prices is shown and which total suffix is used, and
 * each button's text decides whether that button is shown and, for two of them, its colors. No
 * observable fields are tracked, so changes inside the entry appear only after it is set again or
 * everything is invalidated.
 */
package com.draravia.ydd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.YddOrderBean;
import com.draravia.ydd.utils.DataBindingAdapters;

import app.util2.MoneyUtils;
import app.util2.TimeUtils;

/**
* DataBinder implementation is for use with re-calculating binding flags from android.databinding.Bindable variables.
*/
public class AdapterYddOrderBindingImpl extends AdapterYddOrderBinding   {

    /**
     * No included layouts exist, so null goes to mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds views that have an id but no binding expression; the view with id line lands in slot
     * 10 of the 11-slot array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 10);
    }
    @NonNull
    public final LinearLayout mboundView0;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2; bit 0x1
     * means the order entry changed and 0x2 means rebind everything.
     */
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills an array of 11 views, slots 0 to 10, which the
     * next constructor unpacks.
     */
    public AdapterYddOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root LinearLayout, slots 1 to 9 are the bound views and slot 10 is the id-only
     * view; they are passed in the superclass's parameter order with 0 observable fields.
     */
    public AdapterYddOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (RadiusTextView) bindings[8]
            , (RadiusTextView) bindings[7]
            , (RadiusTextView) bindings[9]
            , (View) bindings[10]
            );
        // Clears the binding marker tags the layout put on each bound view, now that the views are
        // held in fields.
        this.adapterYddOrderContentTv.setTag(null);
        this.adapterYddOrderFuzhiTv.setTag(null);
        this.adapterYddOrderGoodsIm.setTag(null);
        this.adapterYddOrderOrderNumberTv.setTag(null);
        this.adapterYddOrderStatusTv.setTag(null);
        this.adapterYddOrderTime.setTag(null);
        this.adapterYddOrderType1Tv.setTag(null);
        this.adapterYddOrderType2Tv.setTag(null);
        this.adapterYddOrderTypeTv.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so a later lookup on the same root returns this
        // instance.
        setRootTag(root);
        // Schedules the first pass so the views are filled even before an order entry is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against executeBindings, which reads and clears it under the
        // same lock.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // changes fold into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A remaining bit, 0x1 or 0x2, means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the order-entry variable; any other id returns false, and an object of another
        // type fails the cast with ClassCastException.
        if (5 == variableId) {
            setYddOrderInfo((YddOrderBean.ResBean.ListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setYddOrderInfo(@Nullable YddOrderBean.ResBean.ListBean YddOrderInfo) {
        // The field is written before the flag is set, so the pass scheduled below reads the new
        // entry.
        this.mYddOrderInfo = YddOrderInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 5 before scheduling the rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding observes no fields; edits inside the entry are not
        // picked up until it is set again.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a setter that runs during this pass marks
        // a fresh bit and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses the same entry even if the setter swaps it
        // meanwhile.
        YddOrderBean.ResBean.ListBean yddOrderInfo = mYddOrderInfo;
        // These defaults stay when the entry is null: numbers 0 and strings null.
        boolean orderStatusIsZero = false;
        int createTm = 0;
        int goodsNum = 0;
        int orderStatus = 0;
        String btStatus = null;
        String btStatus1 = null;
        String btStatus2 = null;
        String orderStatusDesc = null;
        String goodsName = null;
        String goodsImages = null;
        String goodsNumText = null;
        String orderTotalSuffix = null;
        String orderTimeText = null;
        int btStatusVisibility = 0;
        int btStatus1Visibility = 0;
        int btStatus2Visibility = 0;
        int btStatusTextColor = 0;
        int btStatusCommColor = 0;
        int btStatus1TextColor = 0;
        int btStatus1CommColor = 0;
        String orderPriceText = null;
        String payPriceText = null;
        String priceText = null;

        // 0x3 covers both an entry change (0x1) and a full invalidate (0x2); every text, color and
        // visibility is worked out only inside this block.
        if ((dirtyFlags & 0x3L) != 0) {
                if (yddOrderInfo != null) {
                    createTm = yddOrderInfo.getCreateTm();
                    goodsNum = yddOrderInfo.getGoodsNum();
                    btStatus2 = yddOrderInfo.getBtStatus2();
                    orderStatusDesc = yddOrderInfo.getOrderStatusDesc();
                    btStatus1 = yddOrderInfo.getBtStatus1();
                    goodsName = yddOrderInfo.getGoodsName();
                    goodsImages = yddOrderInfo.getGoodsImages();
                    btStatus = yddOrderInfo.getBtStatus();
                    orderStatus = yddOrderInfo.getOrderStatus();
                }

                // With a null entry createTm stays 0, and that timestamp is still formatted.
                String createTmText = TimeUtils.formatTimeStamp(createTm, "yyyy-MM-dd HH:mm:ss");
                // A null entry shows a goods count of "0".
                goodsNumText = String.valueOf(goodsNum);
                boolean btStatus2IsEmpty = TextUtils.isEmpty(btStatus2);
                boolean btStatus1IsEmpty = TextUtils.isEmpty(btStatus1);
                boolean btStatusIsEmpty = TextUtils.isEmpty(btStatus);
                // A null entry leaves orderStatus at 0, so it takes the zero-status branch.
                orderStatusIsZero = orderStatus == 0;
                if((dirtyFlags & 0x3L) != 0) {
                    if(btStatus2IsEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(btStatus1IsEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(btStatusIsEmpty) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    // Marks 0x8 for a zero status and 0x4 otherwise; those bits decide below which
                    // price is read and formatted.
                    if(orderStatusIsZero) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                // the first button reads "confirm receipt"
                boolean btStatus1IsConfirmReceipt = false;
                // A null button text counts as no match, which gives the non-highlighted colors.
                if (btStatus1 != null) {
                    btStatus1IsConfirmReceipt = btStatus1.equals("\u786e\u8ba4\u6536\u8d27");
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(btStatus1IsConfirmReceipt) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                // the main button reads "pay now"
                boolean btStatusIsPayNow = false;
                if (btStatus != null) {
                    btStatusIsPayNow = btStatus.equals("\u7acb\u5373\u652f\u4ed8");
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(btStatusIsPayNow) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                orderTimeText = "\u4e0b\u5355\u65f6\u95f4: " + createTmText;
                // 8 is View.GONE and 0 is View.VISIBLE, so a null or empty button text hides that
                // button; for example, an empty btStatus2 gives 8.
                btStatus2Visibility = btStatus2IsEmpty ? 8 : 0;
                btStatus1Visibility = btStatus1IsEmpty ? 8 : 0;
                btStatusVisibility = btStatusIsEmpty ? 8 : 0;
                // A zero status takes order_total2 and any other status takes order_total1, both
                // read from the count view's resources.
                orderTotalSuffix = orderStatusIsZero ? adapterYddOrderOrderNumberTv.getResources().getString(R.string.order_total2) : adapterYddOrderOrderNumberTv.getResources().getString(R.string.order_total1);
                // When the first button's text matches, its text and fill colors are both veb5e20;
                // otherwise the text is gray6 and the fill ve7e7e7.
                btStatus1TextColor = btStatus1IsConfirmReceipt ? getColorFromResource(adapterYddOrderType1Tv, R.color.veb5e20) : getColorFromResource(adapterYddOrderType1Tv, R.color.gray6);
                btStatus1CommColor = btStatus1IsConfirmReceipt ? getColorFromResource(adapterYddOrderType1Tv, R.color.veb5e20) : getColorFromResource(adapterYddOrderType1Tv, R.color.ve7e7e7);
                // The main button follows the same rule, keyed on its own text match.
                btStatusCommColor = btStatusIsPayNow ? getColorFromResource(adapterYddOrderTypeTv, R.color.veb5e20) : getColorFromResource(adapterYddOrderTypeTv, R.color.ve7e7e7);
                btStatusTextColor = btStatusIsPayNow ? getColorFromResource(adapterYddOrderTypeTv, R.color.veb5e20) : getColorFromResource(adapterYddOrderTypeTv, R.color.gray6);
        }
        // Taken only for a zero status: reads realOrderPrice, which is 0 for a null entry, and
        // passes it to MoneyUtils.format with 2.
        if ((dirtyFlags & 0x8L) != 0) {
                int realOrderPrice = 0;
                if (yddOrderInfo != null) {
                    realOrderPrice = yddOrderInfo.getRealOrderPrice();
                }
                orderPriceText = MoneyUtils.format((double) realOrderPrice, 2);
        }
        // Taken only for a non-zero status: realPayPrice is formatted the same way, so each pass
        // computes just one of the two prices.
        if ((dirtyFlags & 0x4L) != 0) {
                int realPayPrice = 0;
                if (yddOrderInfo != null) {
                    realPayPrice = yddOrderInfo.getRealPayPrice();
                }
                payPriceText = MoneyUtils.format((double) realPayPrice, 2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Picks whichever price was computed; for example, status 3 with realPayPrice 1500
                // sets 0x4 and formats 1500.0, and that text is shown while orderPriceText stays
                // null.
                priceText = orderStatusIsZero ? orderPriceText : payPriceText;
        }
        // Every view write sits behind the same mask, so a pass with no dirty bits leaves the
        // views untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.adapterYddOrderContentTv, goodsName);
            // The money string is placed before the price text, with no suffix.
            DataBindingAdapters.setYddText(this.adapterYddOrderFuzhiTv, this.adapterYddOrderFuzhiTv.getResources().getString(R.string.money), priceText, null, false);
            // The goods image goes through the shared loader with the arguments 7 and false as
            // given.
            DataBindingAdapters.loadImage(this.adapterYddOrderGoodsIm, goodsImages, 7, false);
            // The goods count sits between the order_total string and the status-dependent suffix.
            DataBindingAdapters.setYddText(this.adapterYddOrderOrderNumberTv, this.adapterYddOrderOrderNumberTv.getResources().getString(R.string.order_total), goodsNumText, orderTotalSuffix, false);
            TextViewBindingAdapter.setText(this.adapterYddOrderStatusTv, orderStatusDesc);
            TextViewBindingAdapter.setText(this.adapterYddOrderTime, orderTimeText);
            TextViewBindingAdapter.setText(this.adapterYddOrderType1Tv, btStatus1);
            this.adapterYddOrderType1Tv.setTextColor(btStatus1TextColor);
            this.adapterYddOrderType1Tv.setVisibility(btStatus1Visibility);
            // setCommText receives the fill color worked out above for the first button, with 0 as
            // its last argument.
            DataBindingAdapters.setCommText(this.adapterYddOrderType1Tv, btStatus1CommColor, 0);
            TextViewBindingAdapter.setText(this.adapterYddOrderType2Tv, btStatus2);
            // The second button gets only text and visibility; its colors stay as the layout sets
            // them.
            this.adapterYddOrderType2Tv.setVisibility(btStatus2Visibility);
            TextViewBindingAdapter.setText(this.adapterYddOrderTypeTv, btStatus);
            this.adapterYddOrderTypeTv.setTextColor(btStatusTextColor);
            this.adapterYddOrderTypeTv.setVisibility(btStatusVisibility);
            DataBindingAdapters.setCommText(this.adapterYddOrderTypeTv, btStatusCommColor, 0);
        }
    }
}
