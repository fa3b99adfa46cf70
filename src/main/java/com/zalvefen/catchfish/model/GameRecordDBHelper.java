/*
 * Saves game results to one SQLite table, updating the row of a known game id or inserting a new
 * one, and computes max score, game count and total game_time over a caller-given filter. A single
 * helper is kept in a static field and created on the first getInstance call. All data methods use
 * the cached mDB connection, so openWriteLink or openReadLink must be called before them and
 * closeLink releases it. The filter strings of the query and aggregate methods are spliced
 * directly into SQL.
 */
package com.zalvefen.catchfish.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalvefen.catchfish.common.MiniUtil;
import com.zalvefen.catchfish.vo.GameRecordVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GameRecordDBHelper extends SQLiteOpenHelper {
    private static final String TAG = GameRecordDBHelper.class.getSimpleName();
    // game_record是用于保存游戏记录的表
    public final static String TABLE_NAME = "game_record";
    // 表的建表语句
    public final static String CREATE_GAME_RECORD = "CREATE TABLE " + TABLE_NAME
            + " (id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "game_id VARCHAR(64)," +
            "score INTEGER," +
            "create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP," +
            "create_date VARCHAR(20)," +
            "game_time INTEGER" +
            ");";
    // 数据库名
    private final static String DB_NAME = "gameRecord.db";

    // 当前数据库操作辅助类的实例
    private static GameRecordDBHelper mHelper = null;
    // 数据库实例
    private SQLiteDatabase mDB = null;
    // 原版数据库版本号
    private final static int DB_VERSION = 1;
    private GameRecordDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    // 指定版本号，初始化构造函数
    private GameRecordDBHelper(Context context, int version) {
        super(context, DB_NAME, null, version);
    }

    /**
     * 获取数据库实例
     * @param context 应用程序上下文
     * @param version 数据库版本号
     * @return 数据库操作实例中的唯一实例
     */
    public static GameRecordDBHelper getInstance(Context context, int version) {
        // 若指定了有效的版本号，则按该版本号创建实例
        if (version > 0 && mHelper == null) {
            // A version above zero is used only on the first call; later calls return the existing
            // instance.
            mHelper = new GameRecordDBHelper(context, version);
        } else if (mHelper == null) {
            mHelper = new GameRecordDBHelper(context);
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
            mDB = mHelper.getWritableDatabase();
        }
        return mDB;
    }

    // 关闭数据库连接
    public void closeLink() {
        if (mDB != null && mDB.isOpen()) {
            mDB.close();
            // Nulling the field lets the next open call reconnect.
            mDB = null;
        }
    }

    // 创建数据库，执行建表语句
    @Override
    public void onCreate(SQLiteDatabase db) {
        System.out.println("创建数据库:" + TABLE_NAME);
        db.execSQL(CREATE_GAME_RECORD);
    }

    /**
     * The empty body means a higher version leaves the table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * The result means different things per branch: the new row id (or -1 on failure) after an
     * insert, or the number of rows changed after an update.
     */
    public long saveOrUpdate(String gameId, Long score, Long gameTime) {
        // 转义单引号，避免拼接条件时被注入
        List<GameRecordVO> query = queryByCondition(String.format("game_id='%s'", String.valueOf(gameId).replace("'", "''")));

        if (query == null || query.isEmpty()) {
            // 插入
            ContentValues values = new ContentValues();
            values.put("game_id", gameId);
            values.put("score", score);
            values.put("create_time", new Date().getTime());
            values.put("game_time", gameTime);
            // create_date and create_time are set only here, so later updates keep the date of the
            // first save.
            values.put("create_date", MiniUtil.formatDate(new Date()));

            return mDB.insert(TABLE_NAME, null, values);
        } else {
            // 更新
            GameRecordVO gameRecordVO = query.get(0);
            ContentValues values = new ContentValues();
            // The new score replaces the stored one whether higher or lower.
            values.put("score", score);
            values.put("game_time", gameTime);
            String whereClause = "id = ?";
            String[] whereArgs = {String.valueOf(gameRecordVO.getId())};
            return mDB.update(TABLE_NAME, values, whereClause, whereArgs);
        }


    }

    // 根据指定条件查询记录，并返回结果数据列表
    public List<GameRecordVO> queryByCondition(String condition) {
        String sql = String.format("select * from %s where %s", TABLE_NAME, condition);
        Cursor cursor = mDB.rawQuery(sql, null);
        List<GameRecordVO> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            GameRecordVO gameRecordVO = new GameRecordVO();
            // create_time and create_date are not read into the VO.
            gameRecordVO.setId(cursor.getInt(cursor.getColumnIndex("id")));
            gameRecordVO.setGameId(cursor.getString(cursor.getColumnIndex("game_id")));
            gameRecordVO.setScore(cursor.getLong(cursor.getColumnIndex("score")));
            gameRecordVO.setGameTime(cursor.getLong(cursor.getColumnIndex("game_time")));
            list.add(gameRecordVO);
        }
        cursor.close();
        return list;
    }

    public long getMaxScore(String condition) {
        // An aggregate always returns one row, so with no match moveToFirst still succeeds and the
        // column holds NULL.
        String sql = String.format("select max(score) from %s where %s", TABLE_NAME, condition);
        Cursor cursor = mDB.rawQuery(sql, null);
        long maxScore = 0L;
        // 移动到第一行
        if (cursor.moveToFirst()) {
            maxScore = cursor.getLong(0); // 获取最大值，0代表第一列
            System.out.println("最高分:" + maxScore);
        }
        cursor.close();
        return maxScore;
    }


    public long countGame(String condition) {
        // count(*) gives 0 when no row matches, e.g. a filter game_id='x' with no such game reads
        // 0.
        String sql = String.format("select count(*) from %s where %s", TABLE_NAME, condition);
        Cursor cursor = mDB.rawQuery(sql, null);
        long countGame = 0L;
        if (cursor.moveToFirst()) {
            countGame = cursor.getLong(0); // 获取局数，0代表第一列
            System.out.println("游戏局数:" + countGame);
        }
        cursor.close();
        return countGame;
    }


    public long sumGameDuration(String condition) {
        // The total is in whatever unit callers passed as gameTime.
        String sql = String.format("select sum(game_time) from %s where %s", TABLE_NAME, condition);
        Cursor cursor = mDB.rawQuery(sql, null);
        long sumGameTime = 0L;
        if (cursor.moveToFirst()) {
            sumGameTime = cursor.getLong(0); // 获取总时长，0代表第一列
            System.out.println("游戏时长:" + sumGameTime);
        }
        cursor.close();
        return sumGameTime;
    }
}
