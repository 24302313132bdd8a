package com.draravia.commlib.bean;

import com.draravia.commlib.tool.JsonInterface;

public class RequestStateBean implements JsonInterface {
    public int code;

    public int getCode() {
        return code;
    }
}
