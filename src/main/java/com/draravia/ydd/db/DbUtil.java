/*
 * Wraps greenDAO queries on the application's shared DaoSession for two tables: search history
 * records, filtered by an integer type, and contacts, keyed by phone number. Saving works as an
 * upsert for both tables. Each save first looks the row up by its key, then either updates that
 * row or inserts a new one, so each key should map to at most one row. Bulk deletes load every
 * matching entity and delete the entities one at a time.
 */
package com.draravia.ydd.db;

import com.draravia.greendao.gen.ContactBeanDao;
import com.draravia.greendao.gen.SearchRecordBeanDao;
import com.draravia.ydd.YddApp;
import com.draravia.ydd.bean.goods.SearchRecordBean;
import com.draravia.ydd.bean.sms.ContactBean;

import java.util.List;

public final class DbUtil {

    /**
     * Removes every search record of every type, then every contact. Any exception from either
     * step is caught and dropped, so callers get no sign of failure. A failure while deleting
     * search records also skips the contact deletion.
     */
    public static void clear() {
        try {
            List<SearchRecordBean> list = YddApp.getInstance().getDaoSession().getSearchRecordBeanDao().queryBuilder().list();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    YddApp.getInstance().getDaoSession().getSearchRecordBeanDao().delete(list.get(i));
                }
            }
            deleteContact();
        } catch (Exception e) {

        }
    }

    /**
     * Unlike clear, this method has no catch, so a database error reaches the caller. Rows are
     * deleted through the session rather than through the record DAO.
     */
    public static void deleteByType(int type) {
        List<SearchRecordBean> list = YddApp.getInstance().getDaoSession().getSearchRecordBeanDao().queryBuilder().where(SearchRecordBeanDao.Properties.TYPE.eq(type)).list();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                YddApp.getInstance().getDaoSession().delete(list.get(i));
            }
        }
    }

    public static void deleteContact() {
        try {
            List<ContactBean> list = YddApp.getInstance().getDaoSession().getContactBeanDao().queryBuilder().list();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    YddApp.getInstance().getDaoSession().getContactBeanDao().delete(list.get(i));
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * unique() returns null when no contact has this number and throws when more than one does.
     * saveContact relies on this lookup to avoid inserting a second row for a number that is
     * already stored.
     */
    public static ContactBean getContactByMobile(String mobile) {
        ContactBean bean = YddApp.getInstance().getDaoSession().getContactBeanDao().queryBuilder().where(ContactBeanDao.Properties.PHONE_NUMBER.eq(mobile)).unique();
        return bean;
    }

    public static List<ContactBean> getContactList(int type) {
        // A type of -1 means no status filter and returns every contact; any other value must
        // match STATUS exactly.
        if (type == -1) {
            return YddApp.getInstance().getDaoSession().getContactBeanDao().queryBuilder().list();
        } else {
            return YddApp.getInstance().getDaoSession().getContactBeanDao().queryBuilder().where(ContactBeanDao.Properties.STATUS.eq(type)).list();
        }
    }

    /**
     * Both the word and the type must match, so the same word searched under two types is kept as
     * two separate rows.
     */
    public static SearchRecordBean getSearchRecordByWord(String word, int type) {
        SearchRecordBean searchRecordBean = YddApp.getInstance().getDaoSession().getSearchRecordBeanDao()
                .queryBuilder().where(SearchRecordBeanDao.Properties.KEY_WORD.eq(word), SearchRecordBeanDao.Properties.TYPE.eq(type)).unique();
        return searchRecordBean;
    }

    public static List<SearchRecordBean> getSearchRecordList(int type) {
        // Newest first, because saveSearchRecord refreshes TIME whenever a word is searched again.
        return YddApp.getInstance().getDaoSession().getSearchRecordBeanDao()
                .queryBuilder().where(SearchRecordBeanDao.Properties.TYPE.eq(type)).orderDesc(SearchRecordBeanDao.Properties.TIME).list();
    }


    /**
     * For a phone number that is already stored, only the status is copied onto the stored row and
     * the incoming bean's other fields are discarded. Numbers not yet stored are inserted. A null
     * list throws.
     */
    public static void saveContact(List<ContactBean> list) {
        for (int i = 0; i < list.size(); i++) {
            ContactBean bean = list.get(i);
            ContactBean dbBean = getContactByMobile(bean.getPhone_number());
            if (dbBean != null) {
                dbBean.setStatus(bean.getStatus());
                YddApp.getInstance().getDaoSession().getContactBeanDao().update(dbBean);
            } else {
                YddApp.getInstance().getDaoSession().getContactBeanDao().saveInTx(bean);
            }
        }
    }

    public static void saveSearchRecord(String word, int type) {
        SearchRecordBean searchRecordBean = getSearchRecordByWord(word, type);
        // Searching an existing word again only moves its timestamp forward, which lifts it to the
        // top of getSearchRecordList. Otherwise a new row is stored with the current time.
        if (searchRecordBean != null) {
            //更新时间
            searchRecordBean.setTime(System.currentTimeMillis());
            YddApp.getInstance().getDaoSession().getSearchRecordBeanDao().update(searchRecordBean);
        } else {
            SearchRecordBean bean = new SearchRecordBean();
            bean.setKeyWord(word);
            bean.setTime(System.currentTimeMillis());
            bean.setType(type);
            YddApp.getInstance().getDaoSession().getSearchRecordBeanDao().save(bean);
        }
    }

    /**
     * Clears the selection flag on every stored contact and writes each row back individually.
     */
    public static void updateContactSelect() {
        List<ContactBean> list = YddApp.getInstance().getDaoSession().getContactBeanDao().queryBuilder().list();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ContactBean bean = list.get(i);
                bean.setIsSelect(false);
                YddApp.getInstance().getDaoSession().getContactBeanDao().update(bean);
            }
        }
    }
}
