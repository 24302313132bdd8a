package com.draravia.fruit.bean;

import com.draravia.commlib.tool.JsonInterface;

public class PromotionUrlBean implements JsonInterface {
    public String status;
    public String res;

    public String getStatus() {
        return status;
    }

    public String getRes() {
        return res;
    }
}
