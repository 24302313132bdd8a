/*
 * Payment response holding status, msg and a nested res. That res can carry an app_ali payload
 * typed as PayBean.ResBean and an app_wechat payload typed as WXPayBean.ResBean. The fields are
 * public and are also exposed through plain getters and setters.
 */
package com.draravia.ydd.bean;

import com.draravia.commlib.tool.JsonInterface;
import com.draravia.ydd.bean.sms.WXPayBean;

public class GoodsPayBean implements JsonInterface {

    public String status;
    public String msg;
    public ResBean res;
    public String getMsg() {
        return msg;
    }

    public ResBean getRes() {
        return res;
    }

    public String getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRes(ResBean res) {
        this.res = res;
    }

    public void setStatus(String status) {
        this.status = status;
    }



    /**
     * Nothing here requires both payloads to be present; a payload the response omits stays null,
     * so callers must check the one they use.
     */
    public static class ResBean implements JsonInterface {

        public PayBean.ResBean  app_ali;
        public WXPayBean.ResBean app_wechat;

        public PayBean.ResBean  getApp_ali() {
            return app_ali;
        }

        public WXPayBean.ResBean getApp_wechat() {
            return app_wechat;
        }

        public void setApp_ali(PayBean.ResBean  app_ali) {
            this.app_ali = app_ali;
        }

        public void setApp_wechat(WXPayBean.ResBean app_wechat) {
            this.app_wechat = app_wechat;
        }
    }
}
