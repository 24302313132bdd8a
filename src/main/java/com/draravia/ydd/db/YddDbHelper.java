/*
 * Opens the database through greenDAO's generated helper. On any version increase it creates the
 * contact table if it does not already exist, which leaves existing contact rows in place.
 */
package com.draravia.ydd.db;

import android.content.Context;

import com.draravia.greendao.gen.ContactBeanDao;

import app.data.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class YddDbHelper extends DaoMaster.DaoOpenHelper {

    public YddDbHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        if (newVersion > oldVersion) {
            ContactBeanDao.createTable(db, true);
        }
    }
}
