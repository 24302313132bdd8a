/*
 * Renders one evaluation tag. The bean's name becomes the text, and its select flag picks both the
 * text color and a second color that is passed to setCommText. setOrderTag or invalidateAll sets a
 * dirty bit in mDirtyFlags under the object's lock and asks for a rebind. executeBindings then
 * clears the bits and writes the view. With a null bean the text is null and the unselected colors
 * are used.
 */
package com.draravia.ydd.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.draravia.ydd.R;

public class OrderTagItemBindingImpl extends OrderTagItemBinding {

    @Nullable
    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public OrderTagItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root LinearLayout and index 1 is the tag view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public OrderTagItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.aries.ui.view.radius.RadiusTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderTagTv.setTag(null);
        setRootTag(root);
        // Schedules the first bind by setting flag 1.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 14 is the only accepted id, the same one notifyPropertyChanged reports.
        // Other ids return false, and a value of the wrong type throws ClassCastException.
        if (14 == variableId) {
            setOrderTag((com.draravia.ydd.bean.OrderEvaluationBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderTag(@Nullable com.draravia.ydd.bean.OrderEvaluationBean OrderTag) {
        // Setting the field before the dirty bit makes sure the pass started here sees this bean.
        // Later changes to the same bean do not rebind, because onFieldChange observes nothing.
        this.mOrderTag = OrderTag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags inside the lock keeps a concurrent setOrderTag from being lost,
            // since its bit survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderTagName = null;
        boolean orderTagSelect = false;
        int orderTagSelectOrderTagTvTextViewColorOrderTagTvTextViewColorOrderTagTvTextViewColor = 0;
        int orderTagTvTextViewColorWhite = 0;
        com.draravia.ydd.bean.OrderEvaluationBean orderTag = mOrderTag;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves select false, so a missing bean falls to the gray3 and
                // vf4f4f4 colors.
                if (orderTag != null) {
                    // read orderTag.name
                    orderTagName = orderTag.getName();
                    // read orderTag.select
                    orderTagSelect = orderTag.isSelect();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(orderTagSelect) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }
                // read orderTag.select ? @color/ve3a819 : @color/gray3
                orderTagSelectOrderTagTvTextViewColorOrderTagTvTextViewColorOrderTagTvTextViewColor = ((orderTagSelect) ? (ViewDataBinding.getColorFromResource(orderTagTv, R.color.ve3a819)) : (ViewDataBinding.getColorFromResource(orderTagTv, R.color.gray3)));
                // read orderTag.select ? @color/vfef9e6 : @color/vf4f4f4
                orderTagTvTextViewColorWhite = ((orderTagSelect) ? (ViewDataBinding.getColorFromResource(orderTagTv, R.color.vfef9e6)) : (ViewDataBinding.getColorFromResource(orderTagTv, R.color.vf4f4f4)));
        }
        // The text, the text color and the setCommText color are all rewritten on every pass where
        // flag 0 or flag 1 was set.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderTagTv, orderTagName);
            // getColorFromResource resolved the color through orderTagTv, so this value is already
            // a color int, not a resource id.
            this.orderTagTv.setTextColor(orderTagSelectOrderTagTvTextViewColorOrderTagTvTextViewColorOrderTagTvTextViewColor);
            // setCommText receives 0 and the color chosen from vfef9e6 or vf4f4f4. For a selected
            // tag that color is vfef9e6.
            com.draravia.ydd.utils.DataBindingAdapters.setCommText(this.orderTagTv, 0, orderTagTvTextViewColorWhite);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderTag
        flag 1 (0x2L): null
        flag 2 (0x4L): orderTag.select ? @color/ve3a819 : @color/gray3
        flag 3 (0x8L): orderTag.select ? @color/ve3a819 : @color/gray3
        flag 4 (0x10L): orderTag.select ? @color/vfef9e6 : @color/vf4f4f4
        flag 5 (0x20L): orderTag.select ? @color/vfef9e6 : @color/vf4f4f4
    flag mapping end*/
}
