package com.draravia.fruit.bean;

import com.draravia.commlib.tool.JsonInterface;

import java.util.List;

public class LogisticsInfo implements JsonInterface {
    public ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean implements JsonInterface {
        public String address;
        public List<LogisticsItem> data;

        public String getAddress() {
            return address;
        }

        public List<LogisticsItem> getData() {
            return data;
        }

        public static class LogisticsItem implements JsonInterface {
            public String context;
            public String ftime;
            public boolean isFirst;
            public boolean isReceiptAddre;

            public LogisticsItem(String context, boolean isReceiptAddre) {
                this.context = context;
                this.isReceiptAddre = isReceiptAddre;
            }

            public String getContext() {
                return context;
            }

            public String getFtime() {
                return ftime;
            }
        }
    }
}
