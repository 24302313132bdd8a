/*
 * Concrete binding for the address management layout, which has no data expressions of its own;
 * its only ongoing work is to keep the included address loading layout in step. Construction maps
 * the view tree into 5 slots, passes the RecyclerView and add TextView to the parent, registers
 * the included binding, and calls invalidateAll. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to that included binding.
 */
package com.draravia.ydd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ActivityAddressManagementBindingImpl extends ActivityAddressManagementBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Five slots: slot 0 is the root RelativeLayout, and slot 1 is a RelativeLayout subclass that
    // includes address_loading_layout at slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1, 
            new String[] {"address_loading_layout"},
            new int[] {2},
            new int[] {com.draravia.ydd.R.layout.address_loading_layout});
        // Slots 3 and 4 are found by view id: the RecyclerView and the add TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.draravia.ydd.R.id.activity_address_management_rv, 3);
        sViewsWithIds.put(com.draravia.ydd.R.id.addressTvAdd, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.aries.ui.view.radius.RadiusRelativeLayout mboundView1;
    @Nullable
    public final com.draravia.ydd.databinding.AddressLoadingLayoutBinding mboundView11;

    public ActivityAddressManagementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once, filling a 5-element array by tags and id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityAddressManagementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 because nothing here is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.aries.ui.view.radius.RadiusRelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.draravia.ydd.databinding.AddressLoadingLayoutBinding) bindings[2];
        // Registers the loading layout binding as a child of this one, so its binding work runs
        // during this binding's passes.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 is the only flag this class uses, and it only records that a pass is
                // due.
                mDirtyFlags = 0x1L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are examined here; the method stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock lets a later invalidateAll schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only binding work this layout performs is running the included loading layout's
        // binding.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
