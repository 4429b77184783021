/*
 * Wraps the SQLite database file hss.db, opened through DBHelper, and offers insert, update,
 * delete and query calls for three tables: downloaded program words, saved login users and daily
 * study reports. One SQLiteDatabase handle is opened in the constructor and shared by every
 * method, and the user and report queries reassign it from the helper before reading. Query
 * results are copied out of the cursor into lists of string-keyed maps, and the cursor is closed
 * before returning. Report rows are hidden by setting an isDropped flag, and both
 * getUserReportList and hasYesterdayRecord build on queryUserReportList.
 */
package com.pridalia.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.pridalia.app.utils.TimeConvertUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBManager {

    /**
     * Each list is replaced with a new one on every call to its query method and returned
     * directly. A caller holding an earlier result keeps the old list rather than seeing it
     * refilled.
     */
    private List<Map<String, Object>> wordList, userList, userReportList;

    private SQLiteOpenHelper helper;
    /**
     * Shared by all methods. It is set to the writable database in the constructor and reassigned
     * from the helper by the user and report queries.
     */
    private SQLiteDatabase db = null;

    public DBManager(Context context) {
        helper = new DBHelper(context, "hss.db");
        // Opening here means no method has to check for a null handle, but the constructor does
        // its disk work on the calling thread.
        db = helper.getWritableDatabase();
    }

    /**
     * Stores one word row tagged with its program and unit. The audio argument goes into
     * exampleSoundFile and unitName into unit_name. There is no check for an existing row, so
     * saving the same word twice gives two rows.
     */
    public void saveProgramWord(String programName, String unitName, String spelling, String meaning, String syllable, String sound_file, String example_en_US, String example_zh_CN, String audio) {
        ContentValues cv = new ContentValues();
        cv.put("programName", programName);
        cv.put("unit_name", unitName);
        cv.put("spelling", spelling);
        cv.put("meaning", meaning);
        cv.put("syllable", syllable);
        cv.put("sound_file", sound_file);
        cv.put("example_en_US", example_en_US);
        cv.put("example_zh_CN", example_zh_CN);
        cv.put("exampleSoundFile", audio);
        db.insert("program_unit_word", null, cv);
    }

    public List<Map<String, Object>> getDBWordList(String programName, String unitId) {

        Cursor cursor;
        wordList = new ArrayList<>();

        // "全部单元" is a marker that drops the unit filter and returns every word of the program. Any
        // other value must match unit_name exactly. unitId must not be null, since equals is
        // called on it.
        if (unitId.equals("全部单元")) {
            cursor = db.rawQuery("select * from program_unit_word where programName = ?", new String[]{programName});
        } else {
            cursor = db.rawQuery("select * from program_unit_word where programName = ? and unit_name = ? ", new String[]{programName, unitId});
        }
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<>();
            // Map keys equal the column names, and programName and unit_name are not copied into
            // the map.
            map.put("spelling", cursor.getString(cursor.getColumnIndex("spelling")));
            map.put("meaning", cursor.getString(cursor.getColumnIndex("meaning")));
            map.put("syllable", cursor.getString(cursor.getColumnIndex("syllable")));
            map.put("sound_file", cursor.getString(cursor.getColumnIndex("sound_file")));
            map.put("example_en_US", cursor.getString(cursor.getColumnIndex("example_en_US")));
            map.put("example_zh_CN", cursor.getString(cursor.getColumnIndex("example_zh_CN")));
            map.put("exampleSoundFile", cursor.getString(cursor.getColumnIndex("exampleSoundFile")));


            wordList.add(map);
        }
        cursor.close();
        return wordList;
    }

    public boolean isProgramWordDownLoad(String programName) {
        Cursor cursor = db.rawQuery("select * from program_unit_word where programName = ?", new String[]{String.valueOf(programName)});
        // True as soon as any word row exists for the program, so a program with only some words
        // saved also counts as downloaded.
        boolean result = cursor.getCount() > 0;
        cursor.close();
        return result;
    }

    public void insertUser(String userName, String firstName, String pwd, String accessToken, Integer remeberPwd, Integer autoLogin) {
        ContentValues cv = new ContentValues();
        // user_id holds the userName argument and aid holds the access token. The
        // remember-password and auto-login flags are stored as the integers given.
        cv.put("user_id", userName);
        cv.put("first_name", firstName);
        cv.put("password", pwd);
        cv.put("aid", accessToken);
        cv.put("rememberPwd", remeberPwd);
        cv.put("autoLogin", autoLogin);
        db.insert("user", null, cv);
    }

    /**
     * 根据用户名字删除用户
     *
     * @param userId 用户名字
     */
    public void deleteUser(String userId) {
        // Removes every row whose user_id matches; if nothing matches, nothing changes.
        db.execSQL("delete from user where user_id=?", new Object[]{userId});
    }

    /**
     * 登录成功后更新用户状态
     *
     * @param userId 用户名字
     */
    public void updateUser(String userId, Integer autoLogin) {
        // Only the autoLogin column changes; the password, token and remember flag keep their
        // stored values.
        db.execSQL("update user set autoLogin = ? where user_id=?", new Object[]{autoLogin, userId});
    }

    /**
     * 查询所有的用户
     */
    public List<Map<String, Object>> queryUserList() {
        //查询获得游标
        userList = new ArrayList<>();
        // Reassigns the shared handle before reading, so later inserts and updates in other
        // methods use whatever handle this returns.
        db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from user", null);
        //遍历游标
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<>();
            // Some map keys differ from column names: user_id becomes userId and first_name
            // becomes firstName, while aid keeps its column name. Readers must use these keys.
            map.put("userId", cursor.getString(cursor.getColumnIndex("user_id")));
            map.put("firstName", cursor.getString(cursor.getColumnIndex("first_name")));
            map.put("password", cursor.getString(cursor.getColumnIndex("password")));
            map.put("rememberPwd", cursor.getInt(cursor.getColumnIndex("rememberPwd")));
            map.put("autoLogin", cursor.getInt(cursor.getColumnIndex("autoLogin")));
            map.put("aid", cursor.getString(cursor.getColumnIndex("aid")));
            userList.add(map);
        }

        cursor.close();
        return userList;
    }


    /**
     * 判断用户名字是否存在
     *
     * @param userId 用户名字
     */
    public boolean isUserExist(String userId) {
        //用户名是否存在
        db = helper.getReadableDatabase();
        Log.i("programName", userId);
        Cursor cursor = db.rawQuery("select * from user where user_id = ?", new String[]{String.valueOf(userId)});
        // The user exists when at least one row matches; duplicates from repeated insertUser calls
        // still give true.
        Boolean result = cursor.getCount() > 0;
        cursor.close();
        return result;
    }

    public boolean hasReportRecord(String date, String userId) {
        db = helper.getReadableDatabase();
        // Both date and user must match. The date is compared as text, so it must be in the same
        // string form used when the report was saved.
        Cursor cursor = db.rawQuery("select * from report where studyDate = ? and userId=?",
                new String[]{String.valueOf(date), String.valueOf(userId)});
        boolean result = cursor.getCount() > 0;
        cursor.close();
        return result;
    }

    public boolean hasYesterdayRecord(String userId) {
        List<Map<String, Object>> tempList = queryUserReportList(userId);
        boolean result = false;
        if (tempList.size() > 0) {
            // Takes the last row in the order the unfiltered query returns, dropped rows included,
            // and compares its date text with getYesterdayStandardDate. For example, with rows
            // dated D1, D2 and D3, only D3 is checked, so a yesterday row that is not last gives
            // false.
            String yesterdayDate = tempList.get(tempList.size() - 1).get("studyDate").toString();
            if (yesterdayDate.equals(TimeConvertUtil.getYesterdayStandardDate())) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 保存用户每天上报的数据
     *
     * @param userId 用户名字
     */
    public void saveUserReport(int isDropped, String
            userId, String studyDate, int loginNum, long firstLoginTime, int effectiveTime,
                               int onlineTime, int memoryNum, int listenNum, int writeNum,
                               int senListen, int senTranslate, int memoryReviewNum,
                               int listenReviewNum, int writeReviewNum, int senReviewListen,
                               int senReviewTranslate) {
        // Writes one row per call. Nothing stops a second row for the same user and date;
        // hasReportRecord can detect one beforehand.
        ContentValues cv = new ContentValues();
        cv.put("isDropped", isDropped);
        cv.put("userId", userId);
        cv.put("studyDate", studyDate);
        cv.put("loginNum", loginNum);
        cv.put("firstLoginTime", firstLoginTime);
        cv.put("effectiveTime", effectiveTime);
        cv.put("onlineTime", onlineTime);
        cv.put("memoryNum", memoryNum);
        cv.put("listenNum", listenNum);
        cv.put("writeNum", writeNum);
        cv.put("senListen", senListen);
        cv.put("senTranslate", senTranslate);
        cv.put("memoryReviewNum", memoryReviewNum);
        cv.put("listenReviewNum", listenReviewNum);
        cv.put("writeReviewNum", writeReviewNum);
        cv.put("senReviewListen", senReviewListen);
        cv.put("senReviewTranslate", senReviewTranslate);
        db.insert("report", null, cv);
    }

    /**
     * 根据studyDate删除report表中的数据
     *
     * @param studyDate 报告日期
     */
    public void deleteUserReport(String studyDate) {
        // Matches on date alone, so the rows for that date are removed for every user, whether
        // dropped or not.
        db.execSQL("delete from report where studyDate=?", new Object[]{studyDate});
    }

    /**
     * 根据studyDate将report表中的数据标记为已删除
     *
     * @param studyDates 报告日期的集合
     * @param userId     对应的用户ID
     */
    public void deleteUserReport(List<String> studyDates, String userId) {
        // Rows stay in the table and getUserReportList hides them. One UPDATE runs per date, and
        // an empty list does nothing.
        for (int i = 0; i < studyDates.size(); i++) {
            db.execSQL("UPDATE report SET isDropped = '1' WHERE studyDate=? AND userId=?", new Object[]{studyDates.get(i), userId});
        }
    }

    /**
     * 查询指定用户的report数据
     *
     * @param userId 用户名字
     */
    public List<Map<String, Object>> queryUserReportList(String userId) {
        //查询获得游标
        userReportList = new ArrayList<>();
        db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from report where userId = ?", new String[]{String.valueOf(userId)});
        //遍历游标
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<>();
            // isDropped is read as an int so callers can compare it with 0. The userId column is
            // not copied into the map.
            map.put("isDropped", cursor.getInt(cursor.getColumnIndex("isDropped")));
            map.put("studyDate", cursor.getString(cursor.getColumnIndex("studyDate")));
            map.put("loginNum", cursor.getInt(cursor.getColumnIndex("loginNum")));
            map.put("firstLoginTime", cursor.getLong(cursor.getColumnIndex("firstLoginTime")));
            map.put("effectiveTime", cursor.getInt(cursor.getColumnIndex("effectiveTime")));
            map.put("onlineTime", cursor.getInt(cursor.getColumnIndex("onlineTime")));
            map.put("memoryNum", cursor.getInt(cursor.getColumnIndex("memoryNum")));
            map.put("listenNum", cursor.getInt(cursor.getColumnIndex("listenNum")));
            map.put("writeNum", cursor.getInt(cursor.getColumnIndex("writeNum")));
            map.put("senListen", cursor.getInt(cursor.getColumnIndex("senListen")));
            map.put("senTranslate", cursor.getInt(cursor.getColumnIndex("senTranslate")));
            map.put("memoryReviewNum", cursor.getInt(cursor.getColumnIndex("memoryReviewNum")));
            map.put("listenReviewNum", cursor.getInt(cursor.getColumnIndex("listenReviewNum")));
            map.put("writeReviewNum", cursor.getInt(cursor.getColumnIndex("writeReviewNum")));
            map.put("senReviewListen", cursor.getInt(cursor.getColumnIndex("senReviewListen")));
            map.put("senReviewTranslate", cursor.getInt(cursor.getColumnIndex("senReviewTranslate")));
            userReportList.add(map);
        }
        cursor.close();
        return userReportList;
    }

    /**
     * 查询指定用户的report数据(未删除的)
     *
     * @param userId 用户名字
     */
    public List<Map<String, Object>> getUserReportList(String userId) {
        List<Map<String, Object>> reportList = new ArrayList<>();
        Log.i("userId", userId);
        List<Map<String, Object>> userReportList = queryUserReportList(userId);
        Log.i("reportSize", "reportSize" + userReportList.size());
        for (int i = 0; i < userReportList.size(); i++) {
            Log.i("isDropped", "isDropped" + userReportList.get(i).get("isDropped"));
            // The cast unboxes the Integer that queryUserReportList stored. Only rows with
            // isDropped equal to 0 are kept.
            if (((int) userReportList.get(i).get("isDropped") == 0)) {
                reportList.add(userReportList.get(i));
            }
        }
        // Reverses the query order after filtering. For example, isDropped values 0, 1, 0 for
        // dates A, B, C give the list C, A.
        Collections.reverse(reportList);
        return reportList;
    }
}
