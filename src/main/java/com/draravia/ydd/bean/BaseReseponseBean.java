package com.draravia.ydd.bean;

import com.draravia.commlib.tool.JsonInterface;

public class BaseReseponseBean implements JsonInterface {
    public String status;
    public String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
