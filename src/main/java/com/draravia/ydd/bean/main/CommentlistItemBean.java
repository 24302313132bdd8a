package com.draravia.ydd.bean.main;

import com.draravia.commlib.tool.JsonInterface;

public class CommentlistItemBean implements JsonInterface {
    public String avatar;
    public String nickname;
    public int grade;
    public String create_time;
    public String content;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getGrade() {
        return grade;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }
}
