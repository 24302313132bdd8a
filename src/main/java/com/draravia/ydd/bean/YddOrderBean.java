package com.draravia.ydd.bean;

import com.draravia.commlib.tool.JsonInterface;

import java.util.List;

public class YddOrderBean implements JsonInterface {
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
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements JsonInterface {
            public String orderId;
            public int orderStatus;
            public int orderMainType;
            public int receiveType;
            public String address;
            public int createTm;
            public int goodsNum;
            public String goodsName;
            public String goodsImages;
            public String orderStatusDesc;
            public String btStatus;
            public String btStatus1;
            public String btStatus2;
            public int realOrderPrice;
            public int realPayPrice;
            public List<DetailBean> detailList;

            public String getOrderId() {
                return orderId;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public int getOrderMainType() {
                return orderMainType;
            }

            public int getReceiveType() {
                return receiveType;
            }

            public String getAddress() {
                return address;
            }

            public int getCreateTm() {
                return createTm;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsImages() {
                return goodsImages;
            }

            public String getOrderStatusDesc() {
                return orderStatusDesc;
            }

            public String getBtStatus() {
                return btStatus;
            }

            public String getBtStatus1() {
                return btStatus1;
            }

            public String getBtStatus2() {
                return btStatus2;
            }

            public int getRealOrderPrice() {
                return realOrderPrice;
            }

            public int getRealPayPrice() {
                return realPayPrice;
            }

            public List<DetailBean> getDetailList() {
                return detailList;
            }

            public static class DetailBean implements JsonInterface {
                public String goodsSpuId;
                public String goodsSkuId;
                public int goodsSkuNumber;

                public String getGoodsSpuId() {
                    return goodsSpuId;
                }

                public String getGoodsSkuId() {
                    return goodsSkuId;
                }

                public int getGoodsSkuNumber() {
                    return goodsSkuNumber;
                }
            }
        }
    }
}
