package com.draravia.fruit.bean;

import com.draravia.commlib.tool.JsonInterface;

public class ReceiveRedBean implements JsonInterface {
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
        public String gold;
        public long next_time;

        public String getGold() {
            return gold;
        }

        public long getNext_time() {
            return next_time;
        }
    }
}
