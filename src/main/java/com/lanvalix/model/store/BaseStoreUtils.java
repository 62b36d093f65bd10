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

    static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(AppInfoUtils.INSTANCE.getContext(), DB_NAME, null, 1) {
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

    /**
     * Closes the database, so that the next use opens it again (a new app context in tests).
     */
    public static synchronized void closeDatabase() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }
}
