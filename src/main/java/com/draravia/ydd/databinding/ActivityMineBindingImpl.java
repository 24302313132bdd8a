/*
 * Binds the mine screen's views to a MineViewModel and refreshes them from the view model's
 * user-info LiveData. mDirtyFlags is the state shared by all methods: setViewModel sets bit 0x2, a
 * LiveData change sets bit 0x1, and invalidateAll sets bit 0x4, and each one asks for a rebind.
 * executeBindings takes all the bits at once and recomputes VIP and teacher visibility, the
 * avatar, the coin label and the nickname. The constructor ends with invalidateAll, so the first
 * bind fills every view even before a view model is set.
 */
package com.draravia.ydd.databinding;

import android.arch.lifecycle.MutableLiveData;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.fruitgarden.ydd.R;
import com.draravia.fruit.viewmodel.MineViewModel;
import com.draravia.ydd.bean.mine.UserInfoBean;
import com.draravia.ydd.utils.DataBindingAdapters;

public class ActivityMineBindingImpl extends ActivityMineBinding {

    /**
     * Because sIncludes is null, mapBindings resolves no included layouts. sViewsWithIds lists the
     * views that are found by id rather than by binding tag, each paired with its slot in the
     * bindings array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each put maps a view id to a fixed slot from 7 to 18. Slots 0 to 6 hold the tagged
        // views, which the constructor later untags. For example, mineRecycle lands in
        // bindings[10], which the constructor casts to RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mineIvClose, 7);
        sViewsWithIds.put(R.id.mineIvSetting, 8);
        sViewsWithIds.put(com.draravia.ydd.R.id.mineRlRecycle, 9);
        sViewsWithIds.put(R.id.mineRecycle, 10);
        sViewsWithIds.put(com.draravia.ydd.R.id.mineRlCustomer, 11);
        sViewsWithIds.put(com.draravia.ydd.R.id.mineTvDesc, 12);
        sViewsWithIds.put(com.draravia.ydd.R.id.mineLlCustomerContent, 13);
        sViewsWithIds.put(R.id.mineRlCopyWX, 14);
        sViewsWithIds.put(com.draravia.ydd.R.id.mineCustomerWx, 15);
        sViewsWithIds.put(R.id.mineRlCall, 16);
        sViewsWithIds.put(com.draravia.ydd.R.id.mineCustomerPhone, 17);
        sViewsWithIds.put(R.id.mineRlAds, 18);
    }

    // views
    @NonNull
    public final NestedScrollView mboundView0;
    /**
     * mboundView3 and mboundView4 are held here instead of in the superclass, and executeBindings
     * switches their visibility from is_vip and is_teacher.
     */
    @NonNull
    public final ImageView mboundView3;
    @NonNull
    public final RadiusTextView mboundView4;

    /**
     * The 19 is the highest slot, 18, plus one, so every mapped view fits in the array handed to
     * the second constructor.
     */
    public ActivityMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    /**
     * The 1 is the number of observed fields: the single user-info LiveData, which executeBindings
     * registers as local field 0. Each cast must match the view stored in that slot; a mismatch
     * throws ClassCastException at construction.
     */
    public ActivityMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[17]
                , (TextView) bindings[15]
                , (ImageView) bindings[7]
                , (ImageView) bindings[1]
                , (ImageView) bindings[8]
                , (RadiusLinearLayout) bindings[13]
                , (RecyclerView) bindings[10]
                , (RadiusRelativeLayout) bindings[18]
                , (RelativeLayout) bindings[16]
                , (RelativeLayout) bindings[14]
                , (RadiusRelativeLayout) bindings[11]
                , (RadiusRelativeLayout) bindings[6]
                , (RadiusRelativeLayout) bindings[9]
                , (TextView) bindings[5]
                , (TextView) bindings[12]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Clearing the tag that mapBindings used to find the view frees it for other uses.
        this.mboundView0.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RadiusTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mineIvPhoto.setTag(null);
        this.mineRlMeal.setTag(null);
        this.mineTvCoin.setTag(null);
        this.mineTvName.setTag(null);
        // setRootTag links the root to this binding so that a later lookup on the same root finds
        // it. invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed, because 0x4 alone makes executeBindings
            // recompute everything, so any pending 0x1 or 0x2 bit is already covered.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that the setters and executeBindings use, so a
        // bit set on another thread is seen here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The id 12 is the same one setViewModel passes to notifyPropertyChanged. Any other id
        // returns false and changes nothing, so the caller can tell that the variable does not
        // belong to this layout.
        if (12 == variableId) {
            setViewModel((MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MineViewModel ViewModel) {
        // The model is stored before bit 0x2 is set, so the rebind that the bit triggers reads the
        // new model. A null model is accepted: executeBindings then drops the LiveData observation
        // and shows the default values.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the user-info LiveData that executeBindings registers. Any other id
        // returns false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMUserInfoBean((MutableLiveData<UserInfoBean.ResBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMUserInfoBean(MutableLiveData<UserInfoBean.ResBean> ViewModelMUserInfoBean, int fieldId) {
        // Returning true after setting bit 0x1 tells the caller that a rebind is needed. Any other
        // fieldId is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a change that arrives during
        // binding sets a new bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String javaLangStringValueOfViewModelMUserInfoBeanPea_blance = null;
        String viewModelMUserInfoBeanAvatar = null;
        MineViewModel viewModel = mViewModel;
        int viewModelMUserInfoBeanIs_vip = 0;
        UserInfoBean.ResBean.CommonBean viewModelMUserInfoBeanCommon = null;
        LiveData viewModelMUserInfoBean = null;
        UserInfoBean.ResBean viewModelMUserInfoBeanGetValue = null;
        boolean viewModelMUserInfoBeanIs_vipInt1 = false;
        long viewModelMUserInfoBeanCommonPea_blance = 0;
        int viewModelMUserInfoBeanIs_teacher = 0;
        String viewModelMUserInfoBeanNickname = null;
        boolean viewModelMUserInfoBeanIs_teacherInt1 = false;
        int viewModelMUserInfoBeanIs_vipInt1ViewVISIBLEViewGONE = 0;
        int viewModelMUserInfoBeanIs_teacherInt1ViewVISIBLEViewGONE = 0;

        // Any one of bits 0x1, 0x2 or 0x4 recomputes every value in this block; no view is updated
        // on its own.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelMUserInfoBean = viewModel.getUserInfoBean();
            }
            // This runs even when the model or its LiveData is null. Registering null for field 0
            // drops the earlier observation, so a replaced view model stops triggering rebinds.
            updateLiveDataRegistration(0, viewModelMUserInfoBean);
            if (viewModelMUserInfoBean != null) {
                viewModelMUserInfoBeanGetValue = (UserInfoBean.ResBean) viewModelMUserInfoBean.getValue();
            }
            // When the LiveData holds no value, each derived field keeps its default: is_vip and
            // is_teacher stay 0, the nickname and avatar stay null, and the balance stays 0.
            if (viewModelMUserInfoBeanGetValue != null) {
                viewModelMUserInfoBeanIs_vip = viewModelMUserInfoBeanGetValue.getIs_vip();
                viewModelMUserInfoBeanCommon = viewModelMUserInfoBeanGetValue.getCommon();
                viewModelMUserInfoBeanIs_teacher = viewModelMUserInfoBeanGetValue.getIs_teacher();
                viewModelMUserInfoBeanNickname = viewModelMUserInfoBeanGetValue.getNickname();
                viewModelMUserInfoBeanAvatar = viewModelMUserInfoBeanGetValue.getAvatar();
            }
            // Only the exact value 1 counts as true. For example, is_teacher of 2 gives false and
            // hides both mboundView4 and mineRlMeal.
            viewModelMUserInfoBeanIs_vipInt1 = viewModelMUserInfoBeanIs_vip == 1;
            viewModelMUserInfoBeanIs_teacherInt1 = viewModelMUserInfoBeanIs_teacher == 1;

            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelMUserInfoBeanIs_vipInt1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelMUserInfoBeanIs_teacherInt1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // A null common object leaves the balance at 0, so the coin label still shows a
            // number.
            if (viewModelMUserInfoBeanCommon != null) {
                viewModelMUserInfoBeanCommonPea_blance = viewModelMUserInfoBeanCommon.getPea_blance();
            }

            viewModelMUserInfoBeanIs_vipInt1ViewVISIBLEViewGONE = (viewModelMUserInfoBeanIs_vipInt1)
                ? View.VISIBLE
                : View.GONE;
            viewModelMUserInfoBeanIs_teacherInt1ViewVISIBLEViewGONE = (viewModelMUserInfoBeanIs_teacherInt1)
                ? View.VISIBLE
                : View.GONE;
                javaLangStringValueOfViewModelMUserInfoBeanPea_blance = String.valueOf(viewModelMUserInfoBeanCommonPea_blance);


            // A fixed label is put in front of the balance. A balance of 120 shows the label
            // followed by "120", and missing user info shows the label followed by "0".
            javaLangStringValueOfViewModelMUserInfoBeanPea_blance = "金币：" + javaLangStringValueOfViewModelMUserInfoBeanPea_blance;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView3.setVisibility(viewModelMUserInfoBeanIs_vipInt1ViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(viewModelMUserInfoBeanIs_teacherInt1ViewVISIBLEViewGONE);
            // The avatar is null whenever no user info has loaded, and it is passed on with the
            // fixed arguments -1 and false.
            DataBindingAdapters.loadImage(this.mineIvPhoto, viewModelMUserInfoBeanAvatar, -1, false);
            // mineRlMeal uses the same teacher visibility as mboundView4, so the two views appear
            // and hide together.
            this.mineRlMeal.setVisibility(viewModelMUserInfoBeanIs_teacherInt1ViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mineTvCoin, javaLangStringValueOfViewModelMUserInfoBeanPea_blance);
            TextViewBindingAdapter.setText(this.mineTvName, viewModelMUserInfoBeanNickname);
        }
    }
    // dirty flag: 0x1 user info changed, 0x2 view model changed, 0x4 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
