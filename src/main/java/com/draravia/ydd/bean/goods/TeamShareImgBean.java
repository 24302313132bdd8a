package com.draravia.ydd.bean.goods;

import com.draravia.commlib.tool.JsonInterface;

public class TeamShareImgBean implements JsonInterface {
    public String status;
    public ResBean res;

    public String getStatus() {
        return status;
    }

    public ResBean getRes() {
        return res;
    }

    public static class ResBean implements JsonInterface {
        public String h5_url;

        public String getH5_url() {
            return h5_url;
        }
    }
}
