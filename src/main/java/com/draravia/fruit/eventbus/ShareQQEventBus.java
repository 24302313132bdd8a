package com.draravia.fruit.eventbus;

public class ShareQQEventBus {
    private String title;
    private String msg;
    private String img;
    private String url;
    private int shareType;

    public ShareQQEventBus(String title, String msg, String img, String url, int shareType) {
        this.title = title;
        this.msg = msg;
        this.img = img;
        this.url = url;
        this.shareType = shareType;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public int getShareType() {
        return shareType;
    }
}
