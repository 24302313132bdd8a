// Stand-in for liji.library.dev:citypickerview (bean.ProvinceBean): a province of the picker's list.
package com.lljjcoder.bean;

import java.util.ArrayList;

public class ProvinceBean {
    private String name;
    private ArrayList<CityBean> cityList = new ArrayList<>();

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ArrayList<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
