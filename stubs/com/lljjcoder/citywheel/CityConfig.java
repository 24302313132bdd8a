// Stand-in for liji.library.dev:citypickerview (citywheel.CityConfig): the picker's title, wheels and starting
// province / city / district, made by its Builder.
package com.lljjcoder.citywheel;

public class CityConfig {
    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    private final String title;
    private final String defaultProvinceName;
    private final String defaultCityName;
    private final String defaultDistrict;
    private final boolean isProvinceCyclic;
    private final boolean isCityCyclic;
    private final boolean isDistrictCyclic;
    private final WheelType mWheelType;
    private final boolean isShowGAT;
    private final String confirmTextColorStr;

    public CityConfig(Builder builder) {
        title = builder.title;
        defaultProvinceName = builder.defaultProvinceName;
        defaultCityName = builder.defaultCityName;
        defaultDistrict = builder.defaultDistrict;
        isProvinceCyclic = builder.isProvinceCyclic;
        isCityCyclic = builder.isCityCyclic;
        isDistrictCyclic = builder.isDistrictCyclic;
        mWheelType = builder.mWheelType;
        isShowGAT = builder.isShowGAT;
        confirmTextColorStr = builder.confirmTextColorStr;
    }

    public String getTitle() { return title; }

    public String getDefaultProvinceName() { return defaultProvinceName; }

    public String getDefaultCityName() { return defaultCityName; }

    public String getDefaultDistrict() { return defaultDistrict; }

    public boolean isProvinceCyclic() { return isProvinceCyclic; }

    public boolean isCityCyclic() { return isCityCyclic; }

    public boolean isDistrictCyclic() { return isDistrictCyclic; }

    public WheelType getWheelType() { return mWheelType; }

    public boolean isShowGAT() { return isShowGAT; }

    public String getConfirmTextColorStr() { return confirmTextColorStr; }

    public static class Builder {
        private String title = "选择地区";
        private String defaultProvinceName = "浙江";
        private String defaultCityName = "杭州";
        private String defaultDistrict = "滨江区";
        private boolean isProvinceCyclic = true;
        private boolean isCityCyclic = true;
        private boolean isDistrictCyclic = true;
        private WheelType mWheelType = WheelType.PRO_CITY_DIS;
        private boolean isShowGAT;
        private String confirmTextColorStr = "#0000FF";

        public Builder title(String title) { this.title = title; return this; }

        /** Kept for the API: the stand-in's wheels show a fixed number of rows. */
        public Builder visibleItemsCount(int visibleItems) { return this; }

        public Builder province(String province) { this.defaultProvinceName = province; return this; }

        public Builder city(String city) { this.defaultCityName = city; return this; }

        public Builder district(String district) { this.defaultDistrict = district; return this; }

        public Builder provinceCyclic(boolean cyclic) { this.isProvinceCyclic = cyclic; return this; }

        public Builder cityCyclic(boolean cyclic) { this.isCityCyclic = cyclic; return this; }

        public Builder districtCyclic(boolean cyclic) { this.isDistrictCyclic = cyclic; return this; }

        public Builder setCityWheelType(WheelType wheelType) { this.mWheelType = wheelType; return this; }

        /** Whether Hong Kong, Macao and Taiwan are listed. */
        public Builder setShowGAT(boolean showGAT) { this.isShowGAT = showGAT; return this; }

        public Builder confirTextColor(String color) { this.confirmTextColorStr = color; return this; }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
