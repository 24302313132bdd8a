/*
 * Login response with status, msg, a tm value and a nested res. res carries uid, token, ifnew,
 * user_type and an info profile. info in turn nests a TuanBean holding three int amounts and a
 * shared ParrentBean. Every class here is a plain holder whose public fields mirror their getters
 * and setters. No value is validated or converted.
 */
package com.draravia.ydd.bean;

import com.draravia.commlib.tool.JsonInterface;

public class LoginInfoBean implements JsonInterface {

    public String status;
    public String msg;
    public ResBean res;
    /**
     * Primitive fields default to 0 or false when a response omits them, so a missing tm reads as
     * 0 rather than null.
     */
    public long tm;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResBean getRes() {
        return res;
    }

    public void setRes(ResBean res) {
        this.res = res;
    }

    public long getTm() {
        return tm;
    }

    public void setTm(long tm) {
        this.tm = tm;
    }

    /**
     * Holder for the res object. Its uid is an int while InfoBean.uid is a long, and no code here
     * keeps the two in step.
     */
    public static class ResBean implements JsonInterface {

        public int uid;
        public String token;
        /**
         * Defaults to false when absent; the getter is named isIfnew following the boolean bean
         * convention.
         */
        public boolean ifnew;
        /**
         * Stored as a raw int that reads 0 when absent; no constants for its values are defined in
         * this class.
         */
        public int user_type;
        /**
         * Left null when the response has no info object, so reading getInfo().getX() needs a null
         * check first.
         */
        public InfoBean info;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public boolean isIfnew() {
            return ifnew;
        }

        public void setIfnew(boolean ifnew) {
            this.ifnew = ifnew;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Profile of the logged-in user. Numeric fields such as grade and order_count read 0 when
         * absent, while the String fields read null.
         */
        public static class InfoBean implements JsonInterface {

            public long uid;
            public String phone;
            /**
             * Held as a long; no unit is fixed by this code.
             */
            public long reg_time;
            public String avatar;
            public String nickname;
            public int grade;
            public String fstr;
            public int order_count;// 订单数量

            public TuanBean tuan;//佣金信息
            /**
             * Refers to the top-level ParrentBean, so its getAddress fallback logic applies when
             * callers read the address through here.
             */
            public ParrentBean parrent; //上级


            public String getAvatar() {
                return avatar;
            }

            public String getFstr() {
                return fstr;
            }

            public int getGrade() {
                return grade;
            }

            public String getNickname() {
                return nickname;
            }

            public int getOrder_count() {
                return order_count;
            }

            /**
             * Returns the nested object as-is, possibly null.
             */
            public ParrentBean getParrent() {
                return parrent;
            }

            public String getPhone() {
                return phone;
            }

            public long getReg_time() {
                return reg_time;
            }

            public TuanBean getTuan() {
                return tuan;
            }

            public long getUid() {
                return uid;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setFstr(String fstr) {
                this.fstr = fstr;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setOrder_count(int order_count) {
                this.order_count = order_count;
            }

            public void setParrent(ParrentBean parrent) {
                this.parrent = parrent;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setReg_time(long reg_time) {
                this.reg_time = reg_time;
            }

            public void setTuan(TuanBean tuan) {
                this.tuan = tuan;
            }

            public void setUid(long uid) {
                this.uid = uid;
            }



            /**
             * Holds three money-related counters as int, so they are whole numbers only; their
             * unit is not fixed by this code.
             */
            public static class TuanBean implements JsonInterface {
                public int money_blance;
                public int today_income;
                public int month_income;

                public int getMoney_blance() {
                    return money_blance;
                }

                public int getMonth_income() {
                    return month_income;
                }

                public int getToday_income() {
                    return today_income;
                }

                public void setMoney_blance(int money_blance) {
                    this.money_blance = money_blance;
                }

                public void setMonth_income(int month_income) {
                    this.month_income = month_income;
                }

                public void setToday_income(int today_income) {
                    this.today_income = today_income;
                }
            }


        }
    }
}
