/*
 * Stores sleep records in one SQLite table. getInstance hands out a single helper built on the
 * application context, and insert maps a ToolSleepBean to a row field by field. getLatestSleep and
 * getSleepByDate both go through queryLast, which returns the newest matching row by id as a
 * ToolSleepBean.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garrilix.common.bean.walk.ToolSleepBean;

/**
 * 睡眠记录的本地数据库
 */
public class SleepDbManager extends SQLiteOpenHelper {
    private static final String DB_NAME = "tool_sleep.db";
    private static final String TABLE = "tool_sleep";
    /**
     * Shared by every caller. getInstance is synchronized, so concurrent first calls build only
     * one helper.
     */
    private static SleepDbManager instance;

    private SleepDbManager(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static synchronized SleepDbManager getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the caller's, so the helper can outlive
            // the activity that first asked for it.
            instance = new SleepDbManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the database file is first created. The column names must match the keys
        // used in insert and queryLast.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, start_date INTEGER,"
                + " end_date INTEGER, duration_time TEXT, create_date TEXT, interval_type INTEGER, remarks_tip TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 返回新行的 id, 没有写入时返回 -1
     */
    public long insert(ToolSleepBean bean) {
        ContentValues values = new ContentValues();
        values.put("start_date", bean.getStartDate());
        values.put("end_date", bean.getEndDate());
        values.put("duration_time", bean.getDurationTime());
        values.put("create_date", bean.getCreateDate());
        values.put("interval_type", bean.getIntervalType());
        values.put("remarks_tip", bean.getRemarksTip());
        // SQLiteDatabase.insert returns -1 on failure instead of throwing. The row id comes from
        // the AUTOINCREMENT key.
        return getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * 最后插入的记录, 没有时为 null
     */
    public ToolSleepBean getLatestSleep() {
        return queryLast(null, null);
    }

    /**
     * 该睡眠日期 (yyyy-MM-dd) 最后插入的记录, 没有时为 null
     */
    public ToolSleepBean getSleepByDate(String createDate) {
        // Matches the exact create_date text, so the date must be written the same way it was
        // stored, zero-padded yyyy-MM-dd.
        return queryLast("create_date = ?", new String[]{createDate});
    }

    private ToolSleepBean queryLast(String selection, String[] args) {
        // Sorting by id descending with a limit of 1 picks the last inserted row, which is not
        // necessarily the one with the latest start_date.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, selection, args, null, null, "id DESC", "1")) {
            // An empty table or no row for the date gives null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            ToolSleepBean bean = new ToolSleepBean();
            // getColumnIndexOrThrow throws if a column is missing, so the schema must match
            // onCreate.
            bean.setStartDate(cursor.getLong(cursor.getColumnIndexOrThrow("start_date")));
            bean.setEndDate(cursor.getLong(cursor.getColumnIndexOrThrow("end_date")));
            bean.setDurationTime(cursor.getString(cursor.getColumnIndexOrThrow("duration_time")));
            bean.setCreateDate(cursor.getString(cursor.getColumnIndexOrThrow("create_date")));
            bean.setIntervalType(cursor.getInt(cursor.getColumnIndexOrThrow("interval_type")));
            bean.setRemarksTip(cursor.getString(cursor.getColumnIndexOrThrow("remarks_tip")));
            return bean;
        }
    }
}
