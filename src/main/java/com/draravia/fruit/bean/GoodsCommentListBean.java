package com.draravia.fruit.bean;

import com.draravia.commlib.tool.JsonInterface;
import com.draravia.ydd.bean.main.CommentlistItemBean;

import java.util.List;

public class GoodsCommentListBean implements JsonInterface {
    public String status;
    public ResBean res;

    public String getStatus() {
        return status;
    }

    public ResBean getRes() {
        return res;
    }

    public static class ResBean implements JsonInterface {
        public int tatal_count;
        public int good_count;
        public int bad_count;
        public int is_comment;
        public List<CommentlistItemBean> commentlist;

        public int getTatal_count() {
            return tatal_count;
        }

        public int getGood_count() {
            return good_count;
        }

        public int getBad_count() {
            return bad_count;
        }

        public int getIs_comment() {
            return is_comment;
        }

        public List<CommentlistItemBean> getCommentlist() {
            return commentlist;
        }
    }
}
