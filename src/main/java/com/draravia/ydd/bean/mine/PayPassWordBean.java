package com.draravia.ydd.bean.mine;

import com.draravia.commlib.tool.JsonInterface;

public class PayPassWordBean implements JsonInterface {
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
        public String pay_key;

        public String getPay_key() {
            return pay_key;
        }
    }
}
