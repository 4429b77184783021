/*
 * Maps UserBean objects to rows of the USER_BEAN SQLite table for greenDAO's AbstractDao, which
 * drives these calls. createTable and dropTable manage the schema, bindValues writes an entity
 * into a prepared statement, and readEntity and readKey turn cursor columns back into objects, all
 * in the same twelve-column order as Properties. After an insert, updateKeyAfterInsert copies the
 * generated row id into the entity, and getKey and hasKey let the base class tell new entities
 * from stored ones.
 */
package com.pridalia.app.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "USER_BEAN".
 */
public class UserBeanDao extends AbstractDao<UserBean, Long> {

    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property ordinal is the column's position: cursor reads use offset plus the
         * ordinal, and statement binds use the ordinal plus one because SQL parameters count from
         * 1. Adding or reordering a column means changing Properties, createTable, both bindValues
         * and both readEntity together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Password = new Property(2, String.class, "password", false, "password");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "nickName");
        public final static Property Name = new Property(4, String.class, "name", false, "name");
        public final static Property Aid = new Property(5, String.class, "aid", false, "aid");
        public final static Property NaviCode = new Property(6, long.class, "naviCode", false, "naviCode");
        public final static Property InfoImperfect = new Property(7, boolean.class, "infoImperfect", false, "infoImperfect");
        public final static Property AutoLogin = new Property(8, boolean.class, "autoLogin", false, "autoLogin");
        public final static Property SavePsd = new Property(9, boolean.class, "savePsd", false, "savePsd");
        public final static Property LoginTime = new Property(10, long.class, "loginTime", false, "loginTime");
        public final static Property AvatarUrl = new Property(11, String.class, "avatarUrl", false, "avatarUrl");
    }


    public UserBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public UserBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id autoincrements; USER_ID is UNIQUE, so a second row with the same non-null userId
        // fails with a constraint error, while SQLite allows several NULL userIds. The
        // primitive-backed columns are NOT NULL, matching the values that bindValues always binds.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT UNIQUE ," + // 1: userId
                "\"password\" TEXT," + // 2: password
                "\"nickName\" TEXT," + // 3: nickName
                "\"name\" TEXT," + // 4: name
                "\"aid\" TEXT," + // 5: aid
                "\"naviCode\" INTEGER NOT NULL ," + // 6: naviCode
                "\"infoImperfect\" INTEGER NOT NULL ," + // 7: infoImperfect
                "\"autoLogin\" INTEGER NOT NULL ," + // 8: autoLogin
                "\"savePsd\" INTEGER NOT NULL ," + // 9: savePsd
                "\"loginTime\" INTEGER NOT NULL ," + // 10: loginTime
                "\"avatarUrl\" TEXT);"); // 11: avatarUrl
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        // Clearing first matters because the statement is reused: nullable fields are left unbound
        // when null, and an unbound parameter reads as NULL only after clearBindings, otherwise it
        // keeps the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so an insert gets an id assigned by the
            // database.
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String aid = entity.getAid();
        if (aid != null) {
            // Example of the index rule: aid has ordinal 5, so it binds at parameter 6 and is read
            // back at offset + 5.
            stmt.bindString(6, aid);
        }
        stmt.bindLong(7, entity.getNaviCode());
        // Booleans are stored as 1 or 0 in INTEGER columns; readEntity turns any non-zero value
        // back into true.
        stmt.bindLong(8, entity.getInfoImperfect() ? 1L : 0L);
        stmt.bindLong(9, entity.getAutoLogin() ? 1L : 0L);
        stmt.bindLong(10, entity.getSavePsd() ? 1L : 0L);
        stmt.bindLong(11, entity.getLoginTime());

        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(12, avatarUrl);
        }
    }

    /**
     * Same bindings as the SQLiteStatement overload, made through greenDAO's DatabaseStatement
     * wrapper; the two must change together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String aid = entity.getAid();
        if (aid != null) {
            stmt.bindString(6, aid);
        }
        stmt.bindLong(7, entity.getNaviCode());
        stmt.bindLong(8, entity.getInfoImperfect() ? 1L : 0L);
        stmt.bindLong(9, entity.getAutoLogin() ? 1L : 0L);
        stmt.bindLong(10, entity.getSavePsd() ? 1L : 0L);
        stmt.bindLong(11, entity.getLoginTime());

        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(12, avatarUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset; a NULL id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        // Builds a new UserBean from twelve consecutive columns starting at offset, so the same
        // code works when these columns follow others in a wider row; nullable columns become null
        // on SQL NULL.
        UserBean entity = new UserBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // aid
                cursor.getLong(offset + 6), // naviCode
                cursor.getShort(offset + 7) != 0, // infoImperfect
                cursor.getShort(offset + 8) != 0, // autoLogin
                cursor.getShort(offset + 9) != 0, // savePsd
                cursor.getLong(offset + 10), // loginTime
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // avatarUrl
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // Fills an existing entity instead of allocating one, overwriting every field, id
        // included, from the same column layout.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNaviCode(cursor.getLong(offset + 6));
        entity.setInfoImperfect(cursor.getShort(offset + 7) != 0);
        entity.setAutoLogin(cursor.getShort(offset + 8) != 0);
        entity.setSavePsd(cursor.getShort(offset + 9) != 0);
        entity.setLoginTime(cursor.getLong(offset + 10));
        entity.setAvatarUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(UserBean entity, long rowId) {
        // Copies the SQLite row id into the entity after an insert, so a bean inserted with a null
        // id holds its new key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(UserBean entity) {
        // A null entity and an entity without an id both give null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserBean entity) {
        // Unlike getKey this dereferences entity, so entity must not be null; true means it
        // already has an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that stored rows of this entity may be updated in place.
        return true;
    }

}
