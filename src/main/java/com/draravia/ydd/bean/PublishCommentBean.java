package com.draravia.ydd.bean;

import com.draravia.commlib.tool.JsonInterface;

public class PublishCommentBean implements JsonInterface {
    public String status;

    public String getStatus() {
        return status;
    }
}
