package com.draravia.ydd.bean.mine;

import com.draravia.commlib.tool.JsonInterface;
import com.draravia.corelib.bean.ApiResponse;

public class UserInfoBean extends ApiResponse {
    public ResBean res;

    public ResBean getRes() {
        return res;
    }

    public String getStatus() {
        return status;
    }

    public static class ResBean implements JsonInterface {
        public int uid;
        public String ekey;
        public String nickname;
        public String avatar;
        public String phone;
        public int is_vip;
        public int is_teacher;
        public CommonBean common;

        public int getUid() {
            return uid;
        }

        public String getEkey() {
            return ekey;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPhone() {
            return phone;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public int getIs_teacher() {
            return is_teacher;
        }

        public CommonBean getCommon() {
            return common;
        }

        public static class CommonBean implements JsonInterface {
            public long pea_blance;

            public long getPea_blance() {
                return pea_blance;
            }
        }
    }
}
