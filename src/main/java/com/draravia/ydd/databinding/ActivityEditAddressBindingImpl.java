/*
 * Concrete binding for the edit-address layout: it collects the root LinearLayout and thirteen
 * id'd views into one array, passes them to the parent in that class's parameter order, and tracks
 * rebinding with a dirty-flag word. No expressions are bound, so executeBindings only clears the
 * flags.
 */
package com.draravia.ydd.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.draravia.ydd.R;

public class ActivityEditAddressBindingImpl extends ActivityEditAddressBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 13 index into the array mapBindings fills, and the constructor reads each
        // view back from its slot.
        sViewsWithIds.put(R.id.activityEditAddressNameEd, 1);
        sViewsWithIds.put(R.id.activityEditAddressRadioGroup, 2);
        sViewsWithIds.put(R.id.activityEditAddressBtnMan, 3);
        sViewsWithIds.put(R.id.activityEditAddressBtnWoman, 4);
        sViewsWithIds.put(R.id.activityEditAddressPhoneEd, 5);
        sViewsWithIds.put(R.id.activityEditAddressAddressTv, 6);
        sViewsWithIds.put(R.id.activityEditAddressDetailedTv, 7);
        sViewsWithIds.put(R.id.activityEditAddressCompanyTv, 8);
        sViewsWithIds.put(R.id.activityEditAddressHomeTv, 9);
        sViewsWithIds.put(R.id.activityEditAddressSchoolTv, 10);
        sViewsWithIds.put(R.id.activityEditAddressSwitch, 11);
        sViewsWithIds.put(R.id.activityEditAddressDelectTv, 12);
        sViewsWithIds.put(R.id.activityEditAddressSavaTv, 13);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityEditAddressBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one root slot plus the thirteen ids above, so valid slots run from 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityEditAddressBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of sequence to match the parent's alphabetical parameters: the first
        // argument, the address TextView, comes from slot 6 because sViewsWithIds maps
        // activityEditAddressAddressTv to 6. A slot number changed in the static block must change
        // here too.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (com.aries.ui.view.radius.RadiusTextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[7]
            , (com.aries.ui.view.radius.RadiusTextView) bindings[9]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (com.aries.ui.view.radius.RadiusTextView) bindings[10]
            , (android.widget.Switch) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so it no longer carries layout-lookup data, after the mapping is
        // done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough as the only cause of a rebind here is a full invalidation.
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
        // Nothing is stored, since this binding keeps no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are tracked, as the constructor passes a local field count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means an invalidateAll arriving afterwards sets the bit
            // again and asks for a new pass.
            mDirtyFlags = 0;
        }
    }
    // dirty count
    public long mDirtyFlags = 0xffffffffffffffffL;
}
