/*
 * Records ad revenue rows in one SQLite table and reads them back as maps or as a daily total. A
 * single helper lives in a static field, built on the first getInstance call; later calls return
 * it and ignore their arguments. Each data method works on the cached mDB connection, which is
 * null until openWriteLink or openReadLink runs and again after closeLink, so a link must be
 * opened first.
 */
package com.zalvefen.catchfish.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalvefen.catchfish.common.MiniUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvRecordDBHelper extends SQLiteOpenHelper {
    private static final String TAG = AdvRecordDBHelper.class.getSimpleName();
    // adv_record是用于保存广告收益记录的表
    public final static String TABLE_NAME = "adv_record";
    // 表的建表语句
    public final static String CREATE_ADV_RECORD = "CREATE TABLE " + TABLE_NAME
            + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "ad_source VARCHAR(200)," +
            "ad_revenue DECIMAL(10, 2),"
            + "create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP," +
            "create_date VARCHAR(20)," +
            "user_id VARCHAR(100)" +
            ");";
    // 数据库名
    private final static String DB_NAME = "advRecord.db";

    // 当前数据库操作辅助类的实例
    private static AdvRecordDBHelper mHelper = null;
    // 数据库实例
    private SQLiteDatabase mDB = null;
    // 原版数据库版本号
    private final static int DB_VERSION = 1;
    private AdvRecordDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    // 指定版本号，初始化构造函数
    private AdvRecordDBHelper(Context context, int version) {
        super(context, DB_NAME, null, version);
    }

    /**
     * 获取数据库实例
     * @param context 应用程序上下文
     * @param version 数据库版本号
     * @return 数据库操作实例中的唯一实例
     */
    public static AdvRecordDBHelper getInstance(Context context, int version) {
        // 若指定了有效的版本号，则按该版本号创建实例
        if (version > 0 && mHelper == null) {
            // The version is honoured only when no instance exists yet; once created, a later call
            // with another version still gets the old instance.
            mHelper = new AdvRecordDBHelper(context, version);
        } else if (mHelper == null) {
            // Zero or negative versions fall back to DB_VERSION.
            mHelper = new AdvRecordDBHelper(context);
        }
        return mHelper;
    }

    // 打开数据库的读连接
    public SQLiteDatabase openReadLink() {
        if (mDB == null || !mDB.isOpen()) {
            mDB = mHelper.getReadableDatabase();
        }
        return mDB;
    }

    // 打开数据库的写连接
    public SQLiteDatabase openWriteLink() {
        if (mDB == null || !mDB.isOpen()) {
            // An already open link is returned as is, so if openReadLink ran first this gives back
            // that same connection.
            mDB = mHelper.getWritableDatabase();
        }
        return mDB;
    }

    // 关闭数据库连接
    public void closeLink() {
        if (mDB != null && mDB.isOpen()) {
            mDB.close();
            mDB = null;
        }
    }

    // 创建数据库，执行建表语句
    @Override
    public void onCreate(SQLiteDatabase db) {
        System.out.println("创建数据库:" + TABLE_NAME);
        db.execSQL(CREATE_ADV_RECORD);
    }

    /**
     * With an empty body, opening at a higher version changes nothing in the table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public long insert(String adSource, BigDecimal adRevenue, String userId) {
        ContentValues values = new ContentValues();
        values.put("ad_source", adSource);
        // adRevenue must not be null; it is stored as its toString text.
        values.put("ad_revenue", adRevenue.toString());
        // This overrides the column default with epoch milliseconds, so create_time holds a number
        // rather than SQLite's timestamp text.
        values.put("create_time", new Date().getTime());
        // countRevenueByDate matches this string exactly, so its date argument must use the same
        // MiniUtil.formatDate format.
        values.put("create_date", MiniUtil.formatDate(new Date()));
        values.put("user_id", userId);
        // Returns the new row id, or -1 if the insert fails.
        return mDB.insert(TABLE_NAME, null, values);

    }

    // 根据指定条件查询记录，并返回结果数据列表
    public List<Map<String, Object>> queryByCondition(String condition) {
        // condition is pasted verbatim after where, so it must be a full SQL expression such as
        // user_id='u1'.
        String sql = String.format("select * from %s where %s", TABLE_NAME, condition);
        Cursor cursor = mDB.rawQuery(sql, null);
        List<Map<String, Object>> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<>();
            // Only these three columns are returned, each read as a string; id, ad_source and
            // create_time are left out.
            map.put("adRevenue", cursor.getString(cursor.getColumnIndex("ad_revenue")));
            map.put("createDate", cursor.getString(cursor.getColumnIndex("create_date")));
            map.put("userId", cursor.getString(cursor.getColumnIndex("user_id")));
            list.add(map);
        }
        cursor.close();
        return list;
    }

    public BigDecimal countRevenueByDate(String date) {
        // IFNULL turns a day with no rows into 0 instead of NULL; for rows 1.25 and 0.5 the query
        // yields the text 1.75.
        String sql = "SELECT CAST(IFNULL(SUM(ad_revenue), 0) AS TEXT) FROM adv_record WHERE create_date = ?";
        Cursor cursor = mDB.rawQuery(sql, new String[]{date});

        BigDecimal sumRevenue = BigDecimal.ZERO;  // 用于存储总收入
        if (cursor.moveToFirst()) {
            // 取 SQLite 的十进制文本，避免 double 的二进制误差
            sumRevenue = new BigDecimal(cursor.getString(0));
            System.out.println(sumRevenue);
        }
        cursor.close();
        return sumRevenue;
    }
}
