package com.draravia.ydd.bean.goods;

import com.draravia.commlib.tool.JsonInterface;

public class ShareTypeBean implements JsonInterface {
    public int icon;
    public String operate;
    public String type;

    public ShareTypeBean(int icon, String operate, String type) {
        this.icon = icon;
        this.operate = operate;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getOperate() {
        return operate;
    }

    public String getType() {
        return type;
    }
}
