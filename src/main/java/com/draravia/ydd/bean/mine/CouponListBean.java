package com.draravia.ydd.bean.mine;

import com.draravia.commlib.tool.JsonInterface;

public class CouponListBean implements JsonInterface {

    public static class ResBean implements JsonInterface {

        public static class CouponItemBean implements JsonInterface {
            public String coupon_name;
            public String coupon_des;
            public String coupon_desc;
            public int coupon_condition;
            public int coupon_status;
            public int discount_type;
            public int discount_amount;
            public double rebate;
            public String effective_time;
            public String instructions;

            public String getCoupon_name() {
                return coupon_name;
            }

            public String getCoupon_des() {
                return coupon_des;
            }

            public String getCoupon_desc() {
                return coupon_desc;
            }

            public int getCoupon_condition() {
                return coupon_condition;
            }

            public int getCoupon_status() {
                return coupon_status;
            }

            public int getDiscount_type() {
                return discount_type;
            }

            public int getDiscount_amount() {
                return discount_amount;
            }

            public double getRebate() {
                return rebate;
            }

            public String getEffective_time() {
                return effective_time;
            }

            public String getInstructions() {
                return instructions;
            }
        }
    }
}
