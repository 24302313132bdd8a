package com.draravia.ydd.bean;

import com.draravia.commlib.tool.JsonInterface;

public class PayBean implements JsonInterface {

    public static class ResBean implements JsonInterface {
        public String alipaystr;

        public String getAlipaystr() {
            return alipaystr;
        }
    }
}
