// Stand-in for com.yuyh.imgsel:library (ImageSelector) config.ISListConfig: the image list picker's
// options, made by its Builder.
package com.yuyh.library.imgsel.config;

import android.graphics.Color;

import java.io.Serializable;

public class ISListConfig implements Serializable {
    public boolean needCrop;
    public boolean multiSelect;
    public boolean rememberSelected;
    public int maxNum;
    public boolean needCamera;
    public int statusBarColor;
    public boolean isDark;
    public int backResId;
    public String title;
    public int titleColor;
    public int titleBgColor;
    public String btnText;
    public int btnTextColor;
    public int btnBgColor;
    public String allImagesText;
    public int aspectX, aspectY, outputX, outputY;

    public ISListConfig(Builder builder) {
        needCrop = builder.needCrop;
        multiSelect = builder.multiSelect;
        rememberSelected = builder.rememberSelected;
        maxNum = builder.maxNum;
        needCamera = builder.needCamera;
        statusBarColor = builder.statusBarColor;
        isDark = builder.isDark;
        backResId = builder.backResId;
        title = builder.title;
        titleColor = builder.titleColor;
        titleBgColor = builder.titleBgColor;
        btnText = builder.btnText;
        btnTextColor = builder.btnTextColor;
        btnBgColor = builder.btnBgColor;
        allImagesText = builder.allImagesText;
        aspectX = builder.aspectX;
        aspectY = builder.aspectY;
        outputX = builder.outputX;
        outputY = builder.outputY;
    }

    public static class Builder implements Serializable {
        private boolean needCrop;
        private boolean multiSelect = true;
        private boolean rememberSelected = true;
        private int maxNum = 9;
        private boolean needCamera = true;
        private int statusBarColor = -1;
        private boolean isDark = true;
        private int backResId = -1;
        private String title = "照片";
        private int titleColor = Color.WHITE;
        private int titleBgColor = Color.parseColor("#3F51B5");
        private String btnText = "确定";
        private int btnTextColor = Color.WHITE;
        private int btnBgColor = Color.TRANSPARENT;
        private String allImagesText = "所有图片";
        private int aspectX = 1, aspectY = 1, outputX = 400, outputY = 400;

        public Builder needCrop(boolean needCrop) { this.needCrop = needCrop; return this; }

        public Builder multiSelect(boolean multiSelect) { this.multiSelect = multiSelect; return this; }

        public Builder rememberSelected(boolean rememberSelected) { this.rememberSelected = rememberSelected; return this; }

        public Builder maxNum(int maxNum) { this.maxNum = maxNum; return this; }

        public Builder needCamera(boolean needCamera) { this.needCamera = needCamera; return this; }

        public Builder statusBarColor(int statusBarColor) { this.statusBarColor = statusBarColor; return this; }

        public Builder isDarkStatusStyle(boolean isDark) { this.isDark = isDark; return this; }

        public Builder backResId(int backResId) { this.backResId = backResId; return this; }

        public Builder title(String title) { this.title = title; return this; }

        public Builder titleColor(int titleColor) { this.titleColor = titleColor; return this; }

        public Builder titleBgColor(int titleBgColor) { this.titleBgColor = titleBgColor; return this; }

        public Builder btnText(String btnText) { this.btnText = btnText; return this; }

        public Builder btnTextColor(int btnTextColor) { this.btnTextColor = btnTextColor; return this; }

        public Builder btnBgColor(int btnBgColor) { this.btnBgColor = btnBgColor; return this; }

        public Builder allImagesText(String allImagesText) { this.allImagesText = allImagesText; return this; }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        public ISListConfig build() {
            return new ISListConfig(this);
        }
    }
}
