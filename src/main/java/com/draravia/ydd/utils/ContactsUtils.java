package com.draravia.ydd.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds;
import android.util.Log;

import com.draravia.ydd.bean.sms.ContactBean;
import com.draravia.ydd.bean.sms.ContactPage;

import java.util.ArrayList;
import java.util.List;

public class ContactsUtils {

    public Context mContext;

    public ContactsUtils(Context context) {
        mContext = context;
    }

    /**
     * Counts phone rows, not contacts, so a contact with two numbers counts twice. Returns 0 when
     * the query yields no cursor.
     */
    public int getAllPhoneNums() {
        int mCount = 0;
        final Cursor phoneCursor = mContext.getContentResolver().query(
                CommonDataKinds.Phone.CONTENT_URI,
                new String[]{
                        CommonDataKinds.Phone.DISPLAY_NAME,
                        CommonDataKinds.Phone.NUMBER,
                        CommonDataKinds.Phone.CONTACT_ID},
                null, null, null);
        if (phoneCursor != null) {
            mCount = phoneCursor.getCount();
            phoneCursor.close();
        }
        return mCount;
    }

    public ContactPage<List<ContactBean>> getContactsByPage(int limit, int page) {

        ContactPage<List<ContactBean>> mContactPage = new ContactPage<>();
        mContactPage.data = new ArrayList<>();

        Uri uri = Uri.parse("content://com.android.contacts/data/phones");
        String[] projection = new String[]{
                CommonDataKinds.Phone.DISPLAY_NAME,
                CommonDataKinds.Phone.NUMBER, CommonDataKinds.Phone.SORT_KEY_PRIMARY,
                CommonDataKinds.Phone.CONTACT_ID
        };
        mContactPage.count = getAllPhoneNums();
        // A non-positive page size falls back to 10.
        if (limit <= 0) limit = 10;
        // This is ceiling division: 25 rows with limit 10 give 2 + 1 = 3 pages.
        mContactPage.pages = mContactPage.count / limit + ((mContactPage.count % limit == 0) ? 0 : 1);

        // Page numbers outside the range are clamped to the first or the last page.
        if (page < 1) page = 1;
        else if (page > mContactPage.pages) page = mContactPage.pages;
        mContactPage.page = page;

        mContactPage.limit = limit <= 0 ? 10 : limit;

        // Paging works by appending LIMIT and OFFSET to the sort order, which uses the locale's
        // collation on sort_key. For example, page 3 with limit 10 skips 20 rows.
        int offset = (mContactPage.page - 1) * mContactPage.limit;

        // 3、查询联系人数据
        Cursor cursor = mContext.getContentResolver()
                .query(
                        uri, projection, null, null,
                        " sort_key COLLATE LOCALIZED ASC limit " + limit + " offset " + offset
                );
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ContactBean contactBean = new ContactBean();
                // Columns are read by projection index: 0 is the display name and 1 is the number.
                contactBean.setNickname(cursor.getString(0));
                contactBean.setPhone_number(cursor.getString(1));
                mContactPage.data.add(contactBean);
                Log.e("ContactsPerson: ", contactBean.toString());
            }
            Log.e("ContactsPerson: ", mContactPage.toString());
            cursor.close();
        }

        return mContactPage;
    }
}
