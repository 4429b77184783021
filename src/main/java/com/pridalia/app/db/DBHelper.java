/*
 * Opens the greenDAO database file hs.db through DaoMaster's helper. When the schema version goes
 * up, it runs MigrationHelper.migrate for the UserBeanDao table, passing callbacks that create or
 * drop every table through DaoMaster.
 */
package com.pridalia.app.db;

import android.content.Context;

import com.pridalia.app.entity.DaoMaster;
import com.pridalia.app.entity.UserBeanDao;

/**
 * 类描述：与数据库相关的操作类
 */
public class DBHelper extends DaoMaster.OpenHelper {
    /**
     * One fixed file name, so every DBHelper instance opens the same database.
     */
    private static final String DATABASE_NAME = "hs.db";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null);
    }

    @Override
    public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        // Migration runs only for a rising version, while the base upgrade above runs first in
        // every case.
        if (oldVersion < newVersion) {
            MigrationHelper.migrate(db, new MigrationHelper.MigrationCallback() {
                @Override
                public void createAllTables(org.greenrobot.greendao.database.Database db, boolean isExist) {
                    DaoMaster.createAllTables(db, isExist);

                }

                @Override
                public void dropAllTables(org.greenrobot.greendao.database.Database db, boolean isExist) {
                    DaoMaster.dropAllTables(db, isExist);
                }
            }, UserBeanDao.class);
        }
    }
}
