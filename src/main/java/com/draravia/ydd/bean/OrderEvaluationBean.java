package com.draravia.ydd.bean;

import com.draravia.commlib.tool.JsonInterface;

public class OrderEvaluationBean implements JsonInterface {
    public String name;
    public boolean isSelect;

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }
}
