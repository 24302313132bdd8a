package com.draravia.ydd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.draravia.fruit.bean.ReceiveBean;
import com.draravia.ydd.R;

/**
 * Dirty bits: 0x1 is dialogContent, 0x2 is bean, and 0x4 is a full rebind. state is only held:
 * dialogContent depends on it, so a state change reaches the text through dialogContent.
 */
public class DialogFruitBindingImpl extends DialogFruitBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These views have ids but no expressions. They fill slots 4 to 14, after the root (0),
        // tvContent (1), tvMyBeans (2) and btnReceive (3).
        sViewsWithIds.put(R.id.layout, 4);
        sViewsWithIds.put(R.id.iv, 5);
        sViewsWithIds.put(R.id.layout_my_beans, 6);
        sViewsWithIds.put(R.id.tv_sell, 7);
        sViewsWithIds.put(R.id.tv_sell_gold, 8);
        sViewsWithIds.put(R.id.tv_sell_money, 9);
        sViewsWithIds.put(R.id.count_view, 10);
        sViewsWithIds.put(R.id.iv_top_close, 11);
        sViewsWithIds.put(R.id.ad_bg, 12);
        sViewsWithIds.put(R.id.ad_banner, 13);
        sViewsWithIds.put(R.id.banner_container, 14);
    }

    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public DialogFruitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public DialogFruitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: index 0 is dialogContent.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[13]
            , (View) bindings[12]
            , (RadiusRelativeLayout) bindings[14]
            , (Button) bindings[3]
            , (TextView) bindings[10]
            , (ImageView) bindings[5]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        this.btnReceive.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        this.tvMyBeans.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 17 is bean, 8 is dialogContent and 13 is state. Other ids return false.
        if (17 == variableId) {
            setBean((ReceiveBean) variable);
        }
        else if (8 == variableId) {
            setDialogContent((ObservableField<SpannableString>) variable);
        }
        else if (13 == variableId) {
            setState((ObservableInt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable ReceiveBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setDialogContent(@Nullable ObservableField<SpannableString> DialogContent) {
        updateRegistration(0, DialogContent);
        this.mDialogContent = DialogContent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable ObservableInt State) {
        this.mState = State;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogContent((ObservableField<SpannableString>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogContent(ObservableField<SpannableString> DialogContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<SpannableString> dialogContent = mDialogContent;
        SpannableString dialogContentGet = null;
        ReceiveBean bean = mBean;
        java.lang.String beanButtonText = null;
        java.lang.String beanGoldText = null;

        // 0x5 means dialogContent changed or a full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
                if (dialogContent != null) {
                    // read dialogContent.get()
                    dialogContentGet = dialogContent.get();
                }
        }
        // 0x6 means bean changed or a full rebind.
        if ((dirtyFlags & 0x6L) != 0) {
                if (bean != null) {
                    // read bean.button_text
                    beanButtonText = bean.getButton_text();
                    // read bean.gold_text
                    beanGoldText = bean.getGold_text();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.btnReceive, beanButtonText);
            TextViewBindingAdapter.setText(this.tvMyBeans, beanGoldText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvContent, dialogContentGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
