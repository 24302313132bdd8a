package com.draravia.fruit.bean;

import com.draravia.commlib.tool.JsonInterface;

import java.io.Serializable;

public class SkuBean implements JsonInterface, Serializable {
    public String spuId;
    public String skuId;
    public int skuAmount;

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public int getSkuAmount() {
        return skuAmount;
    }

    public void setSkuAmount(int skuAmount) {
        this.skuAmount = skuAmount;
    }
}
