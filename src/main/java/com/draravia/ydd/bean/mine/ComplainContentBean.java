package com.draravia.ydd.bean.mine;

import com.draravia.commlib.tool.JsonInterface;

public class ComplainContentBean implements JsonInterface {
    public String content;
    public boolean check;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
