package com.draravia.ydd.bean.goods;

import com.draravia.commlib.tool.JsonInterface;

import java.util.List;

public class CartAddListBean implements JsonInterface {
    public String status;
    public String msg;
    public ResBean res;

    public static class ResBean implements JsonInterface {
        public List<SkuListBean> skuList;
        public long realProductMoney;
        public long freeCarriageNeed;
        public long packingFee;
        public long usedProductCouponId;
        public String usedProductCouponName;
        public long couponMinimalId;
        public long couponMinimalPriceNeed;
        public String couponMinimalName;
        public List<CouponsBean> availableCoupons;
        public List<RecommendGoods> cartRecommendGoods;

        public static class SkuListBean implements JsonInterface {
            public CartBean cart;
            public long goodsSpuId;
            public long skuId;
            public String goodsTitle;
            public String goodsThumbnailUrl;
            public double goodsPrice;
            public double memberPrice;
            public double realPay;
            public double realTotal;
            public int goodsStatus;
            public int stockStatus;
            public String stockStatusDesc;
            public long stock;
            public long sku_amount;

            public CartBean getCart() {
                return cart;
            }

            public long getGoodsSpuId() {
                return goodsSpuId;
            }

            public long getSkuId() {
                return skuId;
            }

            public String getGoodsTitle() {
                return goodsTitle;
            }

            public String getGoodsThumbnailUrl() {
                return goodsThumbnailUrl;
            }

            public double getRealPay() {
                return realPay;
            }

            public double getRealTotal() {
                return realTotal;
            }

            public int getGoodsStatus() {
                return goodsStatus;
            }

            public int getStockStatus() {
                return stockStatus;
            }

            public String getStockStatusDesc() {
                return stockStatusDesc;
            }

            public long getStock() {
                return stock;
            }

            public long getSku_amount() {
                return sku_amount;
            }

            public void setSku_amount(long sku_amount) {
                this.sku_amount = sku_amount;
            }

            public static class CartBean implements JsonInterface {
                public long id;
                public long goodsSpuId;
                public long goodsSkuId;
                public String goodsTitle;
                public String goodsThumbnailUrl;
                public long skuAmount;

                public long getId() {
                    return id;
                }

                public long getGoodsSpuId() {
                    return goodsSpuId;
                }

                public long getGoodsSkuId() {
                    return goodsSkuId;
                }

                public String getGoodsTitle() {
                    return goodsTitle;
                }

                public String getGoodsThumbnailUrl() {
                    return goodsThumbnailUrl;
                }

                public long getSkuAmount() {
                    return skuAmount;
                }
            }
        }

        public static class CouponsBean implements JsonInterface {
            public String couponName;
        }

        public static class RecommendGoods implements JsonInterface {
            public String goodsTitle;
            public String goodsThumbnailUrl;
            public String skuId;
            public String spuId;
        }
    }
}
