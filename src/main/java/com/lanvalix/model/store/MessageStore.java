/*
 * Stores chat messages in the message table, keyed by conversation and message id, with seq giving
 * the order within a conversation. Every read goes through query, which sorts by seq from newest
 * down, and getMsgIds reverses that order for display. getLastSeq gives the highest seq in a
 * conversation, which is used to number new messages.
 */
package com.lanvalix.model.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanvalix.model.vo.newmsg.MsgEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chat messages kept on the device, by conversation and message id.
 */
public class MessageStore {

    private static final MessageStore instance = new MessageStore();

    public static MessageStore getInstance() {
        return instance;
    }

    public void saveMsg(MsgEntity msg) {
        ContentValues values = new ContentValues();
        values.put("conv_id", msg.convId);
        values.put("msg_id", msg.msgId);
        values.put("seq", msg.seq);
        values.put("from_id", msg.fromId);
        values.put("content", msg.content);
        values.put("timestamp", msg.timestamp);
        values.put("direction", msg.direction);
        values.put("status", msg.status);
        // Replaces on the (conv_id, msg_id) key: saving a message again overwrites the whole row,
        // for example when its status has changed.
        BaseStoreUtils.getDatabase().insertWithOnConflict("message", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public MsgEntity getMsg(long convId, String msgId) {
        List<MsgEntity> list = query("conv_id = ? AND msg_id = ?", new String[]{String.valueOf(convId), msgId}, null);
        return list.isEmpty() ? null : list.get(0);
    }

    public MsgEntity getMsg(String msgId) {
        // Matches by id in every conversation; if several rows share the id, the one with the
        // highest seq is returned.
        List<MsgEntity> list = query("msg_id = ?", new String[]{msgId}, null);
        return list.isEmpty() ? null : list.get(0);
    }

    public void deleteMsg(long convId, String msgId) {
        // Deleting a message that is not stored does nothing, and the number of deleted rows is
        // not reported.
        BaseStoreUtils.getDatabase().delete("message", "conv_id = ? AND msg_id = ?", new String[]{String.valueOf(convId), msgId});
    }

    public void deleteConvMsgs(long convId) {
        BaseStoreUtils.getDatabase().delete("message", "conv_id = ?", new String[]{String.valueOf(convId)});
    }

    /**
     * Ids of the conversation's last {@code limit} messages before {@code beforeSeq}, oldest first.
     */
    public List<String> getMsgIds(long convId, int beforeSeq, int limit) {
        // seq DESC with the limit picks the newest messages below beforeSeq. For example, with
        // seqs 1 to 50, beforeSeq 31 and limit 20, this reads 30 down to 11.
        List<MsgEntity> list = query("conv_id = ? AND seq < ?", new String[]{String.valueOf(convId), String.valueOf(beforeSeq)},
                String.valueOf(limit));
        List<String> ids = new ArrayList<>();
        for (MsgEntity msg : list) {
            ids.add(msg.msgId);
        }
        // In that example the ids end up ordered 11 up to 30, the order the chat lists show.
        Collections.reverse(ids);
        return ids;
    }

    public int getLastSeq(long convId) {
        // Used by sendChatMessage to give a new message a seq one higher than this.
        return BaseStoreUtils.queryInt("SELECT MAX(seq) FROM message WHERE conv_id = ?", String.valueOf(convId));
    }

    /**
     * Newest (highest seq) first.
     */
    private List<MsgEntity> query(String selection, String[] args, String limit) {
        List<MsgEntity> list = new ArrayList<>();
        // A null limit reads every matching row.
        Cursor cursor = BaseStoreUtils.getDatabase().query("message", null, selection, args, null, null, "seq DESC", limit);
        try {
            while (cursor.moveToNext()) {
                MsgEntity msg = new MsgEntity();
                msg.convId = cursor.getLong(cursor.getColumnIndexOrThrow("conv_id"));
                msg.msgId = cursor.getString(cursor.getColumnIndexOrThrow("msg_id"));
                // seq is read as an int, matching the int seq used for paging.
                msg.seq = cursor.getInt(cursor.getColumnIndexOrThrow("seq"));
                msg.fromId = cursor.getLong(cursor.getColumnIndexOrThrow("from_id"));
                msg.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
                msg.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                msg.direction = cursor.getInt(cursor.getColumnIndexOrThrow("direction"));
                msg.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                list.add(msg);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
