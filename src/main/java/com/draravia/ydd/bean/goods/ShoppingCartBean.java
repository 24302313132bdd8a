package com.draravia.ydd.bean.goods;

import com.draravia.commlib.tool.JsonInterface;

public class ShoppingCartBean implements JsonInterface {

    public static class ResBean implements JsonInterface {

        public static class MyCartsBean implements JsonInterface {

            public static class StoreInfoListBean implements JsonInterface {

                public static class GoodsListBean implements JsonInterface {
                    public long cart_id;
                    public String goods_id;
                    public long goods_sku_id;
                    public String goods_name;
                    public double goods_price;
                    public double member_goods_price;
                    public long sku_amount;
                }
            }
        }
    }
}
