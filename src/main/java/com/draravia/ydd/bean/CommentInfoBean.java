package com.draravia.ydd.bean;

import com.draravia.commlib.tool.JsonInterface;

import java.util.List;

public class CommentInfoBean implements JsonInterface {
    public String status;
    public String msg;
    public ResBean res;

    public static class ResBean implements JsonInterface {
        public StoreInfoBean storeInfo;
        public int deliverFinishTime;
        public String deliverUserName;
        public String deliverUserAvatar;
        public List<String> goodsDeliverComments;
        public List<String> badDeliverComments;
        public List<StarsBean> stars;

        public StoreInfoBean getStoreInfo() {
            return storeInfo;
        }

        public int getDeliverFinishTime() {
            return deliverFinishTime;
        }

        public String getDeliverUserName() {
            return deliverUserName;
        }

        public String getDeliverUserAvatar() {
            return deliverUserAvatar;
        }

        public static class StoreInfoBean implements JsonInterface {
            public String storeAvatar;
            public String storeName;

            public String getStoreAvatar() {
                return storeAvatar;
            }

            public String getStoreName() {
                return storeName;
            }
        }

        public static class StarsBean implements JsonInterface {
            public int star;
            public String starTip;
        }
    }
}
