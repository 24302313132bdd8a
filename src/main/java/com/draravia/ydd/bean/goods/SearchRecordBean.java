package com.draravia.ydd.bean.goods;

import com.draravia.commlib.tool.JsonInterface;

public class SearchRecordBean implements JsonInterface {
    public Long id;
    public String keyWord;
    public long time;
    public int type;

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
