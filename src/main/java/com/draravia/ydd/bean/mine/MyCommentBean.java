package com.draravia.ydd.bean.mine;

import com.draravia.commlib.tool.JsonInterface;

import java.util.List;

public class MyCommentBean implements JsonInterface {
    public String status;
    public String msg;
    public ResBean res;

    public static class ResBean implements JsonInterface {
        public int total;
        public List<ListBean> list;

        public static class ListBean implements JsonInterface {
            public long id;
            public String storeAvatar;
            public String storeName;
            public long createTime;
            public float storeScore;
            public float deliverScore;
            public String comment;
            public List<String> pictures;
        }
    }
}
