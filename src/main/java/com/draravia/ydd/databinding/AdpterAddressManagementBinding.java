/*
 * Declares the views and the single bindable address entry for the address management item,
 * leaving the setter to a subclass. The static inflate and bind overloads without a component
 * delegate to siblings that take DataBindingUtil.getDefaultComponent(). Those siblings pass
 * R.layout.adpter_address_management to ViewDataBinding and cast the result. getAddressinfo
 * returns whatever mAddressinfo holds, which is null until something writes it.
 */
package com.draravia.ydd.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.setting.AddressManagementBean;

public abstract class AdpterAddressManagementBinding extends ViewDataBinding {
    @NonNull
    public final ImageView adpterAddressEditIv;
    @NonNull
    public final TextView adpterAddressPhone;
    @NonNull
    public final TextView adpterAddressTitleTv;
    @NonNull
    public final RadiusTextView rtvDefault;
    @NonNull
    public final RadiusTextView rtvDisable;

    @Bindable
    public AddressManagementBean.ResBean.ListBean mAddressinfo;

    /**
     * Stores the five views that the subclass passes in from its mapped view array.
     */
    public AdpterAddressManagementBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView adpterAddressEditIv, TextView adpterAddressPhone, TextView adpterAddressTitleTv, RadiusTextView rtvDefault, RadiusTextView rtvDisable) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adpterAddressEditIv = adpterAddressEditIv;
        this.adpterAddressPhone = adpterAddressPhone;
        this.adpterAddressTitleTv = adpterAddressTitleTv;
        this.rtvDefault = rtvDefault;
        this.rtvDisable = rtvDisable;
    }

    /**
     * Abstract; the concrete binding decides how the entry reaches the views.
     */
    public abstract void setAddressinfo(@Nullable AddressManagementBean.ResBean.ListBean addressinfo);

    @Nullable
    public AddressManagementBean.ResBean.ListBean getAddressinfo() {
        return mAddressinfo;
    }

    @NonNull
    public static AdpterAddressManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdpterAddressManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A null root gives no layout params, and attachToRoot true adds the inflated view to
        // root.
        return (AdpterAddressManagementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adpter_address_management, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdpterAddressManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdpterAddressManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching.
        return (AdpterAddressManagementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adpter_address_management, null, false, bindingComponent);
    }

    public static AdpterAddressManagementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdpterAddressManagementBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns the binding for a view already inflated from this layout; the cast depends on
        // the layout id matching.
        return (AdpterAddressManagementBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.adpter_address_management);
    }
}
