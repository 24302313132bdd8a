package com.draravia.ydd.bean.goods;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A searched word of one search type, kept in the SEARCH_RECORD_BEAN table by SearchRecordBeanDao.
 */
@Entity
public class SearchRecordBean {
    @Id(autoincrement = true)
    private Long id;
    private String keyWord;
    private long time;
    private int type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
