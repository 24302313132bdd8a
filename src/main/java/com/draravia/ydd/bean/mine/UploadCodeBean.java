package com.draravia.ydd.bean.mine;

import com.draravia.commlib.tool.JsonInterface;

public class UploadCodeBean implements JsonInterface {
    public String status;
    public ResBean res;

    public String getStatus() {
        return status;
    }

    public ResBean getRes() {
        return res;
    }

    public static class ResBean implements JsonInterface {
        public String url;

        public String getUrl() {
            return url;
        }
    }
}
