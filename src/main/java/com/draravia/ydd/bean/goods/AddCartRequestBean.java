package com.draravia.ydd.bean.goods;

import com.draravia.commlib.tool.JsonInterface;

public class AddCartRequestBean implements JsonInterface {
    public String goodsTitle;
    public String spuId;
    public String skuId;
    public String goodsThumbnailUrl;
    public int skuAmount;

    public AddCartRequestBean(String goodsTitle, String spuId, String skuId, String goodsThumbnailUrl, int skuAmount) {
        this.goodsTitle = goodsTitle;
        this.spuId = spuId;
        this.skuId = skuId;
        this.goodsThumbnailUrl = goodsThumbnailUrl;
        this.skuAmount = skuAmount;
    }
}
