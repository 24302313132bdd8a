package com.draravia.fruit.bean;

import com.draravia.commlib.tool.JsonInterface;

import java.util.List;

public class ConfirmBuyBean implements JsonInterface {
    public long coupon;
    public List<GoodsBean> goods;

    public long getCoupon() {
        return coupon;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public static class GoodsBean implements JsonInterface {
        public String spuId;
        public String skuId;
        public int skuAmount;

        public String getSpuId() {
            return spuId;
        }

        public String getSkuId() {
            return skuId;
        }

        public int getSkuAmount() {
            return skuAmount;
        }
    }
}
