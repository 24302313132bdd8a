package com.draravia.ydd.bean.mine;

import com.draravia.commlib.tool.JsonInterface;

public class WxBindBean implements JsonInterface {
    public String status;
    public String msg;
    public ResBean res;

    public String getStatus() {
        return status;
    }

    public ResBean getRes() {
        return res;
    }

    public static class ResBean implements JsonInterface {
    }
}
