package com.draravia.fruit.bean;

import com.draravia.commlib.tool.JsonInterface;

import java.util.List;

public class VipEquityDescBean implements JsonInterface {
    public String status;
    public ResBean res;

    public String getStatus() {
        return status;
    }

    public ResBean getRes() {
        return res;
    }

    public static class ResBean implements JsonInterface {
        public List<ContentListBean> content_list;
        public List<SetListBean> set_list;

        public List<ContentListBean> getContent_list() {
            return content_list;
        }

        public List<SetListBean> getSet_list() {
            return set_list;
        }

        public static class ContentListBean implements JsonInterface {
            public String title;
            public String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }

        public static class SetListBean implements JsonInterface {
            public int set_id;
            public String set_name;
            public String set_price;
            public String set_desc;
            public String set_desc_1;
            public String set_desc_2;
            public String set_desc_3;

            public int getSet_id() {
                return set_id;
            }

            public String getSet_name() {
                return set_name;
            }

            public String getSet_price() {
                return set_price;
            }

            public String getSet_desc() {
                return set_desc;
            }

            public String getSet_desc_1() {
                return set_desc_1;
            }

            public String getSet_desc_2() {
                return set_desc_2;
            }

            public String getSet_desc_3() {
                return set_desc_3;
            }
        }
    }
}
