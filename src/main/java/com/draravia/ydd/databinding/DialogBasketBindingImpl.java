/*
 * Keeps the basket dialog's receive-button text and its collect label in step with two
 * observables. setState and setBtnReceiveText register their observable in slot 0 or 1, set dirty
 * bit 0x1 or 0x2, and request a rebind. Later changes inside those observables arrive through
 * onFieldChange and set the same bits. executeBindings then snapshots the bits and writes only the
 * views whose inputs changed, while bit 0x4 from invalidateAll forces both writes.
 */
package com.draravia.ydd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.draravia.ydd.R;

public class DialogBasketBindingImpl extends DialogBasketBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ten ids map to slots 3 to 12; slots 1 and 2 (receive button and collect label) have no
        // id entry and are the two views this class writes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.btn_abandon, 5);
        sViewsWithIds.put(R.id.iv, 6);
        sViewsWithIds.put(R.id.tv_count, 7);
        sViewsWithIds.put(R.id.count_view, 8);
        sViewsWithIds.put(R.id.iv_top_close, 9);
        sViewsWithIds.put(R.id.ad_bg, 10);
        sViewsWithIds.put(R.id.ad_banner, 11);
        sViewsWithIds.put(R.id.banner_container, 12);
    }

    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public DialogBasketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root at 0 plus indexes 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public DialogBasketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves registration slot 0 for state and slot 1 for the button
        // text, the slots used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[11]
            , (View) bindings[10]
            , (RadiusRelativeLayout) bindings[12]
            , (Button) bindings[5]
            , (Button) bindings[1]
            , (TextView) bindings[8]
            , (ImageView) bindings[6]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            );
        // Clears the tags on the two written views and on the root before setRootTag marks the
        // root.
        this.btnReceive.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCollect.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x4 alone; both executeBindings masks (0x5 and 0x6)
                // include it, so both views are rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit counts as pending, whether it came from a setter, an observable change
        // or invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 13 and 15 are the ones the two setters report through notifyPropertyChanged; other
        // ids return false. A value of the wrong type fails the cast.
        boolean variableSet = true;
        if (13 == variableId) {
            setState((ObservableInt) variable);
        }
        else if (15 == variableId) {
            setBtnReceiveText((ObservableField<String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable ObservableInt State) {
        // Moves the listener in slot 0 to the new observable before storing it, so changes in the
        // old observable no longer set bit 0x1; null leaves nothing registered.
        updateRegistration(0, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setBtnReceiveText(@Nullable ObservableField<String> BtnReceiveText) {
        // Same pattern as setState, using slot 1, bit 0x2 and id 15.
        updateRegistration(1, BtnReceiveText);
        this.mBtnReceiveText = BtnReceiveText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by registration slot; an unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeState((ObservableInt) object, fieldId);
            case 1 :
                return onChangeBtnReceiveText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(ObservableInt State, int fieldId) {
        // Only field id 0 marks the state dirty; returning true lets the base class schedule a
        // rebind, while false ignores the change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnReceiveText(ObservableField<String> BtnReceiveText, int fieldId) {
        // Same rule as for the state, setting bit 0x2 for the button text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and resets under the lock, so changes made during this pass set bits for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each observable is read once into a local, so the pass uses one reference for each.
        ObservableInt state = mState;
        int stateInt0 = 0;
        java.lang.String btnReceiveTextGet = null;
        int stateInt0VISIBLEGONE = 0;
        ObservableField<java.lang.String> btnReceiveText = mBtnReceiveText;

        // Runs on bit 0x1 or 0x4. A null state reads as 0, which is not 1, so tvCollect is
        // VISIBLE; only a value of 1 makes it GONE.
        if ((dirtyFlags & 0x5L) != 0) {


                if (state != null) {
                    // read state.get()
                    stateInt0 = state.get();
                }


                // read state.get() == 1
                boolean stateInt0_1 = (stateInt0) == (1);
            if((dirtyFlags & 0x5L) != 0) {
                if(stateInt0_1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read state.get() == 1 ? View.GONE : View.VISIBLE
                stateInt0VISIBLEGONE = ((stateInt0_1) ? (View.GONE) : (View.VISIBLE));
        }
        // Runs on bit 0x2 or 0x4; a null observable or an unset value leaves the text null, and
        // setText applies it as it is.
        if ((dirtyFlags & 0x6L) != 0) {

                if (btnReceiveText != null) {
                    // read btnReceiveText.get()
                    btnReceiveTextGet = btnReceiveText.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.btnReceive, btnReceiveTextGet);
        }
        // Writes happen only for the input that changed. For example, a state change alone gives
        // dirtyFlags 0x1, and 0x1 & 0x6 is 0, so the button text is left alone while visibility is
        // rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
            this.tvCollect.setVisibility(stateInt0VISIBLEGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
