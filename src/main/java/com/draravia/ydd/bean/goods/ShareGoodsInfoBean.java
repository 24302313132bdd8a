package com.draravia.ydd.bean.goods;

import com.draravia.commlib.tool.JsonInterface;

import java.util.List;

public class ShareGoodsInfoBean implements JsonInterface {
    public String status;
    public String msg;
    public ResBean res;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ResBean getRes() {
        return res;
    }

    public static class ResBean implements JsonInterface {
        public String goodsName;
        public String goodsDesc;
        public List<String> goodsImageURL;
        public String minNormalPrice;
        public String postPrice;
        public String shortUrl;
        public String salesTip;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsDesc() {
            return goodsDesc;
        }

        public List<String> getGoodsImageURL() {
            return goodsImageURL;
        }

        public String getMinNormalPrice() {
            return minNormalPrice;
        }

        public String getPostPrice() {
            return postPrice;
        }

        public String getShortUrl() {
            return shortUrl;
        }

        public String getSalesTip() {
            return salesTip;
        }
    }
}
