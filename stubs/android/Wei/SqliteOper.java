// Replaces the maker's helper library android.Wei, which cannot be had: the working copy of the
// app's SQLite database on the SD card.
package android.Wei;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;

public class SqliteOper {
	private final File file;
	private final SQLiteDatabase db;

	/**
	 * 打开SD卡上的数据库，不存在时从raw资源复制
	 */
	public SqliteOper(Context context, String Folder, String FileName, int RawId) {
		file = new File(new File(Environment.getExternalStorageDirectory(), Folder), FileName);
		if (!file.exists()) {
			FileOper.MemoryFileToSD(context, Folder, FileName, RawId);
		}
		db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
	}

	public Cursor PublicSelect(String Columns, String Table, String Where, String Order) {
		return db.rawQuery("select " + Columns + " from " + Table + " " + Where + " " + Order, null);
	}

	/**
	 * 关闭并删除数据库文件
	 */
	public void close() {
		db.close();
		file.delete();
	}

	/**
	 * 只关闭，保留数据库文件
	 */
	public void closeButDoNotDelete() {
		db.close();
	}
}
