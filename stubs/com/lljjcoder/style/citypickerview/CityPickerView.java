// Stand-in for liji.library.dev:citypickerview (style.citypickerview.CityPickerView): a dialog with one
// to three wheels (province / city / district) over a small built-in list; OK reports the picked items.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CityPickerView {
    /** "province|city:district,district;city:district" */
    private static final String[] DATA = {
            "北京市|北京市:东城区,西城区,朝阳区,海淀区",
            "上海市|上海市:黄浦区,徐汇区,浦东新区",
            "浙江省|杭州市:西湖区,上城区,滨江区;宁波市:海曙区,鄞州区",
            "湖南省|长沙市:岳麓区,芙蓉区,天心区,开福区;株洲市:天元区,荷塘区",
            "广东省|广州市:天河区,越秀区,海珠区;深圳市:福田区,南山区,宝安区",
            "四川省|成都市:锦江区,武侯区,青羊区",
    };
    private static final String[] DATA_GAT = {
            "香港特别行政区|香港特别行政区:中西区,湾仔区",
            "澳门特别行政区|澳门特别行政区:花地玛堂区,大堂区",
            "台湾省|台北市:中正区,大安区",
    };

    private Context mContext;
    private CityConfig mConfig = new CityConfig.Builder().build();
    private OnCityItemClickListener mListener;

    public void init(Context context) {
        mContext = context;
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        final List<ProvinceBean> provinces = loadProvinces(mConfig.isShowGAT());
        CityConfig.WheelType type = mConfig.getWheelType();
        final boolean showCity = type != CityConfig.WheelType.PRO;
        final boolean showDistrict = type == CityConfig.WheelType.PRO_CITY_DIS;

        LinearLayout wheels = new LinearLayout(mContext);
        final NumberPicker provinceWheel = addWheel(wheels, mConfig.isProvinceCyclic());
        final NumberPicker cityWheel = addWheel(wheels, mConfig.isCityCyclic());
        final NumberPicker districtWheel = addWheel(wheels, mConfig.isDistrictCyclic());
        cityWheel.setVisibility(showCity ? NumberPicker.VISIBLE : NumberPicker.GONE);
        districtWheel.setVisibility(showDistrict ? NumberPicker.VISIBLE : NumberPicker.GONE);

        fill(provinceWheel, provinces, mConfig.getDefaultProvinceName());
        fill(cityWheel, cities(provinces, provinceWheel), mConfig.getDefaultCityName());
        fill(districtWheel, districts(provinces, provinceWheel, cityWheel), mConfig.getDefaultDistrict());
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(cityWheel, cities(provinces, provinceWheel), null);
            fill(districtWheel, districts(provinces, provinceWheel, cityWheel), null);
        });
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) ->
                fill(districtWheel, districts(provinces, provinceWheel, cityWheel), null));

        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(mConfig.getTitle())
                .setView(wheels)
                .setPositiveButton("确定", (d, which) -> {
                    if (mListener == null) {
                        return;
                    }
                    ProvinceBean province = provinces.get(provinceWheel.getValue());
                    CityBean city = showCity ? cities(provinces, provinceWheel).get(cityWheel.getValue()) : null;
                    DistrictBean district = showDistrict
                            ? districts(provinces, provinceWheel, cityWheel).get(districtWheel.getValue()) : null;
                    mListener.onSelected(province, city, district);
                })
                .setNegativeButton("取消", (d, which) -> d.cancel())
                .setOnCancelListener(d -> {
                    if (mListener != null) {
                        mListener.onCancel();
                    }
                })
                .create();
        dialog.show();
        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(mConfig.getConfirmTextColorStr()));
        } catch (IllegalArgumentException | NullPointerException ignored) {
            // no colour or a bad one: keep the default
        }
    }

    private NumberPicker addWheel(LinearLayout parent, boolean cyclic) {
        NumberPicker wheel = new NumberPicker(mContext);
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static List<CityBean> cities(List<ProvinceBean> provinces, NumberPicker provinceWheel) {
        return provinces.get(provinceWheel.getValue()).getCityList();
    }

    private static List<DistrictBean> districts(List<ProvinceBean> provinces, NumberPicker provinceWheel, NumberPicker cityWheel) {
        return cities(provinces, provinceWheel).get(cityWheel.getValue()).getCityList();
    }

    /** Shows the items' names on the wheel, selecting the one whose name starts with selected (else the first). */
    private static void fill(NumberPicker wheel, List<?> items, String selected) {
        String[] names = new String[items.size()];
        int index = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).toString();
            if (selected != null && !selected.isEmpty() && names[i].startsWith(selected)) {
                index = i;
            }
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(index);
    }

    private static List<ProvinceBean> loadProvinces(boolean showGAT) {
        List<ProvinceBean> provinces = new ArrayList<>();
        List<String> rows = new ArrayList<>(Arrays.asList(DATA));
        if (showGAT) {
            rows.addAll(Arrays.asList(DATA_GAT));
        }
        for (String row : rows) {
            String[] provinceAndCities = row.split("\\|");
            ProvinceBean province = new ProvinceBean(provinceAndCities[0]);
            for (String cityRow : provinceAndCities[1].split(";")) {
                String[] cityAndDistricts = cityRow.split(":");
                CityBean city = new CityBean(cityAndDistricts[0]);
                for (String district : cityAndDistricts[1].split(",")) {
                    city.getCityList().add(new DistrictBean(district));
                }
                province.getCityList().add(city);
            }
            provinces.add(province);
        }
        return provinces;
    }
}
