package com.draravia.ydd.bean.goods;

import com.draravia.commlib.tool.JsonInterface;

import java.util.List;

public class CommentListBean implements JsonInterface {
    public String status;
    public String msg;
    public ResBean res;

    public static class ResBean implements JsonInterface {
        public int totalCount;
        public double storeScore;
        public double deliverScore;
        public double tasteScore;
        public double packageScore;
        public List<StoreScoresBean> storeScores;
        public List<CommentsBean> comments;

        public static class StoreScoresBean implements JsonInterface {
            public String name;
            public int count;
            public int type;
        }

        public static class CommentsBean implements JsonInterface {
            public int anonymous;
            public String avatar;
            public String name;
            public int isMe;
            public float score;
            public long createTime;
            public String comment;
            public List<String> pictures;
        }
    }
}
