package com.draravia.ydd.bean;

import com.draravia.commlib.tool.JsonInterface;
import com.draravia.ydd.bean.main.YddGoodsInfoBean;

import java.util.List;

public class YddGoodsList2Bean implements JsonInterface {
    public String status;
    public ResBean res;

    public String getStatus() {
        return status;
    }

    public ResBean getRes() {
        return res;
    }

    public static class ResBean implements JsonInterface {
        public int total_count;
        public List<YddGoodsInfoBean> goods_list;

        public int getTotal_count() {
            return total_count;
        }

        public List<YddGoodsInfoBean> getGoods_list() {
            return goods_list;
        }
    }
}
