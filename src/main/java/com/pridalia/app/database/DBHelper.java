/*
 * Defines the local SQLite schema for the study app and manages its creation and upgrade. On first
 * open of a new database file, onCreate builds the word, user, report, series and program tables.
 * When an existing file reports version 1 against the current VERSION, onUpgrade rebuilds the
 * report table and copies its old rows across. The constructors only record the context and name
 * and hand them to SQLiteOpenHelper, which opens the file later and decides which callback runs.
 */
package com.pridalia.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper compares this with the version stored in the file, so a version-1 file
     * opened through the two- or three-argument constructor triggers onUpgrade(db, 1, 2).
     */
    public static final int VERSION = 2;
    /**
     * Set by every constructor and publicly writable, so any holder of the helper can read or
     * replace it.
     */
    public Context mContext = null;
    public String databaseName = null;

    /**
     * pid is the key and is never auto-assigned, so inserts must supply it. Many columns carry
     * defaults, for example is_shown 'Y', paramE 2.7183 and m_oldYesWrong -50, so rows inserted
     * with only a few columns still get these values.
     */
    private final static String CREATE_TABLE_PROGRAM = "create table program ("
            + "pid smallint(6) primary key, "
            + "name varchar(255),"
            + "owner varchar(255) NOT NULL DEFAULT '', "            //拥有者
            + "total_words int(11) NOT NULL DEFAULT '0', "        //单词数量
            + "mask int(11) NOT NULL DEFAULT '0', "
            + "price float DEFAULT NULL, "
            + "expLanguage varchar(255) DEFAULT NULL, "
            + "name_en_US varchar(255), "                //名称en_US
            + "name_zh_CN varchar(255), "
            + "name_zh_BIG varchar(255), "
            + "name_un_TY varchar(64), "                //名称-未定义
            + "progOrder int(11) DEFAULT NULL, "        //排列顺序
            + "is_shown char(1) NOT NULL DEFAULT 'Y', "        //是否显示在此学习端
            + "provider varchar(255) DEFAULT NULL, "
            + "contact_name varchar(255) DEFAULT NULL, "
            + "contact_phone varchar(125) DEFAULT NULL, "
            + "contact_email varchar(255) DEFAULT NULL, "
            + "remark text, "        //备注
            + "series int(2) DEFAULT '1', "        //系列
            + "chineseName varchar(255) DEFAULT NULL, "    //中文名字
            + "exampleChinese char(1) DEFAULT 'N', "        //例句翻译
            + "paramA float DEFAULT '1', "
            + "paramB float DEFAULT '1', "
            + "paramC float DEFAULT '0', "
            + "paramD float DEFAULT '0', "
            + "paramE float DEFAULT '2.7183', "
            + "m_newYesRight smallint(3) DEFAULT '250', "            //魔法设置数据
            + "m_newYesWrong smallint(3) DEFAULT '10', "            //魔法设置数据
            + "m_newMaybeRight smallint(3) DEFAULT '50', "        //魔法设置数据
            + "m_newMaybeWrong smallint(3) DEFAULT '10', "        //魔法设置数据
            + "m_newNoNext smallint(3) DEFAULT '10', "            //魔法设置数据
            + "m_oldYesRight smallint(3) DEFAULT '13', "            //魔法设置数据
            + "m_oldYesWrong smallint(3) DEFAULT '-50', "            //魔法设置数据
            + "m_oldMaybeRight smallint(3) DEFAULT '5', "            //魔法设置数据
            + "m_oldMaybeWrong smallint(3) DEFAULT '-50', "        //魔法设置数据
            + "m_oldNoNext smallint(3) DEFAULT '-50', "            //魔法设置数据
            + "spell_speed int(3) DEFAULT '-1', "
            + "total_review_spelled_spent int(7) DEFAULT '0', "
            + "device varchar(100) DEFAULT NULL, "        //学习/复习 的默认输入方式
            + "showfree char(1) DEFAULT '2', "
            + "isunit_support char(1) DEFAULT 'N', "    //是否支持单元（影响单词导入逻辑）
            + "static_file varchar(100) DEFAULT NULL, "    //字典
            + "type int(11) NOT NULL DEFAULT '1', "
            + "url1 varchar(255) DEFAULT NULL, "
            + "url2 varchar(255) DEFAULT NULL )";

    /**
     * In SQLite an INTEGER PRIMARY KEY column aliases the rowid, so an insert that omits ID
     * receives the next free rowid. A row with parentID left at its default has parentID 0.
     */
    private final static String CREATE_TABLE_SERIES = "create table series ("
            + "ID integer primary key,"
            + " disporder int(2),"
            + "name_en_US varchar(64) DEFAULT NULL, "
            + "name_zh_CN varchar(64) DEFAULT NULL, "
            + "name_zh_BIG varchar(64) DEFAULT NULL, "
            + "name_un_TY varchar(64) DEFAULT NULL, "
            + "parentID int(4) NOT NULL DEFAULT '0', "
            + "typeid tinyint(2) NOT NULL DEFAULT '1', "
            + "type int(11) NOT NULL DEFAULT '1', "
            + "showFree int(11) DEFAULT '1', "
            + "content text, "
            + "picture BLOB )";

    /**
     * rememberPwd and autoLogin are declared INTEGER because SQLite has no boolean type, so flags
     * are stored as numbers.
     */
    private final static String CREATE_TABLE_USER = "create table user("
            + "_id integer primary key autoincrement, "//自增主键
            + "user_id TEXT, "                        // 用户名
            + "password TEXT, "                        //登录密码
            + "first_name TEXT, "                    //中文姓名
            + "aid TEXT, "                            //accessToken
            + "rememberPwd INTEGER, "                //是否记住密码
            + "autoLogin INTEGER )";                //是否自动登录

    /**
     * No key or unique constraint is declared, so repeated inserts of the same word_id produce
     * duplicate rows rather than failing.
     */
    private final static String CREATE_TABLE_WORD = "create table program_unit_word("
            + "programName TEXT, "
            + "unit_name TEXT, "
            + "word_id TEXT, "
            + "spelling TEXT, "
            + "sound_file TEXT, "
            + "syllable TEXT, "
            + "meaning TEXT, "
            + "status INTEGER, "
            + "example_en_US TEXT, "
            + "example_zh_CN TEXT, "
            + "exampleSoundFile TEXT)";

    /**
     * The version-1 report table has a studyData column, which onUpgrade copies into this table's
     * studyDate. rid is AUTOINCREMENT, so migrated rows get fresh ids.
     */
    private final static String CREATE_TABLE_REPORT = "create table report ("
            + "rid integer primary key autoincrement, "//自增主键
            + "isDropped INTEGER DEFAULT 0,"
            + "userId varchar(20),"
            + "studyDate varchar(12),"
            + "loginNum int(6),"
            + "firstLoginTime int(50),"
            + "effectiveTime int(6),"
            + "onlineTime int(6),"

            + "memoryNum int(6),"
            + "listenNum int(6),"
            + "writeNum int(6),"
            + "senListen int(6),"
            + "senTranslate int(6),"

            + "memoryReviewNum int(6),"
            + "listenReviewNum int(6),"
            + "writeReviewNum int(6),"
            + "senReviewListen int(6),"
            + "senReviewTranslate int(6))";
    private final static String CREATE_TABLE_STUDYING_PROGRAM = "create table user_studying_program("
            + "programName TEXT, "
            + "user_id TEXT, "                        // 用户名
            + "is_down INTEGER )";


    /**
     * @param context 上下文
     * @param name    数据库名字
     * @param factory null
     * @param version 数据库版本
     */
    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                    int version) {
        // SQLiteOpenHelper rejects a version below 1 and does not touch the file until a readable
        // or writable database is requested.
        super(context, name, factory, version);
        mContext = context;
        databaseName = name;
    }

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        // Delegates with the current VERSION, so callers of this form always trigger the version
        // check against 2.
        this(context, name, factory, VERSION);
        mContext = context;
        databaseName = name;
    }

    public DBHelper(Context context, String name) {
        // A null factory makes SQLite use its default cursor implementation.
        this(context, name, null);
        mContext = context;
        databaseName = name;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs this only for a file that has no tables yet, and runs it inside
        // one transaction, so a failing statement leaves no partial schema.
        db.execSQL(CREATE_TABLE_WORD);
        db.execSQL(CREATE_TABLE_USER);
        db.execSQL(CREATE_TABLE_REPORT);
        // the series and program tables that the series screens read
        db.execSQL(CREATE_TABLE_SERIES);
        db.execSQL(CREATE_TABLE_PROGRAM);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the upgrade from version 1 is handled, and with VERSION at 2 it is the only upgrade
        // path. Any other oldVersion leaves the schema untouched.
        if (oldVersion == 1) {
            // 重建report表并迁移旧数据
            String updateTemp = "ALTER TABLE report RENAME TO report_temp";
            // The rename must come first, because the following CREATE uses the name report and
            // would fail while the old table still holds it.
            db.execSQL(updateTemp);
            db.execSQL(CREATE_TABLE_REPORT);
            // The column list omits rid and isDropped, so each copied row receives a new
            // autoincrement rid and isDropped 0 from the new table's defaults.
            String updateSql = "insert into report(userId, studyDate, loginNum, firstLoginTime,effectiveTime,onlineTime,memoryNum,listenNum,writeNum,senListen,senTranslate,memoryReviewNum,listenReviewNum,writeReviewNum,senReviewListen,senReviewTranslate) select userId, studyData, loginNum, firstLoginTime,effectiveTime,onlineTime,memoryNum,listenNum,writeNum,senListen,senTranslate,memoryReviewNum,listenReviewNum,writeReviewNum,senReviewListen,senReviewTranslate from report_temp";
            db.execSQL(updateSql);
            // The temporary table is dropped only after the copy, so the old rows still exist at
            // every step before they are transferred.
            db.execSQL("DROP TABLE report_temp");
        }
    }
}
