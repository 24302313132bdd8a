package com.draravia.ydd.bean.main;

import com.draravia.commlib.tool.JsonInterface;

import java.util.List;

public class GoodsSpecInfoBean implements JsonInterface {
    public String goods_attr_id;
    public String key_name;
    public String val_name;
    public boolean status;
    public List<GoodsSpecInfoBean> goods_attr_key_val_list;

    public String getGoods_attr_id() {
        return goods_attr_id;
    }

    public String getKey_name() {
        return key_name;
    }

    public String getVal_name() {
        return val_name;
    }

    public boolean isStatus() {
        return status;
    }

    public List<GoodsSpecInfoBean> getGoods_attr_key_val_list() {
        return goods_attr_key_val_list;
    }
}
