/*
 * Binds one address list entry to a row layout: setAddressinfo stores the entry and raises a dirty
 * bit, and executeBindings later reads the entry's fields and writes text and colors into the
 * row's views. Bit 0x1 marks a new entry and bit 0x2 marks a full invalidation. Both bits are read
 * and written only while synchronized on the binding, and every view write runs only when one of
 * them is set. The constructor looks up the views, clears their tags, then calls invalidateAll so
 * the first pass writes everything.
 */
package com.draravia.ydd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.setting.AddressManagementBean;
import com.draravia.ydd.utils.DataBindingAdapters;

/**
 * Holds no observable registrations (local field count 0), so only setAddressinfo or invalidateAll
 * can schedule a rebind.
 */
public class AdpterAddressManagementBindingImpl extends AdpterAddressManagementBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Only the edit icon has an id mapping, to slot 5 of the bindings array; slots 1 to 4 are
        // the views this class writes, and they have no id entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adpter_address_edit_iv, 5);
    }

    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public AdpterAddressManagementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root at index 0 and views 1 to 5; the filled array is then unpacked
        // by the three-argument constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public AdpterAddressManagementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indexes here must match the slot numbers the lookup assigned; a mismatch gives
        // a ClassCastException or wires the wrong view.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (RadiusTextView) bindings[3]
            , (RadiusTextView) bindings[1]
            );
        // Resets the tags on every bound view and on the root layout before setRootTag marks the
        // root.
        this.adpterAddressPhone.setTag(null);
        this.adpterAddressTitleTv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rtvDefault.setTag(null);
        this.rtvDisable.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; without it the row keeps its layout defaults until an
        // entry is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing them: 0x2 alone is enough, because
                // executeBindings tests mask 0x3 and so rewrites every view.
                mDirtyFlags = 0x2L;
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
        if (9 == variableId) {
            setAddressinfo((AddressManagementBean.ResBean.ListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddressinfo(@Nullable AddressManagementBean.ResBean.ListBean Addressinfo) {
        this.mAddressinfo = Addressinfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock, so a setter that runs during this pass sets
     * fresh bits for the next one. With bit 0x1 or 0x2 set, every field is read (or left null or 0
     * when the entry is null) and all five views are rewritten; otherwise nothing is touched.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one entry even if setAddressinfo replaces
        // it meanwhile.
        AddressManagementBean.ResBean.ListBean addressinfo = mAddressinfo;
        if ((dirtyFlags & 0x3L) != 0) {
            // read addressinfo.active == 1
            boolean addressinfoActive1 = false;
            // read addressinfo.phone_number
            java.lang.String addressinfoPhoneNumber = null;
            // read addressinfo.active
            int addressinfoActive = 0;
            // read addressinfo.address_tag
            java.lang.String addressinfoAddressTag = null;
            // read addressinfo.province
            java.lang.String addressinfoProvince = null;
            // read addressinfo.city
            java.lang.String addressinfoCity = null;
            // read addressinfo.user_name
            java.lang.String addressinfoUserName = null;
            // read addressinfo.detailInfo
            java.lang.String addressinfoDetailInfo = null;
            // read addressinfo.county
            java.lang.String addressinfoCounty = null;
            // read addressinfo.province + addressinfo.city
            java.lang.String addressinfoProvinceAddressinfoCity = null;
            // read addressinfo.province + addressinfo.city + addressinfo.county
            java.lang.String addressinfoProvinceAddressinfoCityAddressinfoCounty = null;
            // read addressinfo.province + addressinfo.city + addressinfo.county + addressinfo.detailInfo
            java.lang.String addressinfoProvinceAddressinfoCityAddressinfoCountyAddressinfoDetailInfo = null;
            // read addressinfo.active == 1 ? "默认" : "设为默认"
            java.lang.String addressinfoActive1Default = null;
            // read addressinfo.active == 1 ? @color/vff8d3f : @color/gray9
            int addressinfoActive1Vff8d3fGray9 = 0;
            // read addressinfo.active == 1 ?@color/vffe9a4 : @color/gray9
            int addressinfoActive1Vffe9a4Gray9 = 0;
            // read addressinfo.active == 1 ? @color/vffe9a4 : @color/white
            int addressinfoActive1Vffe9a4White = 0;

            if ((dirtyFlags & 0x3L) != 0) {
                // With a null entry the strings stay null and active stays 0, so the row takes the
                // not-active branch.
                if (addressinfo != null) {
                    // read addressinfo.phone_number
                    addressinfoPhoneNumber = addressinfo.getPhone_number();
                    // read addressinfo.active
                    addressinfoActive = addressinfo.getActive();
                    // read addressinfo.address_tag
                    addressinfoAddressTag = addressinfo.getAddress_tag();
                    // read addressinfo.province
                    addressinfoProvince = addressinfo.getProvince();
                    // read addressinfo.city
                    addressinfoCity = addressinfo.getCity();
                    // read addressinfo.user_name
                    addressinfoUserName = addressinfo.getUser_name();
                    // read addressinfo.detailInfo
                    addressinfoDetailInfo = addressinfo.getDetailInfo();
                    // read addressinfo.county
                    addressinfoCounty = addressinfo.getCounty();
                }


                // read addressinfo.active == 1
                addressinfoActive1 = (addressinfoActive) == (1);
                // read addressinfo.province + addressinfo.city
                addressinfoProvinceAddressinfoCity = (addressinfoProvince) + (addressinfoCity);
                if((dirtyFlags & 0x3L) != 0) {
                    // Active means getActive() returns exactly 1; any other value, including the
                    // default 0, selects the second label and the gray9/white color resources.
                    if(addressinfoActive1) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                // read addressinfo.active == 1 ? "默认" : "设为默认"
                addressinfoActive1Default = ((addressinfoActive1) ? ("默认") : ("设为默认"));
                // read addressinfo.active == 1 ? @color/vff8d3f : @color/gray9
                addressinfoActive1Vff8d3fGray9 = ((addressinfoActive1) ? (getColorFromResource(rtvDefault, R.color.vff8d3f)) : (getColorFromResource(rtvDefault, R.color.gray9)));
                // read addressinfo.active == 1 ?@color/vffe9a4 : @color/gray9
                addressinfoActive1Vffe9a4Gray9 = ((addressinfoActive1) ? (getColorFromResource(rtvDefault, R.color.vffe9a4)) : (getColorFromResource(rtvDefault, R.color.gray9)));
                // read addressinfo.active == 1 ? @color/vffe9a4 : @color/white
                addressinfoActive1Vffe9a4White = ((addressinfoActive1) ? (getColorFromResource(rtvDefault, R.color.vffe9a4)) : (getColorFromResource(rtvDefault, R.color.white)));
                // read addressinfo.province + addressinfo.city + addressinfo.county
                addressinfoProvinceAddressinfoCityAddressinfoCounty = (addressinfoProvinceAddressinfoCity) + (addressinfoCounty);
                // read addressinfo.province + addressinfo.city + addressinfo.county + addressinfo.detailInfo
                addressinfoProvinceAddressinfoCityAddressinfoCountyAddressinfoDetailInfo = (addressinfoProvinceAddressinfoCityAddressinfoCounty) + (addressinfoDetailInfo);
            }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passes the user name, a two-space separator, the phone number and false to the app's
            // text adapter; both values are null when no entry is set.
            DataBindingAdapters.setYddText(this.adpterAddressPhone, addressinfoUserName, "  ", addressinfoPhoneNumber, (boolean)(false));
            // The title is province, city, county and detail joined with no separator. For
            // example, "A", "B", "C", "D" gives "ABCD". Java appends a null part as the text
            // "null", so a null entry gives "nullnullnullnull".
            TextViewBindingAdapter.setText(this.adpterAddressTitleTv, addressinfoProvinceAddressinfoCityAddressinfoCountyAddressinfoDetailInfo);
            // The label and its text color follow the active flag: active uses the first literal
            // and vff8d3f, otherwise the second literal and gray9.
            TextViewBindingAdapter.setText(this.rtvDefault, addressinfoActive1Default);
            this.rtvDefault.setTextColor(addressinfoActive1Vff8d3fGray9);
            // Hands two colors, resolved from rtvDefault's resources, to setCommText: vffe9a4 and
            // vffe9a4 when active, gray9 and white when not.
            DataBindingAdapters.setCommText(this.rtvDefault, addressinfoActive1Vffe9a4Gray9, addressinfoActive1Vffe9a4White);
            // The tag label shows address_tag directly, null included.
            TextViewBindingAdapter.setText(this.rtvDisable, addressinfoAddressTag);
        }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
