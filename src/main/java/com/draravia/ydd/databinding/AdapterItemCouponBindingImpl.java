/*
 * Fills one coupon list row from a CouponItemBean. setCouponBran and invalidateAll each set a bit
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and reads the bean once. It then decides three things: free or not, fixed amount or
 * rebate, usable or not. Last, it pushes text, visibility and icon tint into the views. A null
 * bean reads as zeros and nulls, so the row still renders, taking the rebate and unusable
 * branches.
 */
package com.draravia.ydd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.draravia.commlib.widget.TagTextView;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.mine.CouponListBean;
import com.draravia.ydd.utils.DataBindingAdapters;
import com.draravia.ydd.widget.SingleLineZoomTextView;

import app.util2.MoneyUtils;

public class AdapterItemCouponBindingImpl extends AdapterItemCouponBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that carry no binding tag to slots 10 to 15 of the bindings array; slots 0 to 9
     * hold the tagged views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.constraint, 10);
        sViewsWithIds.put(R.id.coupon_money_layout, 11);
        sViewsWithIds.put(R.id.wwww, 12);
        sViewsWithIds.put(R.id.line, 13);
        sViewsWithIds.put(R.id.coupon_rule_title_tv, 14);
        sViewsWithIds.put(R.id.coupon_rule_chechbox, 15);
    }

    /**
     * Bit 0x1 marks a new bean and 0x2 a full invalidation. The constructor's invalidateAll
     * replaces this initial value with 0x2 before any bind runs.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout couponRootLayout;
    @NonNull
    public final ImageView couponIcon;
    @NonNull
    public final TextView couponLimitTv;

    public AdapterItemCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, covering slots 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public AdapterItemCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[10]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[11]
                , (SingleLineZoomTextView) bindings[3]
                , (TagTextView) bindings[6]
                , (CheckBox) bindings[15]
                , (TextView) bindings[14]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (RadiusTextView) bindings[8]
                , (TextView) bindings[13]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[12]
        );
        // Once these views are captured into fields, their tags are cleared.
        this.couponFree.setTag(null);
        this.couponMoneyTv.setTag(null);
        this.couponNameTv.setTag(null);
        this.couponRuleTv.setTag(null);
        this.couponTimeTv.setTag(null);
        this.couponUseTv.setTag(null);
        this.couponRootLayout = (ConstraintLayout) bindings[0];
        this.couponRootLayout.setTag(null);
        this.couponIcon = (ImageView) bindings[1];
        this.couponIcon.setTag(null);
        this.couponLimitTv = (TextView) bindings[5];
        this.couponLimitTv.setTag(null);
        this.symbol.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so a row shows data even if no bean is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning, not OR-ing, replaces any pending bits; 0x2 alone passes the 0x3 test in
            // executeBindings, so everything is rebound.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted. Any other id returns false, so the caller knows nothing
        // was set.
        if (4 == variableId) {
            setCouponBran((CouponListBean.ResBean.CouponItemBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCouponBran(@Nullable CouponListBean.ResBean.CouponItemBean CouponBran) {
        // Only the flag update is synchronized; the field itself is written outside the lock.
        this.mCouponBran = CouponBran;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setter that runs during this
            // bind sets bits for the next pass, and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CouponListBean.ResBean.CouponItemBean couponBran = mCouponBran;
        String couponBranCoupon_desc = null;
        int couponBranCoupon_condition = 0;
        String couponBranEffective_time = null;
        String couponBranCoupon_des = null;
        String couponBranInstructions = null;
        String couponBranCoupon_name = null;
        int couponBranDiscount_type = 0;
        int couponBranCoupon_status = 0;
        String conditionText = null;
        boolean isFree = false;
        boolean isAmountDiscount = false;
        boolean isUsable = false;
        int freeVisibility = 0;
        int symbolVisibility = 0;
        int iconColor = 0;
        int useTextColor = 0;
        String moneyText = null;
        String rebateText = null;
        // 0x3 is true for either trigger, a new bean or invalidateAll, so both cause a complete
        // recomputation.
        if ((dirtyFlags & 0x3L) != 0) {
            if (couponBran != null) {
                couponBranCoupon_desc = couponBran.getCoupon_desc();
                couponBranCoupon_condition = couponBran.getCoupon_condition();
                couponBranEffective_time = couponBran.getEffective_time();
                couponBranCoupon_des = couponBran.getCoupon_des();
                couponBranInstructions = couponBran.getInstructions();
                couponBranCoupon_name = couponBran.getCoupon_name();
                couponBranDiscount_type = couponBran.getDiscount_type();
                couponBranCoupon_status = couponBran.getCoupon_status();
            }
            // minimum order amount shown as "满 X 元可用"
            conditionText = MoneyUtils.formatMoney((double) couponBranCoupon_condition, 2);

            // Discount type 2 shows the free marker and 1 the currency symbol. Any other value
            // takes the rebate path, including 0 from a null bean.
            isFree = couponBranDiscount_type == 2;
            isAmountDiscount = couponBranDiscount_type == 1;
            isUsable = couponBranCoupon_status == 1;
            // The chosen branches are recorded as bits in dirtyFlags, so the checks on 0x80 and
            // 0x40 below compute only the text that will be shown.
            if ((dirtyFlags & 0x3L) != 0) {
                if (isFree) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // 0x80 selects the fixed amount text, 0x40 the rebate percentage text
            if ((dirtyFlags & 0x3L) != 0) {
                if (isAmountDiscount) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isUsable) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
            }

            freeVisibility = isFree ? View.VISIBLE : View.GONE;
            symbolVisibility = isAmountDiscount ? View.VISIBLE : View.GONE;
            // Status 1 picks one color resource for both the icon tint and the use text; any other
            // status picks the other.
            iconColor = isUsable ? getColorFromResource(couponIcon, R.color.vf93b3b)
                    : getColorFromResource(couponIcon, R.color.vd9d9d9);
            useTextColor = isUsable ? getColorFromResource(couponUseTv, R.color.vf93b3b)
                    : getColorFromResource(couponUseTv, R.color.vd9d9d9);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // A null bean gives an amount of 0, which is formatted with 2 as the precision
            // argument.
            moneyText = MoneyUtils.formatMoney((double) (couponBran != null ? couponBran.getDiscount_amount() : 0), 2);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Example: a rebate of 0.85 gives (1.0 - 0.85) * 100, about 15, which is formatted and
            // then suffixed with "%". A null bean gives 0.0, so the text comes from 100.
            double rebate = couponBran != null ? couponBran.getRebate() : 0.0;
            rebateText = MoneyUtils.formatNumber((safeUnbox(Double.valueOf(1.0)) - rebate)
                    * safeUnbox(Double.valueOf(100.0)), 2) + "%";
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // In the rebate case the rebate text replaces moneyText, so couponMoneyTv gets one
            // value from either path.
            if (!isAmountDiscount) {
                moneyText = rebateText;
            }
        } else {
            moneyText = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.couponFree.setVisibility(freeVisibility);
            DataBindingAdapters.setYddText(this.couponMoneyTv, null, moneyText, null, false);
            DataBindingAdapters.setTagText(this.couponNameTv, couponBranCoupon_status, couponBranCoupon_desc, couponBranCoupon_name);
            DataBindingAdapters.setYddText(this.couponRuleTv, null, couponBranInstructions, null, false);
            DataBindingAdapters.setYddText(this.couponTimeTv, null, couponBranEffective_time, null, false);
            TextViewBindingAdapter.setText(this.couponUseTv, couponBranCoupon_des);
            this.couponUseTv.setTextColor(useTextColor);
            DataBindingAdapters.setCommText(this.couponUseTv, useTextColor, 0);
            // The condition is an int, widened to double before formatting. setYddText wraps the
            // prefix and suffix strings around it.
            DataBindingAdapters.setYddText(this.couponLimitTv, "\u6ee1", conditionText, "\u5143\u53ef\u7528", false);
            this.symbol.setVisibility(symbolVisibility);
            // setImageTintList exists only from API 21; on older builds the icon keeps its
            // untinted image.
            if (getBuildSdkInt() >= 21) {
                this.couponIcon.setImageTintList(Converters.convertColorToColorStateList(iconColor));
            }
        }
    }
}
