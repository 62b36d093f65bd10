package com.lanvalix.model.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvalix.common.util.AppInfoUtils;

/**
 * The device database the message stores keep their rows in, and the kinds of change they report.
 */
public class BaseStoreUtils {

    public enum StoreEventType {
        INSERT,
        UPDATE,
        DELETE
    }

    private static final String DB_NAME = "mimi_store.db";
    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    /**
     * The first column of the first row of a query (0 when there is none).
     */
    static int queryInt(String sql, String... args) {
        android.database.Cursor cursor = getDatabase().rawQuery(sql, args);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * The database of the current app context (opened again when the context changes).
     */
    static synchronized SQLiteDatabase getDatabase() {
        Context context = AppInfoUtils.INSTANCE.getContext();
        if (helper == null || helperContext != context) {
            helperContext = context;
            helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE conversation (conv_id INTEGER PRIMARY KEY, conv_type INTEGER,"
                            + " unread INTEGER, update_time INTEGER, remind INTEGER, last_msg_id TEXT, last_msg_content TEXT)");
                    db.execSQL("CREATE TABLE message (conv_id INTEGER, msg_id TEXT, seq INTEGER, from_id INTEGER,"
                            + " content TEXT, timestamp INTEGER, direction INTEGER, status INTEGER, PRIMARY KEY (conv_id, msg_id))");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }
}
