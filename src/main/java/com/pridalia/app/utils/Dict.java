/*
 * Opens an app database by name through DBHelper and reads dictionary words from a "word" table
 * into WordValue objects. The constructor opens readable and writable handles at once, and
 * finalize closes them along with the helper. The query method uses whichever database the caller
 * passes rather than these handles.
 */
package com.pridalia.app.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pridalia.app.database.DBHelper;
import com.pridalia.app.entity.WordValue;

import java.util.ArrayList;
import java.util.List;

public class Dict {
	public Context context = null;
	public String databaseName = null;
	private DBHelper dbHelper = null;
	private SQLiteDatabase dbR = null;
	private SQLiteDatabase dbW = null;

	public Dict(Context context,String databaseName) {
		this.context = context; //上下文  
		this.databaseName = databaseName; //数据库名字
		dbHelper = new DBHelper(context, databaseName); //构造数据库正常的打开
		this.dbR = dbHelper.getReadableDatabase(); //取得可读的数据库
		this.dbW = dbHelper.getWritableDatabase(); //写、取得可写的数据库
	}
	
	/**
	 * Closing depends on garbage collection, so the handles stay open until this object is
	 * finalized.
	 */
	@Override
	protected void finalize() throws Throwable {  //按照标准规范  释放资源  利于垃圾回收机制回收内存
		this.dbR.close();
		this.dbW.close();
		dbHelper.close();
		super.finalize();
	}

	/**
	 * 获取单词的信息
	 */
	public List<WordValue> getWordInfofromDatabase(SQLiteDatabase db) {
		// Loads every row, and an empty table yields an empty list. Each of the six named columns
		// must exist, since getColumnIndex returns -1 for a missing one.
		String sql = "select * from word" ;
		List<WordValue> wordList = new ArrayList<WordValue>();
		Cursor cursor = db.rawQuery(sql, null);//由于在这里已经标注了数据库  所以return的DataBase后面接的rawQuery也是使用这个数据库进行查询
		while (cursor.moveToNext()) {
			WordValue entity = new WordValue();
			entity.setSpelling(cursor.getString(cursor.getColumnIndex("spelling")));
			entity.setSound_file(cursor.getString(cursor.getColumnIndex("sound_file")));
			entity.setSyllable(cursor.getString(cursor.getColumnIndex("syllable")));
			entity.setMeaning_zh_CN(cursor.getString(cursor.getColumnIndex("meaning_zh_CN")));
			entity.setExample_en_US(cursor.getString(cursor.getColumnIndex("example_en_US")));
			entity.setExample_zh_CN(cursor.getString(cursor.getColumnIndex("example_zh_CN")));
			wordList.add(entity);
		}
		return wordList;
	}

}
