package com.draravia.corelib.bean;

import com.draravia.commlib.tool.JsonInterface;

public class ApiResponse implements JsonInterface {
    public String status;
    public String msg;
    public int code;
}
