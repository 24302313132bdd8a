/*
 * Holds typed references to the thirteen views of the edit-address layout: three EditTexts, a
 * RadioGroup with two RadioButtons, three RadiusTextViews, a Switch and three TextViews. The
 * binding is built either by inflating activity_edit_address or by binding a view already inflated
 * from it. Overloads without a component fill in DataBindingUtil.getDefaultComponent() and forward
 * to the ones that take a component, which pass the layout id to ViewDataBinding. Every view field
 * is final and set once in the constructor, which ActivityEditAddressBindingImpl calls with the
 * views it looked up.
 */
package com.draravia.ydd.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.draravia.ydd.R;

public abstract class ActivityEditAddressBinding extends ViewDataBinding {

    @NonNull
    public final TextView activityEditAddressAddressTv;

    @NonNull
    public final RadioButton activityEditAddressBtnMan;

    @NonNull
    public final RadioButton activityEditAddressBtnWoman;

    @NonNull
    public final RadiusTextView activityEditAddressCompanyTv;

    @NonNull
    public final TextView activityEditAddressDelectTv;

    @NonNull
    public final EditText activityEditAddressDetailedTv;

    @NonNull
    public final RadiusTextView activityEditAddressHomeTv;

    @NonNull
    public final EditText activityEditAddressNameEd;

    @NonNull
    public final EditText activityEditAddressPhoneEd;

    @NonNull
    public final RadioGroup activityEditAddressRadioGroup;

    @NonNull
    public final TextView activityEditAddressSavaTv;

    @NonNull
    public final RadiusTextView activityEditAddressSchoolTv;

    @NonNull
    public final Switch activityEditAddressSwitch;

    /**
     * Parameters come in alphabetical order of field name, not layout order, so a caller must pair
     * each view with its parameter by name; two same-typed arguments, such as the RadioButtons or
     * the RadiusTextViews, compile in either order but land in the wrong fields if swapped.
     */
    public ActivityEditAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView activityEditAddressAddressTv, RadioButton activityEditAddressBtnMan,
        RadioButton activityEditAddressBtnWoman, RadiusTextView activityEditAddressCompanyTv,
        TextView activityEditAddressDelectTv, EditText activityEditAddressDetailedTv,
        RadiusTextView activityEditAddressHomeTv, EditText activityEditAddressNameEd,
        EditText activityEditAddressPhoneEd, RadioGroup activityEditAddressRadioGroup,
        TextView activityEditAddressSavaTv, RadiusTextView activityEditAddressSchoolTv,
        Switch activityEditAddressSwitch) {
        // The base class must be set up before any field is assigned, as Java requires super() to
        // run first.
        super(_bindingComponent, _root, _localFieldCount);
        this.activityEditAddressAddressTv = activityEditAddressAddressTv;
        this.activityEditAddressBtnMan = activityEditAddressBtnMan;
        this.activityEditAddressBtnWoman = activityEditAddressBtnWoman;
        this.activityEditAddressCompanyTv = activityEditAddressCompanyTv;
        this.activityEditAddressDelectTv = activityEditAddressDelectTv;
        this.activityEditAddressDetailedTv = activityEditAddressDetailedTv;
        this.activityEditAddressHomeTv = activityEditAddressHomeTv;
        this.activityEditAddressNameEd = activityEditAddressNameEd;
        this.activityEditAddressPhoneEd = activityEditAddressPhoneEd;
        this.activityEditAddressRadioGroup = activityEditAddressRadioGroup;
        this.activityEditAddressSavaTv = activityEditAddressSavaTv;
        this.activityEditAddressSchoolTv = activityEditAddressSchoolTv;
        this.activityEditAddressSwitch = activityEditAddressSwitch;
    }

    @NonNull
    public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil holds globally, and may be null when
        // none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot false lets root supply layout parameters without the inflated view being
        // added to it.
        return ViewDataBinding.<ActivityEditAddressBinding>inflateInternal(inflater, R.layout.activity_edit_address, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the parented overload but with no container, through the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and no attachment, the root gets no layout parameters from a
        // container.
        return ViewDataBinding.<ActivityEditAddressBinding>inflateInternal(inflater, R.layout.activity_edit_address, null, false, component);
    }

    public static ActivityEditAddressBinding bind(@NonNull View view) {
        // Used when the layout was inflated elsewhere, for example by an activity's
        // setContentView.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEditAddressBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_edit_address, since the lookup is
        // keyed by that layout id.
        return (ActivityEditAddressBinding)bind(component, view, R.layout.activity_edit_address);
    }
}
