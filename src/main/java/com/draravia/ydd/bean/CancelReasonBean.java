package com.draravia.ydd.bean;

import com.draravia.commlib.tool.JsonInterface;

public class CancelReasonBean implements JsonInterface {
    public String content;
    public boolean isSelected;

    public CancelReasonBean(String content) {
        this.content = content;
    }

    public CancelReasonBean(String content, boolean isSelected) {
        this.content = content;
        this.isSelected = isSelected;
    }
}
