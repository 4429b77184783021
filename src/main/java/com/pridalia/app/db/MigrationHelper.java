/*
 * Builds the new schema inside one transaction: each listed DAO whose table already exists is
 * copied to a "_TEMP" table, then the callback drops and recreates every table, then each saved
 * copy is poured back into its fresh table and dropped. The callback must do the dropping and
 * creating itself, so its tables have to cover the listed DAOs. If any step throws, the
 * transaction is never marked successful and the database keeps its old tables.
 */
package com.pridalia.app.db;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Upgrades the greenDAO schema without losing rows: the tables of the listed DAOs are copied aside,
 * all tables are dropped and created anew, and the rows are copied back column by column (columns
 * that no longer exist are left out; new NOT NULL number columns get 0).
 */
public class MigrationHelper {
    private static final String TEMP_SUFFIX = "_TEMP";

    public interface MigrationCallback {
        void createAllTables(Database db, boolean ifNotExists);

        void dropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, MigrationCallback callback, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> saved = new ArrayList<>();
        db.beginTransaction();
        try {
            for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
                DaoConfig config = new DaoConfig(db, daoClass);
                // A DAO whose table does not exist yet has no rows to keep, so it is not saved and
                // its new table stays empty.
                if (tableExists(db, config.tablename)) {
                    // A temp table left over from an interrupted run is dropped first so that
                    // CREATE TABLE ... AS does not fail.
                    db.execSQL("DROP TABLE IF EXISTS \"" + config.tablename + TEMP_SUFFIX + "\"");
                    db.execSQL("CREATE TABLE \"" + config.tablename + TEMP_SUFFIX + "\" AS SELECT * FROM \"" + config.tablename + "\"");
                    saved.add(config);
                }
            }
            // The copies must exist before this drop, which is why the loop above runs first.
            callback.dropAllTables(db, true);
            callback.createAllTables(db, false);
            for (DaoConfig config : saved) {
                restore(db, config);
            }
            // Without this mark, endTransaction rolls every statement back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Builds one INSERT ... SELECT from the new properties. For example, with properties id
     * (Long), name (String) and score (int), and a temp table holding only id and name, it runs
     * INSERT INTO "T" ("id","name","score") SELECT "id","name",0 FROM "T_TEMP".
     */
    private static void restore(Database db, DaoConfig config) {
        String temp = config.tablename + TEMP_SUFFIX;
        List<String> oldColumns = getColumns(db, temp);
        StringBuilder into = new StringBuilder();
        StringBuilder select = new StringBuilder();
        for (Property property : config.properties) {
            String column = property.columnName;
            String value;
            if (oldColumns.contains(column)) {
                value = "\"" + column + "\"";
            } else if (property.type.isPrimitive()) {
                value = "0";
            } else {
                // A new column of an object type gets no value here, so the table's own default
                // applies.
                continue;
            }
            if (into.length() > 0) {
                into.append(',');
                select.append(',');
            }
            into.append('"').append(column).append('"');
            select.append(value);
        }
        // If no column is shared, nothing is copied, but the temp table is still dropped.
        if (into.length() > 0) {
            db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + into + ") SELECT " + select + " FROM \"" + temp + "\"");
        }
        db.execSQL("DROP TABLE \"" + temp + "\"");
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            // COUNT(*) always yields one row, so moveToFirst only guards the read.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> getColumns(Database db, String table) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
