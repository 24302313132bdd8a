package com.draravia.fruit.bean;

import com.draravia.commlib.tool.JsonInterface;

import java.util.List;

public class VipTurnBean implements JsonInterface {
    public String status;
    public ResBean res;

    public String getStatus() {
        return status;
    }

    public ResBean getRes() {
        return res;
    }

    public static class ResBean implements JsonInterface {
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements JsonInterface {
            public String avatar;
            public String nickname;
            public String time;
            public String red_money;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getTime() {
                return time;
            }

            public String getRed_money() {
                return red_money;
            }
        }
    }
}
