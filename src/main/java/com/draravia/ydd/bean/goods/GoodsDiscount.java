package com.draravia.ydd.bean.goods;

import com.draravia.commlib.tool.JsonInterface;

import java.util.List;

public class GoodsDiscount implements JsonInterface {
    public String status;
    public String msg;
    public int code;
    public ResBean res;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public ResBean getRes() {
        return res;
    }

    public static class ResBean implements JsonInterface {
        public List<SkuListBean> skuList;
        public long discountAmount;
        public long realOrderMoney;
        public long realProductMoney;
        public long carriage;
        public long usedProductCouponId;
        public List<CouponsBean> availableCoupons;

        public List<SkuListBean> getSkuList() {
            return skuList;
        }

        public long getDiscountAmount() {
            return discountAmount;
        }

        public long getRealOrderMoney() {
            return realOrderMoney;
        }

        public long getRealProductMoney() {
            return realProductMoney;
        }

        public long getCarriage() {
            return carriage;
        }

        public static class SkuListBean implements JsonInterface {
            public String goodsName;
            public String skuName;
            public int realPrice;
            public int sku_amount;
            public String goodsImageUrl;

            public String getGoodsName() {
                return goodsName;
            }

            public String getSkuName() {
                return skuName;
            }

            public int getRealPrice() {
                return realPrice;
            }

            public int getSku_amount() {
                return sku_amount;
            }

            public String getGoodsImageUrl() {
                return goodsImageUrl;
            }
        }

        public static class CouponsBean implements JsonInterface {
            public long id;
            public boolean isSelect;
            public int couponType;
            public int discountType;
            public long couponCondition;
            public long discountAmount;
            public String couponName;
            public double rebate;
        }
    }
}
