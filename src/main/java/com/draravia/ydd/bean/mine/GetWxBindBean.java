package com.draravia.ydd.bean.mine;

import com.draravia.commlib.tool.JsonInterface;

public class GetWxBindBean implements JsonInterface {
    public String status;
    public ResBean res;

    public static class ResBean implements JsonInterface {
        public boolean wx_bind;

        public boolean isWx_bind() {
            return wx_bind;
        }
    }
}
