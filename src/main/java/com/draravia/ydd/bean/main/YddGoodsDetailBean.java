package com.draravia.ydd.bean.main;

import com.draravia.commlib.tool.JsonInterface;

public class YddGoodsDetailBean implements JsonInterface {
    public String status;
    public YddGoodsInfoBean res;

    public String getStatus() {
        return status;
    }

    public YddGoodsInfoBean getRes() {
        return res;
    }
}
