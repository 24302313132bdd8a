/*
 * Declares the fourteen view handles and three bindable variables for the fruit dialog layout,
 * with static factories that inflate or bind it. A concrete subclass pulls the views out of the
 * layout and passes them to the constructor, which only stores them. The setters for the bean, the
 * dialog content and the state are abstract and left to that subclass, while the getters return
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
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.draravia.fruit.bean.ReceiveBean;
import com.draravia.ydd.R;

public abstract class DialogFruitBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout adBanner;
    @NonNull
    public final View adBg;
    @NonNull
    public final RadiusRelativeLayout bannerContainer;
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
    public final LinearLayout layoutMyBeans;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvMyBeans;
    /**
     * Typed as ConstraintLayout, so code that treats it as a TextView would not compile.
     */
    @NonNull
    public final ConstraintLayout tvSell;
    @NonNull
    public final TextView tvSellGold;
    @NonNull
    public final TextView tvSellMoney;
    /**
     * Receive bean shown by the dialog; the setter's annotation allows null.
     */
    @Bindable
    public ReceiveBean mBean;
    /**
     * Dialog content held as styled text and wrapped in an ObservableField, so the field itself
     * can be shared and updated with set().
     */
    @Bindable
    public ObservableField<SpannableString> mDialogContent;
    @Bindable
    public ObservableInt mState;

    /**
     * Stores views only; _localFieldCount comes from the subclass and sizes the base class's
     * observable registrations.
     */
    public DialogFruitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout adBanner
        , View adBg
        , RadiusRelativeLayout bannerContainer
        , Button btnReceive
        , TextView countView
        , ImageView iv
        , ImageView ivTopClose
        , LinearLayout layout
        , LinearLayout layoutMyBeans
        , TextView tvContent
        , TextView tvMyBeans
        , ConstraintLayout tvSell
        , TextView tvSellGold
        , TextView tvSellMoney
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adBanner = adBanner;
        this.adBg = adBg;
        this.bannerContainer = bannerContainer;
        this.btnReceive = btnReceive;
        this.countView = countView;
        this.iv = iv;
        this.ivTopClose = ivTopClose;
        this.layout = layout;
        this.layoutMyBeans = layoutMyBeans;
        this.tvContent = tvContent;
        this.tvMyBeans = tvMyBeans;
        this.tvSell = tvSell;
        this.tvSellGold = tvSellGold;
        this.tvSellMoney = tvSellMoney;
    }

    public abstract void setBean(@Nullable ReceiveBean bean);

    @Nullable
    public ReceiveBean getBean() {
        return mBean;
    }

    public abstract void setDialogContent(@Nullable ObservableField<SpannableString> dialogContent);

    @Nullable
    public ObservableField<SpannableString> getDialogContent() {
        return mDialogContent;
    }

    public abstract void setState(@Nullable ObservableInt state);

    @Nullable
    public ObservableInt getState() {
        return mState;
    }

    @NonNull
    public static DialogFruitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaches to the parent only when attachToParent is true; parent may be null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogFruitBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFruitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogFruitBinding>inflateInternal(inflater, R.layout.dialog_fruit, null, false, component);
    }

    @NonNull
    @Deprecated
    public static DialogFruitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths end here with R.layout.dialog_fruit, so the returned binding always
        // belongs to that layout.
        return ViewDataBinding.<DialogFruitBinding>inflateInternal(inflater, R.layout.dialog_fruit, root, attachToRoot, component);
    }

    public static DialogFruitBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from dialog_fruit.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFruitBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's layout maps to this binding type; otherwise it throws a
        // ClassCastException.
        return (DialogFruitBinding)bind(component, view, R.layout.dialog_fruit);
    }
}
