package com.draravia.ydd.bean;

import com.draravia.commlib.tool.JsonInterface;

public class FreeOrderRecordListBean implements JsonInterface {
    public String avatar;
    public String nickname;
    public String store_name;
    public double price;
    public long create_time;
    public int invitation_man_num;
    public double free_get_price;
}
