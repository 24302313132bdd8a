package com.draravia.ydd.bean.goods;

import com.draravia.commlib.tool.JsonInterface;

public class GoodsSpecBean implements JsonInterface {
    public String goods_sku_id;
    public String sku_name;
    public String sku_unit;
    public String sku_img;
    public double amount;
    public long goods_price;
    public long member_goods_price;

    public String getGoods_sku_id() {
        return goods_sku_id;
    }

    public String getSku_name() {
        return sku_name;
    }

    public String getSku_unit() {
        return sku_unit;
    }

    public String getSku_img() {
        return sku_img;
    }

    public double getAmount() {
        return amount;
    }

    public long getGoods_price() {
        return goods_price;
    }

    public long getMember_goods_price() {
        return member_goods_price;
    }
}
