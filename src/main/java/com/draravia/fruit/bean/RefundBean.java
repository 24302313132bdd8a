package com.draravia.fruit.bean;

import com.draravia.commlib.tool.JsonInterface;

public class RefundBean implements JsonInterface {
    public String status;
    public String msg;
    public ResBean res;

    public static class ResBean implements JsonInterface {
        public double refundTotal;
    }
}
