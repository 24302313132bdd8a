/*
 * Form that creates a new delivery address or edits or deletes an existing one. init reads an
 * optional address bean under "addressItme": if it is present, the screen is in edit mode, the
 * fields are prefilled and delete is shown; if not, it is in add mode. The city picker fills
 * province, city and county, while save validates the fields and calls editAddr, which uses
 * SetAddr when editing and AddAddr when adding, both under request code 1. Delete uses request
 * code 2. An "ok" answer sets result code 1 and finishes, which is what AddressManagementActivity
 * checks before it reloads.
 */
package com.draravia.ydd.activity.setting;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.draravia.commlib.base.DataBingBaseActivity;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.setting.AddressManagementBean;
import com.draravia.ydd.bean.setting.EditAddressBean;
import com.draravia.ydd.config.HttpApi;
import com.draravia.ydd.databinding.ActivityEditAddressBinding;
import com.draravia.ydd.http.RetrofitManager;

import app.net.http.HttpHelper2;
import app.net.http.HttpResultListener;
import app.toast.CustomToast;
import app.json.JsonUtils;
import app.util2.AndroidUtils;
import app.util2.StringUtil;

import org.json.JSONObject;

/**
 * 编辑我的收货地址
 */
public class EditAddressActivity extends DataBingBaseActivity<ActivityEditAddressBinding> implements HttpResultListener {
    public static final int REQUEST_LOCATION_CODE = 1;
    public EditText mNameEd;
    public EditText mPhoneEd;
    public TextView mAddressTv;
    public EditText mAddressEd;
    public TextView mDelectTv;
    public TextView mSavaTv;
    /**
     * 切换城市工具类
     */
    public CityPickerView mCityPickerView;
    /**
     * 列表对象
     */
    public AddressManagementBean.ResBean.ListBean listBean;
    /**
     * 经度
     */
    public double mLongitude;
    /**
     * 纬度
     */
    public double mLatitude;
    /**
     * 省
     */
    public String mProvince;
    /**
     * 市
     */
    public String mCity;
    /**
     * 县
     */
    public String mCounty;
    /**
     * 详细地址
     */
    public String mDetailinfo;
    /**
     * 联系人电话号码
     */
    public String mPhoneNumber;
    /**
     * 联系人名称
     */
    public String mUserName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void init() {
        // Null when opened from the add button, which passes no bundle.
        listBean = (AddressManagementBean.ResBean.ListBean) getIntent().getSerializableExtra("addressItme");
        mCityPickerView = new CityPickerView();
        // Has to run before the picker is configured and shown in the address click listener.
        mCityPickerView.init(this);
        mNameEd = mViewBinding.activityEditAddressNameEd;
        mPhoneEd = mViewBinding.activityEditAddressPhoneEd;
        mAddressTv = mViewBinding.activityEditAddressAddressTv;
        mAddressEd = mViewBinding.activityEditAddressDetailedTv;
        mDelectTv = mViewBinding.activityEditAddressDelectTv;
        mSavaTv = mViewBinding.activityEditAddressSavaTv;
        if (listBean != null) {
            // Prefills the form before the title and delete button are set for edit mode.
            setData();
            initTitleBar("编辑地址", true);
            mDelectTv.setVisibility(View.VISIBLE);
        } else {
            initTitleBar("添加地址", true);
            mDelectTv.setVisibility(View.GONE);
        }
    }

    /**
     * 给控件设置数据
     */
    private void setData() {
        // Copies the bean into the fields that editAddr sends, so saving without touching the
        // picker keeps the stored region.
        mProvince = listBean.getProvince();
        mCity = listBean.getCity();
        mCounty = listBean.getCounty();
        mDetailinfo = listBean.getDetailInfo();
        mPhoneNumber = listBean.getPhone_number();
        mUserName = listBean.getUser_name();

        mNameEd.setText(listBean.getUser_name());
        // Puts the cursor at the end of the prefilled name.
        mNameEd.setSelection(listBean.getUser_name().length());
        mPhoneEd.setText(listBean.getPhone_number());
        // Joins the region parts with spaces here, while the picker's callback joins them with
        // none; either way the text is non-empty, which passes the region check on save.
        mAddressTv.setText(listBean.getProvince() + " " + listBean.getCity() + " " + listBean.getCounty());
        // Left-aligns the region text once it holds an address, the same as after a pick.
        mAddressTv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mAddressEd.setText(listBean.getDetailInfo());
    }

    @Override
    public void setListeners() {
        mAddressTv.setOnClickListener(v -> {
            // Hides the keyboard first so it does not cover the picker wheel.
            AndroidUtils.hideSoftInputForActivity(this);
            // A new config is built on every tap, and the wheel opens on the province, city and
            // district given here.
            CityConfig fansConfig = new CityConfig.Builder()
                    .title("选择城市")
                    .visibleItemsCount(5)
                    .province("湖南省")
                    .city("长沙市")
                    .district("岳麓区")
                    .provinceCyclic(false)
                    .cityCyclic(false)
                    .districtCyclic(false)
                    .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                    .setShowGAT(true)
                    .confirTextColor("#666666")
                    .build();
            mCityPickerView.setConfig(fansConfig);
            mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
                @Override
                public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                    super.onSelected(province, city, district);
                    // Each part is replaced only when the picker returns it, so a null part keeps
                    // the earlier value from setData or a previous pick.
                    if (province != null) {
                        mProvince = province.getName();
                    }
                    if (city != null) {
                        mCity = city.getName();
                    }
                    if (district != null) {
                        mCounty = district.getName();
                    }
                    mAddressTv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    // For the default region this shows "湖南省长沙市岳麓区".
                    mAddressTv.setText(mProvince + mCity + mCounty);
                }
            });
            mCityPickerView.showCityPicker();
        });
        mDelectTv.setOnClickListener(v -> {
            // Delete is visible only in edit mode, so listBean is set when this runs.
            DelAddr();
        });
        mSavaTv.setOnClickListener(v -> {
            // Fields are checked in order: name, phone present, phone format, region text, detail
            // address; the first that fails shows a toast and stops, and the trimmed values are
            // kept for editAddr.
            mUserName = mNameEd.getText().toString().trim();
            if (TextUtils.isEmpty(mUserName)) {
                toastShort("请输入联系人");
                return;
            }
            mPhoneNumber = mPhoneEd.getText().toString().trim();
            if (TextUtils.isEmpty(mPhoneNumber)) {
                toastShort("请输入手机号码");
                return;
            }
            if (!StringUtil.isValidPhone(mPhoneNumber)) {
                toastShort("手机号码格式不对");
                return;
            }
            // Checks the displayed region text, which setData or the picker fills, rather than the
            // province, city and county fields.
            if (TextUtils.isEmpty(mAddressTv.getText().toString())) {
                toastShort("请选择地区");
                return;
            }
            mDetailinfo = mAddressEd.getText().toString().trim();
            if (TextUtils.isEmpty(mDetailinfo)) {
                toastShort("请输入详细地址");
                return;
            }
            editAddr();
        });
    }

    private void DelAddr() {
        // The dialog opened here is closed in httpSuccess or httpFail.
        showLoadingDialog("正在删除....");
        JSONObject jsonObject = new JSONObject();
        try {
            // A failure while building the body is ignored and the request is still sent.
            jsonObject.put("addr_id", listBean.getAddr_id());
        } catch (Exception e) {

        }
        // Request code 2 tells httpSuccess to report a delete.
        HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class).DelAddr(RetrofitManager.getInstance().getRequestBody(jsonObject.toString())), this, 2);
    }

    /**
     * 编辑/添加地址
     **/
    private void editAddr() {
        showLoadingDialog("正在提交....");
        JSONObject jsonObject = new JSONObject();
        try {
            // Only edit mode sends addr_id, which names the record that SetAddr changes.
            if (listBean != null) {
                jsonObject.put("addr_id", listBean.getAddr_id());
            }
            jsonObject.put("longitude", mLongitude);
            jsonObject.put("latitude", mLatitude);
            jsonObject.put("province", mProvince);
            jsonObject.put("city", mCity);
            jsonObject.put("county", mCounty);
            jsonObject.put("detailinfo", mDetailinfo);
            jsonObject.put("phone_number", mPhoneNumber);
            jsonObject.put("user_name", mUserName);
            // Always sends active as the string "0"; the default flag is set elsewhere by sending
            // 1.
            jsonObject.put("active", "0");
            Log.d("DataTaskListenerImpl", jsonObject.toString());
        } catch (Exception e) {

        }
        // The same body goes to SetAddr in edit mode and to AddAddr in add mode, both under
        // request code 1.
        if (listBean != null) {
            HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class).SetAddr(RetrofitManager.getInstance().getRequestBody(jsonObject.toString())), this, 1);
        } else {
            HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class).AddAddr(RetrofitManager.getInstance().getRequestBody(jsonObject.toString())), this, 1);
        }
    }


    @Override
    public void httpFail(final String result, int requestCode) {
        dismissDialog();
        // Shows whatever text the failure callback passed, after closing the dialog.
        CustomToast.showMessage(EditAddressActivity.this, "" + result);
    }

    @Override
    public void httpSuccess(String result, int requestCode) {
        dismissDialog();
        EditAddressBean editAddressBean = JsonUtils.fromJsonStringClass(result, EditAddressBean.class);
        // On "ok", the request code picks the save or delete message and result code 1 signals the
        // list screen to reload.
        if (editAddressBean != null && editAddressBean.getStatus().equals("ok")) {
            if (requestCode == 1) {
                toastShort("保存成功");
            } else {
                toastShort("删除成功");
            }
            setResult(1);
            EditAddressActivity.this.finish();
        } else {
            // An unparsed response shows no message and the screen stays open; otherwise both
            // request codes show the server's msg.
            if (editAddressBean != null) {
                if (requestCode == 1) {
                    toastShort(editAddressBean.getMsg());
                } else {
                    toastShort(editAddressBean.getMsg());
                }
            }

        }
    }
}
