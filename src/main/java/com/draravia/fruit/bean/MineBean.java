package com.draravia.fruit.bean;

import com.draravia.commlib.tool.JsonInterface;

public class MineBean implements JsonInterface {
    public int res;
    public String desc;
}
