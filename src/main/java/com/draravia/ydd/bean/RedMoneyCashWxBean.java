package com.draravia.ydd.bean;

import com.draravia.commlib.tool.JsonInterface;

public class RedMoneyCashWxBean implements JsonInterface {
    public String status;
    public String msg;
}
