/*
 * Plain holder for a superior's profile fields. Only getAddress has logic: it prefers the detailed
 * address, then falls back to a province and city combination.
 */
package com.draravia.ydd.bean;

import com.draravia.commlib.tool.JsonInterface;

import app.util2.StringUtil;

public class ParrentBean implements JsonInterface{
    public String uid;//上级id，
    public String address; //上级详细地址，
    /**
     * province and city start as "", so getAddress falls through to an empty string rather than
     * null when neither is filled, unless the setters or JSON set them to null.
     */
    public String province = "";
    public String city = "";
    public String avatar;	//上级头像；
    public String nickname;//上级昵称；
    public String phone; //上级手机号；
    public String wechat_code; //上级微信二维码；
    public String wechat_num;	//上级微信号；
    /**
     * Stays false unless the response or setter supplies true.
     */
    public boolean album_canshare = false ;//上级是否允许查看相册；

    /**
     * Worked cases: address "X" returns "X"; with address empty, province "P" and city "C" give "P
     * C", joined by two spaces; with only province set, "P"; otherwise whatever city holds,
     * possibly empty. Emptiness is whatever StringUtil.isEmpty reports.
     */
    public String getAddress() {
        if (!StringUtil.isEmpty((CharSequence) address)) {
            return address;
        }
        if (!StringUtil.isEmpty((CharSequence) getProvince()) && !StringUtil.isEmpty((CharSequence) city)){
            return getProvince() + "  " + getCity();
        }
        if (!StringUtil.isEmpty((CharSequence) getProvince())){
            return getProvince();
        }
        // Reached only when province is empty, so the result is city unchanged, even if that is
        // empty.
        return getCity();
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getUid() {
        return uid;
    }

    public String getWechat_code() {
        return wechat_code;
    }

    public String getWechat_num() {
        return wechat_num;
    }

    public boolean isAlbum_canshare() {
        return album_canshare;
    }

    /**
     * A non-empty address makes getAddress ignore province and city entirely.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAlbum_canshare(boolean album_canshare) {
        this.album_canshare = album_canshare;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWechat_code(String wechat_code) {
        this.wechat_code = wechat_code;
    }

    public void setWechat_num(String wechat_num) {
        this.wechat_num = wechat_num;
    }
}
