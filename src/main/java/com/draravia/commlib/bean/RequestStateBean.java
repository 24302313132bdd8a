package com.draravia.commlib.bean;

import com.draravia.commlib.tool.JsonInterface;

/**
 * The state part of any server answer: {"code":..., "status":..., "msg":...}. Code 2007 means the
 * login has expired.
 */
public class RequestStateBean implements JsonInterface {

    public int code;
    public String status;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
