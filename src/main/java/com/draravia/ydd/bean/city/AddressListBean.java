package com.draravia.ydd.bean.city;

import com.draravia.commlib.tool.JsonInterface;

import java.util.List;

public class AddressListBean implements JsonInterface {
    public String name;
    public List<CityBean> children;

    public String getName() {
        return name;
    }

    public List<CityBean> getChildren() {
        return children;
    }

    public static class CityBean implements JsonInterface {
        public String name;
        public List<AreaBean> children;

        public String getName() {
            return name;
        }

        public List<AreaBean> getChildren() {
            return children;
        }

        public static class AreaBean implements JsonInterface {
            public String name;
            public List<StreetBean> children;

            public String getName() {
                return name;
            }

            public List<StreetBean> getChildren() {
                return children;
            }

            public static class StreetBean implements JsonInterface {
                public String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
