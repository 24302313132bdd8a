/*
 * Wires the obligation order screen's views into the binding fields, and binds no values to them.
 * The static table gives each view that has an id a slot, and mapBindings fills a 48-entry array
 * from the inflated root. The second constructor casts each slot and hands it to the superclass,
 * then claims the root. After that, only the dirty-flag cycle runs: invalidateAll sets bit 0x1 and
 * asks for a rebind, and hasPendingBindings reports that bit. executeBindings only takes and
 * clears the flags, because no view has an expression to refresh.
 */
package com.draravia.ydd.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.draravia.ydd.R;

public class ActivityObligationOrderBindingImpl extends ActivityObligationOrderBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings has nothing nested to
     * resolve.
     */
    @Nullable
    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array, covering slots 1 to 47, with slot 0
     * left for the root. For example, R.id.obligationOrderTvPay maps to 2, so the constructor
     * passes bindings[2] as that TextView.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.obligationOrderClPay, 1);
        sViewsWithIds.put(R.id.obligationOrderTvPay, 2);
        sViewsWithIds.put(R.id.obligationOrderTvPayNum, 3);
        sViewsWithIds.put(R.id.obligationOrderTvDiscount, 4);
        sViewsWithIds.put(R.id.obligationOrderTvDiscountCoinNum, 5);
        sViewsWithIds.put(R.id.obligationOrderTvDiscountNum, 6);
        sViewsWithIds.put(R.id.obligationOrderRlGoPay, 7);
        sViewsWithIds.put(R.id.obligationOrderTvGoPay, 8);
        sViewsWithIds.put(R.id.obligationOrderTvGoPayDesc, 9);
        sViewsWithIds.put(R.id.obligationOrderStoreTitle, 10);
        sViewsWithIds.put(R.id.obligationOrderRlStoreAddress, 11);
        sViewsWithIds.put(R.id.obligationOrderName, 12);
        sViewsWithIds.put(R.id.obligationOrderStoreAddress, 13);
        sViewsWithIds.put(R.id.obligationOrderStoreAddressAdd, 14);
        sViewsWithIds.put(R.id.obligationLlPay, 15);
        sViewsWithIds.put(R.id.obligationRlPayWaysWx, 16);
        sViewsWithIds.put(R.id.obligationPayWaysCbWx, 17);
        sViewsWithIds.put(R.id.obligationPayWaysIvWx, 18);
        sViewsWithIds.put(R.id.obligationPayWaysTvWx, 19);
        sViewsWithIds.put(R.id.obligationRlPayWaysZfb, 20);
        sViewsWithIds.put(R.id.obligationPayWaysCbZfb, 21);
        sViewsWithIds.put(R.id.obligationPayWaysIvZfb, 22);
        sViewsWithIds.put(R.id.obligationPayWaysTv, 23);
        sViewsWithIds.put(R.id.obligationClPea, 24);
        sViewsWithIds.put(R.id.obligationOrderCbLuckyBean, 25);
        sViewsWithIds.put(R.id.obligationGoodsTvLuckyBean, 26);
        sViewsWithIds.put(R.id.obligationGoodsTvLuckyBeanContent, 27);
        sViewsWithIds.put(R.id.obligationRlBuyType, 28);
        sViewsWithIds.put(R.id.obligationBuyAgent, 29);
        sViewsWithIds.put(R.id.obligationBuySelf, 30);
        sViewsWithIds.put(R.id.obligationOrderRecycleOrder, 31);
        sViewsWithIds.put(R.id.obligationOrderRlDelivery, 32);
        sViewsWithIds.put(R.id.obligationOrderTvDeliveryMoney, 33);
        sViewsWithIds.put(R.id.obligationRlPackingFee, 34);
        sViewsWithIds.put(R.id.obligationTvPackingFee, 35);
        sViewsWithIds.put(R.id.obligationRlOrderMoney, 36);
        sViewsWithIds.put(R.id.obligationTvOrderMoney, 37);
        sViewsWithIds.put(R.id.obligationOrderRlVip, 38);
        sViewsWithIds.put(R.id.obligationOrderTvVip, 39);
        sViewsWithIds.put(R.id.oblicationOrderTvVipDiscountMoney, 40);
        sViewsWithIds.put(R.id.oblicationOrderTvTotalMoney, 41);
        sViewsWithIds.put(R.id.obligationGoodsClVipRight, 42);
        sViewsWithIds.put(R.id.obligationGoodsTvVipRightTitle, 43);
        sViewsWithIds.put(R.id.obligationGoodsTvVipRight, 44);
        sViewsWithIds.put(R.id.obligationGoodsClRemark, 45);
        sViewsWithIds.put(R.id.obligationGoodsTvVipRemarkTitle, 46);
        sViewsWithIds.put(R.id.obligationGoodsTvVipRemark, 47);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the inflated tree and returns an array of 48 entries: the 47 views with
     * ids plus the root at index 0.
     */
    public ActivityObligationOrderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings index cast here must equal the slot its id got in sViewsWithIds; a wrong index
     * hands the superclass the wrong view or throws ClassCastException. The 0 means there are no
     * observable local fields to track.
     */
    public ActivityObligationOrderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.RadioButton) bindings[29]
            , (android.widget.RadioButton) bindings[30]
            , (android.support.constraint.ConstraintLayout) bindings[24]
            , (android.support.constraint.ConstraintLayout) bindings[45]
            , (android.support.constraint.ConstraintLayout) bindings[42]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.CheckBox) bindings[25]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.support.v7.widget.RecyclerView) bindings[31]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[39]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[35]
            );
        // The root is the tagged view that mapBindings always places at index 0.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find this view, so the tag no longer carries that
        // marker.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the data binding library can find it from the
        // view later.
        setRootTag(root);
        // Marks the binding dirty so a first rebind is scheduled even though nothing is bound.
        invalidateAll();
    }

    /**
     * Replaces any prior flag value with bit 0x1 under the same lock that executeBindings uses, so
     * a rebind running on another thread sees either the old value or the new one, never a mix.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from an invalidateAll call until the next executeBindings clears the flags.
     */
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
     * The layout declares no variables, so nothing is stored; every id, known or not, gets true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so there is never a change that needs a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the flags out under the lock so that a concurrent invalidateAll after this point
     * schedules another pass instead of being lost; no view updates follow because nothing is
     * bound.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
