package com.draravia.ydd.bean;

import com.draravia.commlib.tool.JsonInterface;

import java.util.List;

public class YddOrderDetailsBean implements JsonInterface {
    public String status;
    public String msg;
    public ResBean res;

    public String getStatus() {
        return status;
    }

    public ResBean getRes() {
        return res;
    }

    public static class ResBean implements JsonInterface {
        public String fatherOrderId;
        public String orderContnetStatus;
        public int orderStatus;
        public int orderMainType;
        public int type;
        public String orderTitle;
        public String orderEdsc;
        public long creatTime;
        public boolean hideCountDown;
        public boolean displayLogistics;
        public String btStatus;
        public String btStatus1;
        public int receiveType;
        public String receiveName;
        public String phone;
        public String address;
        public int totalNum;
        public String payChannelDesc;
        public int orderRealPayPrice;
        public long orderNeedPay;
        public int realPayPrice;
        public String deliverPhone;
        public String servicePhone;
        public List<GoodsInfoBean> goodsInfo;

        public String getFatherOrderId() {
            return fatherOrderId;
        }

        public String getOrderContnetStatus() {
            return orderContnetStatus;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public int getOrderMainType() {
            return orderMainType;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getOrderTitle() {
            return orderTitle;
        }

        public String getOrderEdsc() {
            return orderEdsc;
        }

        public long getCreatTime() {
            return creatTime;
        }

        public boolean isHideCountDown() {
            return hideCountDown;
        }

        public boolean isDisplayLogistics() {
            return displayLogistics;
        }

        public String getBtStatus() {
            return btStatus;
        }

        public String getBtStatus1() {
            return btStatus1;
        }

        public int getReceiveType() {
            return receiveType;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public String getPayChannelDesc() {
            return payChannelDesc;
        }

        public int getOrderRealPayPrice() {
            return orderRealPayPrice;
        }

        public long getOrderNeedPay() {
            return orderNeedPay;
        }

        public String getDeliverPhone() {
            return deliverPhone;
        }

        public String getServicePhone() {
            return servicePhone;
        }

        public List<GoodsInfoBean> getGoodsInfo() {
            return goodsInfo;
        }

        public static class GoodsInfoBean implements JsonInterface {
            public String unionOrderId;
            public String goodsSpuId;
            public String goodsSkuId;
            public String goodsName;
            public String goodsImage;
            public String goodsSkuDesc;
            public String couponName;
            public int goodsNum;
            public String goodsNum1;
            public int rawPrice;
            public long salePrice;
            public int goodsSelectNum;
            public boolean select;

            public String getGoodsSpuId() {
                return goodsSpuId;
            }

            public String getGoodsSkuId() {
                return goodsSkuId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsImage() {
                return goodsImage;
            }

            public String getGoodsSkuDesc() {
                return goodsSkuDesc;
            }

            public String getCouponName() {
                return couponName;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public String getGoodsNum1() {
                return goodsNum1;
            }

            public int getRawPrice() {
                return rawPrice;
            }

            public long getSalePrice() {
                return salePrice;
            }

            public boolean isSelect() {
                return select;
            }
        }
    }
}
