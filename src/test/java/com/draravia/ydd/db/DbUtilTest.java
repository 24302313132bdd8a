package com.draravia.ydd.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.draravia.greendao.gen.ContactBeanDao;
import com.draravia.greendao.gen.SearchRecordBeanDao;
import com.draravia.ydd.bean.goods.SearchRecordBean;
import com.draravia.ydd.bean.sms.ContactBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.data.dao.DaoMaster;
import app.data.dao.DaoSession;

/**
 * The "ydd-db" database opened as YddApp.setDatabase opens it. DbUtil reads its session from
 * YddApp.getInstance(), which doesn't compile yet, so its queries and clear() run here through the
 * DaoSession directly.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DbUtilTest {

    @Test
    public void storesContactsAndSearchRecordsAndClearsThem() {
        YddDbHelper helper = new YddDbHelper(RuntimeEnvironment.application, "ydd-db");
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoSession session = new DaoMaster(db).newSession();
        ContactBeanDao contacts = session.getContactBeanDao();
        SearchRecordBeanDao records = session.getSearchRecordBeanDao();

        ContactBean contact = new ContactBean();
        contact.setNickname("Ann");
        contact.setPhone_number("13800000001");
        contact.setStatus(1);
        contacts.saveInTx(contact);
        SearchRecordBean old = new SearchRecordBean();
        old.setKeyWord("apple");
        old.setTime(1000L);
        old.setType(2);
        records.save(old);
        SearchRecordBean newer = new SearchRecordBean();
        newer.setKeyWord("pear");
        newer.setTime(2000L);
        newer.setType(2);
        records.save(newer);
        session.clearAllIdentityScopes();

        ContactBean read = contacts.queryBuilder().where(ContactBeanDao.Properties.PHONE_NUMBER.eq("13800000001")).unique();
        assertNotNull(read);
        assertEquals("Ann", read.getNickname());
        assertEquals(1, contacts.queryBuilder().where(ContactBeanDao.Properties.STATUS.eq(1)).list().size());
        SearchRecordBean word = records.queryBuilder().where(SearchRecordBeanDao.Properties.KEY_WORD.eq("apple"), SearchRecordBeanDao.Properties.TYPE.eq(2)).unique();
        assertEquals(1000L, word.getTime());
        List<SearchRecordBean> byTime = records.queryBuilder().where(SearchRecordBeanDao.Properties.TYPE.eq(2)).orderDesc(SearchRecordBeanDao.Properties.TIME).list();
        assertEquals("pear", byTime.get(0).getKeyWord());

        // DbUtil.clear: every search record, then every contact, one delete per row
        for (SearchRecordBean bean : records.queryBuilder().list()) {
            records.delete(bean);
        }
        for (ContactBean bean : contacts.queryBuilder().list()) {
            contacts.delete(bean);
        }
        session.clearAllIdentityScopes();
        assertTrue(records.loadAll().isEmpty());
        assertTrue(contacts.loadAll().isEmpty());
        helper.close();
    }
}
