/*
 * Reads and writes the conversation table of the device database and tells registered listeners
 * about each change. Every read goes through query, ordered by update_time with the newest first.
 * saveConversationPO replaces the whole row for a conv_id and reports INSERT or UPDATE.
 * deleteConversation reports DELETE only when a row was removed. Listeners are called on the
 * thread that made the change.
 */
package com.lanvalix.model.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanvalix.model.po.ConversationPO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The conversations kept on the device. Every change is told to the listeners.
 */
public enum ConversationStore {
    INSTANCE;

    public interface OnConversationChangedListener {
        void onConversationChanged(BaseStoreUtils.StoreEventType eventType, long convId);
    }

    /**
     * Copy-on-write so that notifyChanged can iterate while listeners are added from other
     * threads.
     */
    private final List<OnConversationChangedListener> listeners = new CopyOnWriteArrayList<>();

    public void addOnConversationChangedListener(OnConversationChangedListener listener) {
        // A listener already present is not added twice, so it hears each change once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Newest first.
     */
    public List<ConversationPO> getConversationPOList() {
        return query(null, null);
    }

    public ConversationPO getConversationPO(long convId) {
        List<ConversationPO> list = query("conv_id = ?", new String[]{String.valueOf(convId)});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Conversations with at least one unread message.
     */
    public int getUnreadConversation() {
        // Counts conversations, not messages: three conversations with 2, 0 and 5 unread give a
        // result of 2.
        return BaseStoreUtils.queryInt("SELECT COUNT(*) FROM conversation WHERE unread > ?", "0");
    }

    public void saveConversationPO(ConversationPO po) {
        // The row is read first only to pick the event kind. The replace below writes every
        // column, so any field left unset in po overwrites the stored value.
        boolean exists = getConversationPO(po.convId) != null;
        ContentValues values = new ContentValues();
        values.put("conv_id", po.convId);
        values.put("conv_type", po.convType);
        values.put("unread", po.unreadCount);
        values.put("update_time", po.updateTime);
        values.put("remind", po.remind ? 1 : 0);
        values.put("last_msg_id", po.lastMsgId);
        values.put("last_msg_content", po.lastMsgContent);
        BaseStoreUtils.getDatabase().insertWithOnConflict("conversation", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        notifyChanged(exists ? BaseStoreUtils.StoreEventType.UPDATE : BaseStoreUtils.StoreEventType.INSERT, po.convId);
    }

    public void deleteConversation(long convId) {
        int deleted = BaseStoreUtils.getDatabase().delete("conversation", "conv_id = ?", new String[]{String.valueOf(convId)});
        // Deleting a conversation that is not stored removes nothing and sends no event.
        if (deleted > 0) {
            notifyChanged(BaseStoreUtils.StoreEventType.DELETE, convId);
        }
    }

    private List<ConversationPO> query(String selection, String[] args) {
        List<ConversationPO> list = new ArrayList<>();
        // A null selection reads every row; the update_time DESC order is what puts the list
        // newest first.
        Cursor cursor = BaseStoreUtils.getDatabase().query("conversation", null, selection, args, null, null, "update_time DESC");
        try {
            while (cursor.moveToNext()) {
                ConversationPO po = new ConversationPO();
                po.convId = cursor.getLong(cursor.getColumnIndexOrThrow("conv_id"));
                po.convType = cursor.getInt(cursor.getColumnIndexOrThrow("conv_type"));
                po.unreadCount = cursor.getInt(cursor.getColumnIndexOrThrow("unread"));
                po.updateTime = cursor.getLong(cursor.getColumnIndexOrThrow("update_time"));
                // remind is stored as 1 or 0 and read back as a boolean.
                po.remind = cursor.getInt(cursor.getColumnIndexOrThrow("remind")) != 0;
                po.lastMsgId = cursor.getString(cursor.getColumnIndexOrThrow("last_msg_id"));
                po.lastMsgContent = cursor.getString(cursor.getColumnIndexOrThrow("last_msg_content"));
                list.add(po);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private void notifyChanged(BaseStoreUtils.StoreEventType eventType, long convId) {
        for (OnConversationChangedListener listener : listeners) {
            listener.onConversationChanged(eventType, convId);
        }
    }
}
