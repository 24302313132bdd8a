package com.draravia.ydd.bean.goods;

import com.draravia.commlib.tool.JsonInterface;

import java.util.List;

public class AfterSaleInfo implements JsonInterface {
    public String status;
    public String msg;
    public long tm;
    public ResBean res;

    public static class ResBean implements JsonInterface {
        public String shopPhone;
        public String servicePhone;
        public List<String> refundPictures;
        public String refundReason;
        public String rejectReason;
        public long expireTime;
        public List<GoodsInfoBean> goodsInfo;
        public int refundMoney;
        public int refundOrderCount;
        public long refundApplyTime;
        public String unionOrderId;

        public static class GoodsInfoBean implements JsonInterface {
            public String goodsImage;
            public String goodsName;
            public int realPrice;
            public int goodsNum;
        }
    }
}
