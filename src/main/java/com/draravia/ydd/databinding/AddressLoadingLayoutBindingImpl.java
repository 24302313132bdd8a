/*
 * Concrete binding for the address loading layout: finds the root LoadingLayout and four child
 * views by id and hands them to the superclass. With no variables or expressions, a binding pass
 * only clears the dirty flag, so the views keep whatever the layout and the caller set on them.
 */
package com.draravia.ydd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.draravia.commlib.widget.LoadingLayout;
import com.draravia.ydd.R;

/**
* DataBinder implementation is for use with re-calculating binding flags from android.databinding.Bindable variables.
*/
public class AddressLoadingLayoutBindingImpl extends AddressLoadingLayoutBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views take slots 1 to 4, and slot 0 is the root, which gives the 5-slot array
        // built by mapBindings.
        sViewsWithIds.put(R.id.loading_progress, 1);
        sViewsWithIds.put(R.id.loading_bk, 2);
        sViewsWithIds.put(R.id.loading_reload, 3);
        sViewsWithIds.put(R.id.loading_tips, 4);
    }

    /**
     * Set to 0x1 by invalidateAll in the constructor; no other bit is used.
     */
    public long mDirtyFlags = -1L;

    public AddressLoadingLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public AddressLoadingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LoadingLayout) bindings[0]
            , (SVGAImageView) bindings[1]
            , (Button) bindings[3]
            , (TextView) bindings[4]
            );
        // Only the root carried a binding tag; the other views were found by id.
        this.loadingFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variables are declared, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and zeroing the flag is the whole pass, and afterwards hasPendingBindings reports
        // false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
