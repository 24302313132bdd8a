package com.draravia.fruit.bean;

import com.draravia.commlib.tool.JsonInterface;

public class GoodsTaoBaoShareBean implements JsonInterface {
    public String status;
    public ResBean res;

    public String getStatus() {
        return status;
    }

    public ResBean getRes() {
        return res;
    }

    public static class ResBean implements JsonInterface {
        public int status;
        public String goods_url;
        public String get_code_url;

        public int getStatus() {
            return status;
        }

        public String getGoods_url() {
            return goods_url;
        }

        public String getGet_code_url() {
            return get_code_url;
        }
    }
}
