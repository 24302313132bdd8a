package com.draravia.ydd.bean.mine;

import com.draravia.commlib.tool.JsonInterface;

public class ComplainImageBean implements JsonInterface {
    public String url;
    public boolean add;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
