package com.draravia.ydd.bean.setting;

import com.draravia.commlib.tool.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class AddressManagementBean implements JsonInterface {
    public String status;
    public ResBean res;

    public String getStatus() {
        return status;
    }

    public ResBean getRes() {
        return res;
    }

    public static class ResBean implements JsonInterface {
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements JsonInterface, Serializable {
            public long addr_id;
            public String user_name;
            public String phone_number;
            public String province;
            public String city;
            public String county;
            public String detailInfo;
            public String address;
            public String address_tag;
            public int active;
            public boolean available;

            public long getAddr_id() {
                return addr_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getPhone_number() {
                return phone_number;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getCounty() {
                return county;
            }

            public String getDetailInfo() {
                return detailInfo;
            }

            public String getAddress() {
                return address;
            }

            public String getAddress_tag() {
                return address_tag;
            }

            public int getActive() {
                return active;
            }

            public boolean isAvailable() {
                return available;
            }
        }
    }
}
