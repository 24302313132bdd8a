package com.draravia.ydd.bean.mine;

import com.draravia.commlib.tool.JsonInterface;
import com.draravia.ydd.bean.setting.AddressManagementBean;

public class ActiveAddrBean implements JsonInterface {
    public String status;
    public String msg;
    public ResBean res;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ResBean getRes() {
        return res;
    }

    public static class ResBean implements JsonInterface {
        public AddressManagementBean.ResBean.ListBean addr;

        public AddressManagementBean.ResBean.ListBean getAddr() {
            return addr;
        }
    }
}
