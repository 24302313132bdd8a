package com.draravia.ydd.bean.setting;

import com.draravia.commlib.tool.JsonInterface;

public class EditAddressBean implements JsonInterface {
    public String status;
    public String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
