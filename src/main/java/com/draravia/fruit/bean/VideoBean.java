package com.draravia.fruit.bean;

import com.draravia.commlib.tool.JsonInterface;

import java.util.List;

public class VideoBean implements JsonInterface {
    public String status;
    public ResBean res;

    public String getStatus() {
        return status;
    }

    public ResBean getRes() {
        return res;
    }

    public static class ResBean implements JsonInterface {
        public int total;
        public List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements JsonInterface {
            public String videoUrl;
            public String goodsId;
            public int platform;
            public double price;
            public int discount;
            public String goodsName;
            public String goodsPicUrl;
            public String authorImage;
            public String authorName;
            public String title;
            public List<String> buysImages;
            public int buysAmount;

            public String getVideoUrl() {
                return videoUrl;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public int getPlatform() {
                return platform;
            }

            public double getPrice() {
                return price;
            }

            public int getDiscount() {
                return discount;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsPicUrl() {
                return goodsPicUrl;
            }

            public String getAuthorImage() {
                return authorImage;
            }

            public String getAuthorName() {
                return authorName;
            }

            public String getTitle() {
                return title;
            }

            public List<String> getBuysImages() {
                return buysImages;
            }

            public int getBuysAmount() {
                return buysAmount;
            }
        }
    }
}
