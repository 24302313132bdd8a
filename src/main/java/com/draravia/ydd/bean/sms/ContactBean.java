package com.draravia.ydd.bean.sms;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A phone contact, kept in the CONTACT_BEAN table by ContactBeanDao.
 */
@Entity
public class ContactBean {
    @Id(autoincrement = true)
    private Long id;
    private String nickname;
    private String phone_number;
    private int status;
    private boolean isSelect;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public String toString() {
        return "ContactBean{id=" + id + ", nickname=" + nickname + ", phone_number=" + phone_number
                + ", status=" + status + ", isSelect=" + isSelect + "}";
    }
}
