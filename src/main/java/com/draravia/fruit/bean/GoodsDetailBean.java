/*
 * Holds a goods detail response: a status, a msg, a long tm and a res payload with goods info,
 * user avatars and statistical data. Every class is a plain holder with public fields and one
 * getter and setter per field. No getter creates a missing object, so res, goodsInfo, userAvatar
 * and statisticalData read as null until set. Inside GoodsInfoBean, the six String fields with an
 * empty-string initializer start non-null, while goods_desc and goods_gallery_urls start null;
 * numeric fields start at 0 and booleans at false.
 */
package com.draravia.fruit.bean;

import com.draravia.commlib.tool.JsonInterface;

import java.util.List;

/**
 * tm is a long here, so values beyond the int range fit.
 */
public class GoodsDetailBean implements JsonInterface {

    public ResBean res;
    public String status;
    public long tm;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Declared after its accessors; where a field sits in the class does not change how getMsg and
     * setMsg reach it.
     */
    public String msg;

    public ResBean getRes() {
        // No lazy creation: this returns null when res was never set, so getRes().getGoodsInfo()
        // throws NullPointerException on an empty instance.
        return res;
    }

    public String getStatus() {
        return status;
    }

    public long getTm() {
        return tm;
    }

    public void setRes(ResBean res) {
        this.res = res;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTm(long tm) {
        this.tm = tm;
    }

    /**
     * Payload of three references, each null until set; the StatisticalDataBean type it holds is
     * nested in GoodsDetailBean rather than in ResBean, and the name resolves through the
     * enclosing class scope.
     */
    public static class ResBean {

        public GoodsInfoBean goodsInfo;
        public UserAvatarBean userAvatar;
        public StatisticalDataBean statisticalData;


        public GoodsInfoBean getGoodsInfo() {
            return goodsInfo;
        }

        public StatisticalDataBean getStatisticalData() {
            return statisticalData;
        }

        public UserAvatarBean getUserAvatar() {
            return userAvatar;
        }

        public void setGoodsInfo(GoodsInfoBean goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public void setUserAvatar(UserAvatarBean userAvatar) {
            this.userAvatar = userAvatar;
        }

        public void setStatisticalData(StatisticalDataBean statisticalData) {
            this.statisticalData = statisticalData;
        }

        /**
         * Goods details; most numeric fields are long, while is_collection, platform_type,
         * mall_goods_total and the two coupon quantity fields are int.
         */
        public static class GoodsInfoBean implements JsonInterface {
            public String goods_desc;
            /**
             * Starts null, unlike the empty-string defaults of several fields below, so check it
             * before iterating.
             */
            public List<String> goods_gallery_urls;
            /**
             * The empty-string default keeps this non-null on a new instance, but
             * setGoods_id(null) or a direct null assignment still makes it null.
             */
            public String goods_id = "";
            public String goods_image_url = "";
            public String goods_name = "";
            public String goods_thumbnail_url = "";
            public boolean has_coupon;
            public long promotion_rate;
            public long pea_amount;
            /**
             * Kept as an int rather than a boolean, so any integer value is stored exactly as
             * given.
             */
            public int is_collection;
            public long lowestPrice;
            public long mall_id;
            public long min_group_price;
            public long min_normal_price;
            public String mall_name = "";
            public int platform_type;
            public String sales_tip = "";
            public long sold_quantity;
            public boolean unsale;
            public int mall_goods_total;
            public long coupon_discount;
            public long coupon_min_order_amount;
            /**
             * Start and end are stored as two separate longs, and nothing here checks how they
             * relate to each other.
             */
            public long coupon_start_time;
            public long coupon_end_time;
            public int coupon_remain_quantity;
            public int coupon_total_quantity;
            public long price;
            public long commission;
            public long team_commission;


            public long getCommission() {
                return commission;
            }

            public long getCoupon_discount() {
                return coupon_discount;
            }

            public long getCoupon_end_time() {
                return coupon_end_time;
            }

            public long getCoupon_min_order_amount() {
                return coupon_min_order_amount;
            }

            public int getCoupon_remain_quantity() {
                return coupon_remain_quantity;
            }

            public long getCoupon_start_time() {
                return coupon_start_time;
            }

            public int getCoupon_total_quantity() {
                return coupon_total_quantity;
            }

            public String getGoods_desc() {
                return goods_desc;
            }

            public List<String> getGoods_gallery_urls() {
                return goods_gallery_urls;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_image_url() {
                return goods_image_url;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_thumbnail_url() {
                return goods_thumbnail_url;
            }

            public int getIs_collection() {
                return is_collection;
            }

            public long getLowestPrice() {
                return lowestPrice;
            }

            public int getMall_goods_total() {
                return mall_goods_total;
            }

            public long getMall_id() {
                return mall_id;
            }

            public String getMall_name() {
                return mall_name;
            }

            public long getMin_group_price() {
                return min_group_price;
            }

            public long getMin_normal_price() {
                return min_normal_price;
            }

            public long getPea_amount() {
                return pea_amount;
            }

            public int getPlatform_type() {
                return platform_type;
            }

            public long getPrice() {
                return price;
            }

            public long getPromotion_rate() {
                return promotion_rate;
            }

            public String getSales_tip() {
                return sales_tip;
            }

            public long getSold_quantity() {
                return sold_quantity;
            }

            public long getTeam_commission() {
                return team_commission;
            }

            /**
             * Boolean getters use the is prefix followed by the field name as it stands, which
             * gives isHas_coupon and isUnsale.
             */
            public boolean isHas_coupon() {
                return has_coupon;
            }

            public boolean isUnsale() {
                return unsale;
            }

            public void setCommission(long commission) {
                this.commission = commission;
            }

            public void setCoupon_discount(long coupon_discount) {
                this.coupon_discount = coupon_discount;
            }

            public void setCoupon_end_time(long coupon_end_time) {
                this.coupon_end_time = coupon_end_time;
            }

            public void setCoupon_min_order_amount(long coupon_min_order_amount) {
                this.coupon_min_order_amount = coupon_min_order_amount;
            }

            public void setCoupon_remain_quantity(int coupon_remain_quantity) {
                this.coupon_remain_quantity = coupon_remain_quantity;
            }

            public void setCoupon_start_time(long coupon_start_time) {
                this.coupon_start_time = coupon_start_time;
            }

            public void setCoupon_total_quantity(int coupon_total_quantity) {
                this.coupon_total_quantity = coupon_total_quantity;
            }

            public void setGoods_desc(String goods_desc) {
                this.goods_desc = goods_desc;
            }

            public void setGoods_gallery_urls(List<String> goods_gallery_urls) {
                this.goods_gallery_urls = goods_gallery_urls;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public void setGoods_image_url(String goods_image_url) {
                this.goods_image_url = goods_image_url;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setGoods_thumbnail_url(String goods_thumbnail_url) {
                this.goods_thumbnail_url = goods_thumbnail_url;
            }

            public void setHas_coupon(boolean has_coupon) {
                this.has_coupon = has_coupon;
            }

            public void setIs_collection(int is_collection) {
                this.is_collection = is_collection;
            }

            public void setLowestPrice(long lowestPrice) {
                this.lowestPrice = lowestPrice;
            }

            public void setMall_goods_total(int mall_goods_total) {
                this.mall_goods_total = mall_goods_total;
            }

            public void setMall_id(long mall_id) {
                this.mall_id = mall_id;
            }

            public void setMall_name(String mall_name) {
                this.mall_name = mall_name;
            }

            public void setMin_group_price(long min_group_price) {
                this.min_group_price = min_group_price;
            }

            public void setMin_normal_price(long min_normal_price) {
                this.min_normal_price = min_normal_price;
            }

            public void setPea_amount(long pea_amount) {
                this.pea_amount = pea_amount;
            }

            public void setPlatform_type(int platform_type) {
                this.platform_type = platform_type;
            }

            public void setPrice(long price) {
                this.price = price;
            }

            public void setPromotion_rate(long promotion_rate) {
                this.promotion_rate = promotion_rate;
            }

            public void setSales_tip(String sales_tip) {
                this.sales_tip = sales_tip;
            }

            public void setSold_quantity(long sold_quantity) {
                this.sold_quantity = sold_quantity;
            }

            public void setTeam_commission(long team_commission) {
                this.team_commission = team_commission;
            }

            public void setUnsale(boolean unsale) {
                this.unsale = unsale;
            }
        }

        /**
         * total is stored separately from avatars, so it need not equal avatars.size(); e.g. an
         * avatars list of 3 entries with total 120 is kept exactly as given.
         */
        public static class UserAvatarBean implements JsonInterface {

            public List<String> avatars;
            public int total;

            public List<String> getAvatars() {
                return avatars;
            }

            public int getTotal() {
                return total;
            }

            public void setAvatars(List<String> avatars) {
                this.avatars = avatars;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }

    /**
     * These values are kept as Strings, so arithmetic on them needs parsing first, and an unset
     * value is null rather than 0.
     */
    public static class StatisticalDataBean implements JsonInterface {
        public String cumulative_earn;//打水赚的豆
        public String cumulative_save;//打水省的豆

        public String getCumulative_earn() {
            return cumulative_earn;
        }

        public String getCumulative_save() {
            return cumulative_save;
        }

        /**
         * Reads free_sheet_num, which is declared at the end of the class; field position does not
         * affect this access.
         */
        public String getFree_sheet_num() {
            return free_sheet_num;
        }

        public void setCumulative_earn(String cumulative_earn) {
            this.cumulative_earn = cumulative_earn;
        }

        public void setCumulative_save(String cumulative_save) {
            this.cumulative_save = cumulative_save;
        }

        public void setFree_sheet_num(String free_sheet_num) {
            this.free_sheet_num = free_sheet_num;
        }

        public String free_sheet_num;//免单人数
    }
}
