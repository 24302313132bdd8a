package com.draravia.ydd.bean;

import com.draravia.commlib.tool.JsonInterface;

public class ChangePayTypeBean implements JsonInterface {
    public String status;
    public ResBean res;

    public String getStatus() {
        return status;
    }

    public ResBean getRes() {
        return res;
    }

    public static class ResBean implements JsonInterface {
        public int realOrderMoney;

        public int getRealOrderMoney() {
            return realOrderMoney;
        }
    }
}
