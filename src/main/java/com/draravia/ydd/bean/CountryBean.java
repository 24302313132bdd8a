/*
 * Country entry holding a name, a code and a pinyin-derived initial used for A–Z grouping. Sorting
 * puts lettered entries before "#" ones, then orders by pinyin ignoring case. Equality and hashing
 * use the name alone.
 */
package com.draravia.ydd.bean;

import com.draravia.commlib.tool.JsonInterface;
import com.draravia.ydd.utils.Cn2Spell;

public class CountryBean implements Comparable<CountryBean>,JsonInterface {
    public String name;
    public String code;
    // 首字母
    public String initialLetter;
    // 拼音
    public String pinyin;
    public CountryBean(String name,String code){
        this.name=name;
        this.code=code;
        // Requires a non-null, non-empty pinyin for the name, or substring(0, 1) on the next line
        // throws.
        pinyin = Cn2Spell.getPinYin(name);
        initialLetter = pinyin.substring(0, 1).toUpperCase();
        // Any first letter outside A-Z is grouped under "#".
        if (!initialLetter.matches("[A-Z]")) {
            initialLetter = "#";
        }
    }

    @Override
    public boolean equals(Object obj) {
        if(obj==null) return false;
        if(!(obj instanceof CountryBean)){
            return false;
        }
        // Two entries with the same name are equal even if their codes differ, matching hashCode.
        return getName().equals(((CountryBean) obj).getName());
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    public String getCode() {
        return code;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    /**
     * Changing name later does not recompute pinyin or initialLetter; they are derived only in the
     * constructor.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * 比较两个字符串其实就是比较他们的ACSii，返回一个int结果，为0时表示相等
     *
     * 首字母排序，以A-Z排序,之后的是#
     */
    @Override
    public int compareTo(CountryBean mContacts) {
        // Initial "#" against "B" returns 1, so "#" sorts last; "B" against "#" returns -1. When
        // both or neither are "#", pinyin decides, e.g. "aomen" vs "Baxi" is negative.
        if (initialLetter.equals("#") && !mContacts.getInitialLetter().equals("#")) {
            return 1;
        } else if (!initialLetter.equals("#") && mContacts.getInitialLetter().equals("#")) {
            return -1;
        }
        return pinyin.compareToIgnoreCase(mContacts.getPinyin());
    }
}
