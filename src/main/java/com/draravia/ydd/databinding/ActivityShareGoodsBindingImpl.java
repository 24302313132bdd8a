/*
 * Connects the share-goods views to their binding through numbered slots. A static table maps each
 * view id to a slot, mapBindings fills a nine-element array from the root, and the constructor
 * hands slots 2 to 8 to the base-class fields. Slot 0 is the root FrameLayout and slot 1 is the
 * binding of the included loading_layout. Invalidation, pending checks, the lifecycle owner and
 * execution are all passed on to that included binding. The layout binds no variables of its own,
 * so executeBindings only runs the included binding.
 */
package com.draravia.ydd.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.draravia.ydd.R;

import app.databinding.LoadingLayoutBinding;

public class ActivityShareGoodsBindingImpl extends ActivityShareGoodsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: the root, the included loading layout, and the seven views that have ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The loading layout sits inside the view in slot 0, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"loading_layout"},
            new int[] {1},
            new int[] {R.layout.loading_layout});
        // Each slot number here must match the bindings[] index that the second constructor casts,
        // or a view lands in the wrong field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fruitgarden.ydd.R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.tv_text_copy, 3);
        sViewsWithIds.put(R.id.tv_text_content, 4);
        sViewsWithIds.put(R.id.tv_comment_copy, 5);
        sViewsWithIds.put(R.id.tv_comment_content, 6);
        sViewsWithIds.put(R.id.tv_generate, 7);
        sViewsWithIds.put(R.id.tv_download, 8);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView01;
    @Nullable
    public final LoadingLayoutBinding mboundView0;

    public ActivityShareGoodsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns the array that the second
        // constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityShareGoodsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order: for example, slot 6
        // (comment content) comes before slot 5 (comment copy).
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.aries.ui.view.radius.RadiusTextView) bindings[5]
            , (com.aries.ui.view.radius.RadiusTextView) bindings[8]
            , (com.aries.ui.view.radius.RadiusTextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.aries.ui.view.radius.RadiusTextView) bindings[3]
            );
        this.mboundView0 = (LoadingLayoutBinding) bindings[1];
        // Registering the included binding ties it to this one, so it is refreshed together with
        // it.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, because it touches mboundView0 and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; only executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the loading layout also counts, because executeBindings runs it.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the loading layout observes with the same lifecycle owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no fields are observed, so no field change marks this
        // binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a request that arrives during the pass
        // sets them again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
