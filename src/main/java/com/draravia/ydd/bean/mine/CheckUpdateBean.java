package com.draravia.ydd.bean.mine;

import com.draravia.commlib.tool.JsonInterface;

public class CheckUpdateBean implements JsonInterface {
    public String status;
    public ResBean res;

    public String getStatus() {
        return status;
    }

    public ResBean getRes() {
        return res;
    }

    public static class ResBean implements JsonInterface {
        public boolean need_update;
        public int force;
        public String vername;
        public String summary;
        public String url;

        public boolean isNeed_update() {
            return need_update;
        }

        public int getForce() {
            return force;
        }

        public String getVername() {
            return vername;
        }

        public String getSummary() {
            return summary;
        }

        public String getUrl() {
            return url;
        }
    }
}
