package com.draravia.ydd.bean.sms;

public class ContactPage<T> {
    public T data;
    public int count;
    public int pages;
    public int page;
    public int limit;
}
