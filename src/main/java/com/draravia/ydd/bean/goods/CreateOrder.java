package com.draravia.ydd.bean.goods;

import com.draravia.commlib.tool.JsonInterface;

public class CreateOrder implements JsonInterface {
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
        public String unionOrderId;
        public int status;

        public String getUnionOrderId() {
            return unionOrderId;
        }

        public int getStatus() {
            return status;
        }
    }
}
