/*
 * Fills the order evaluation screen from a CommentInfoBean.ResBean. setData stores the record,
 * sets dirty bit 0x1 and requests a rebind. executeBindings then reads the rider's name, avatar
 * and finish time and the store's name and avatar into six views without ids: the root, two images
 * and three texts. The 21-slot bindings array holds those views at 0 to 5 and the views with ids
 * at 6 to 20. Bit 0x2 from invalidateAll passes the same 0x3 mask as a new record, so both cause a
 * full refresh.
 */
package com.draravia.ydd.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.draravia.ydd.R;

public class ActivityOrderEvaluationBindingImpl extends ActivityOrderEvaluationBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots start at 6 because indices 0 to 5 belong to the root and the five views that carry
     * expressions but have no id.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout, 6);
        sViewsWithIds.put(R.id.riderAnonymousCheckBox, 7);
        sViewsWithIds.put(R.id.dissatisfiedTv, 8);
        sViewsWithIds.put(R.id.satisfiedTv, 9);
        sViewsWithIds.put(R.id.tagRecyclerView, 10);
        sViewsWithIds.put(R.id.businessAnonymousCheckBox, 11);
        sViewsWithIds.put(R.id.starBarTitleTv, 12);
        sViewsWithIds.put(R.id.starBar, 13);
        sViewsWithIds.put(R.id.starBar1, 14);
        sViewsWithIds.put(R.id.starBarTitleTv1, 15);
        sViewsWithIds.put(R.id.starBar2, 16);
        sViewsWithIds.put(R.id.starBarTitleTv2, 17);
        sViewsWithIds.put(R.id.evaluationEd, 18);
        sViewsWithIds.put(com.fruitgarden.ydd.R.id.uploadView, 19);
        sViewsWithIds.put(R.id.submitEvaluationTv, 20);
    }
    // views
    @NonNull
    public final android.support.v4.widget.NestedScrollView mboundView0;
    @NonNull
    public final android.widget.ImageView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.ImageView mboundView4;
    @NonNull
    public final android.widget.TextView mboundView5;

    /**
     * 21 slots: the root, the five views with expressions, and the fifteen views with ids.
     */
    public ActivityOrderEvaluationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * The indices must match the slots in sViewsWithIds; for example, R.id.starBar maps to 13, so
     * bindings[13] is cast to StarBar here.
     */
    public ActivityOrderEvaluationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[11]
            , (com.aries.ui.view.radius.RadiusTextView) bindings[8]
            , (com.draravia.commlib.widget.ClearEditText) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (com.aries.ui.view.radius.RadiusTextView) bindings[9]
            , (com.draravia.commlib.widget.StarBar) bindings[13]
            , (com.draravia.commlib.widget.StarBar) bindings[14]
            , (com.draravia.commlib.widget.StarBar) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (android.widget.LinearLayout) bindings[19]
            );
        // The expression views in slots 0 to 5 are kept in fields here, and each tag mapBindings
        // used to locate it is cleared.
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Records this binding on the root so the library can find it from the view.
        setRootTag(root);
        // Ensures the first executeBindings fills the views even if setData is never called.
        invalidateAll();
    }

    /**
     * Overwrites any pending 0x1 with 0x2; nothing is lost, since executeBindings tests both bits
     * with the mask 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings takes the flags; a setData or invalidateAll after that makes it
     * true again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 3 is the same property id that setData announces, so only that id is taken. Any other id
     * returns false, and a value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setData((com.draravia.ydd.bean.CommentInfoBean.ResBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the record before the flag is set, so the rebind it requests reads the new value.
     * There is no check against the old record, so setting the same object again still triggers a
     * full refresh.
     */
    @Override
    public void setData(@Nullable com.draravia.ydd.bean.CommentInfoBean.ResBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock, then works only on the local copy, so a setData
     * that arrives during the pass schedules another one.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (null, 0 and false) are what reach the views when the record or its store
        // info is missing.
        String dataStoreInfoStoreAvatar = null;
        String dataDeliverUserAvatar = null;
        int dataDeliverFinishTime = 0;
        com.draravia.ydd.bean.CommentInfoBean.ResBean.StoreInfoBean dataStoreInfo = null;
        java.lang.String dataStoreInfoStoreName = null;
        com.draravia.ydd.bean.CommentInfoBean.ResBean data = mData;
        java.lang.String deliverFinishTimeText = null;
        java.lang.String dataDeliverUserName = null;
        boolean dataDeliverUserNameEmpty = false;
        java.lang.String deliverUserAvatarText = null;
        boolean dataDeliverUserAvatarEmpty = false;
        java.lang.String deliverUserNameText = null;

        // Runs when bit 0x1 (new record) or 0x2 (invalidateAll) is set. For example, after setData
        // the flags are 0x1 and 0x1 & 0x3 = 1, so the block runs; with no pending flags it is
        // skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null record, storeInfo stays null, the finish time stays 0, and the name
                // and avatar stay null.
                if (data != null) {
                    // read data.storeInfo
                    dataStoreInfo = data.getStoreInfo();
                    // read data.deliverFinishTime
                    dataDeliverFinishTime = data.getDeliverFinishTime();
                    // read data.deliverUserName
                    dataDeliverUserName = data.getDeliverUserName();
                    // read data.deliverUserAvatar
                    dataDeliverUserAvatar = data.getDeliverUserAvatar();
                }


                // A missing storeInfo leaves the store avatar and name null, which the image
                // loader and setText then receive.
                if (dataStoreInfo != null) {
                    // read data.storeInfo.storeAvatar
                    dataStoreInfoStoreAvatar = dataStoreInfo.getStoreAvatar();
                    // read data.storeInfo.storeName
                    dataStoreInfoStoreName = dataStoreInfo.getStoreName();
                }
            // deliver finish time formatted with the rider_order_time pattern
            deliverFinishTimeText = app.util2.TimeUtils.formatUnixTime(dataDeliverFinishTime, mboundView3.getResources().getString(R.string.rider_order_time));
            // An empty name or avatar is replaced below, so the rider views get "" rather than the
            // raw value.
            dataDeliverUserNameEmpty = app.util2.StringUtil.isEmpty((CharSequence) dataDeliverUserName);
            dataDeliverUserAvatarEmpty = app.util2.StringUtil.isEmpty((CharSequence) dataDeliverUserAvatar);
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataDeliverUserNameEmpty) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataDeliverUserAvatarEmpty) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // an empty user name or avatar is shown as ""
            deliverUserNameText = ((dataDeliverUserNameEmpty) ? ("") : (dataDeliverUserName));
            deliverUserAvatarText = ((dataDeliverUserAvatarEmpty) ? ("") : (dataDeliverUserAvatar));
        }
        // Same 0x3 test as above, so the values computed there are applied in the same pass. For
        // example, with a null record the rider image and name get "", the time is formatted from
        // 0, and the store image and name get null.
        if ((dirtyFlags & 0x3L) != 0) {

            com.draravia.ydd.utils.DataBindingAdapters.loadImage(this.mboundView1, deliverUserAvatarText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, deliverUserNameText);
            // The serve_around string is looked up from the view's resources on every pass and
            // handed to setYddText together with the formatted time.
            com.draravia.ydd.utils.DataBindingAdapters.setYddText(this.mboundView3, deliverFinishTimeText, mboundView3.getResources().getString(R.string.serve_around), null, false);
            com.draravia.ydd.utils.DataBindingAdapters.loadImage(this.mboundView4, dataStoreInfoStoreAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataStoreInfoStoreName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): deliverUserName not empty
        flag 3 (0x8L): deliverUserName empty
        flag 4 (0x10L): deliverUserAvatar not empty
        flag 5 (0x20L): deliverUserAvatar empty
    flag mapping end*/
}
