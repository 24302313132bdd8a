/*
 * Declares the view handles and two bindable variables for the basket dialog layout, plus static
 * factories that inflate or bind that layout. The constructor only stores the twelve views that a
 * concrete subclass pulls out of the layout. setBtnReceiveText and setState are left abstract so
 * the subclass can register the observables and schedule rebinds, while the getters simply return
 * the stored fields.
 */
package com.draravia.ydd.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.draravia.ydd.R;

public abstract class DialogBasketBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout adBanner;
    @NonNull
    public final View adBg;
    @NonNull
    public final RadiusRelativeLayout bannerContainer;
    @NonNull
    public final Button btnAbandon;
    @NonNull
    public final Button btnReceive;
    @NonNull
    public final TextView countView;
    @NonNull
    public final ImageView iv;
    @NonNull
    public final ImageView ivTopClose;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView tvCollect;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvCount;
    /**
     * Text for the receive button, held in an ObservableField; the implementation registers it, so
     * later set() calls update the button without calling the setter again.
     */
    @Bindable
    public ObservableField<String> mBtnReceiveText;
    /**
     * Integer state; the implementation hides tvCollect when it equals 1 and shows it otherwise.
     */
    @Bindable
    public ObservableInt mState;

    /**
     * _localFieldCount tells the base class how many observables may be registered; the
     * implementation passes 2, one per bindable variable.
     */
    public DialogBasketBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout adBanner
        , View adBg
        , RadiusRelativeLayout bannerContainer
        , Button btnAbandon
        , Button btnReceive
        , TextView countView
        , ImageView iv
        , ImageView ivTopClose
        , LinearLayout layout
        , TextView tvCollect
        , TextView tvContent
        , TextView tvCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adBanner = adBanner;
        this.adBg = adBg;
        this.bannerContainer = bannerContainer;
        this.btnAbandon = btnAbandon;
        this.btnReceive = btnReceive;
        this.countView = countView;
        this.iv = iv;
        this.ivTopClose = ivTopClose;
        this.layout = layout;
        this.tvCollect = tvCollect;
        this.tvContent = tvContent;
        this.tvCount = tvCount;
    }

    public abstract void setBtnReceiveText(@Nullable ObservableField<String> btnReceiveText);

    @Nullable
    public ObservableField<String> getBtnReceiveText() {
        return mBtnReceiveText;
    }

    public abstract void setState(@Nullable ObservableInt state);

    @Nullable
    public ObservableInt getState() {
        return mState;
    }

    @NonNull
    public static DialogBasketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates using the default component that DataBindingUtil currently holds.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBasketBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no parent layout params are applied to
        // the root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogBasketBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogBasketBinding>inflateInternal(inflater, R.layout.dialog_basket, null, false, component);
    }

    @NonNull
    @Deprecated
    public static DialogBasketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths end here; R.layout.dialog_basket ties the result to this layout, and
        // the type argument relies on the layout resolving to this binding class.
        return ViewDataBinding.<DialogBasketBinding>inflateInternal(inflater, R.layout.dialog_basket, root, attachToRoot, component);
    }

    public static DialogBasketBinding bind(@NonNull View view) {
        // Binds a view that was already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBasketBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from dialog_basket; if the binding found for it is another type, the
        // cast throws a ClassCastException.
        return (DialogBasketBinding)bind(component, view, R.layout.dialog_basket);
    }
}
