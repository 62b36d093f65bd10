/*
 * Feeds a live-room chat ListView from a list of message entities and picks one of five row
 * layouts for each message kind. Single messages go to a LiveMsgQueue built around this adapter
 * rather than straight into the list, while appendMessages adds whole batches. While the user is
 * scrolling, batches are held in a pending list and the visible list is not refreshed. Held
 * messages are merged back ahead of the next batch or on the next notifyDataSetChanged. The
 * visible list is trimmed once it reaches 150 entries, and destroy releases the queue.
 */
package com.lanvalix.live.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanvalix.common.device.DeviceUtil;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.live.msgqueue.LiveMsgQueue;
import com.lanvalix.live.msgqueue.MsgQueue;
import com.lanvalix.live.ui.callback.LiveMsgClickCallback;
import com.lanvalix.live.widget.LiveMessageListView;
import com.lanvalix.model.vo.live.LiveMsgEntity;
import com.lanvalix.model.vo.live.LiveMsgType;
import com.lanvalix.model.vo.live.LiveNtyByShareEntity;

import java.util.ArrayList;
import java.util.List;

import lib.basement.R;

public class LiveMsgListAdapter extends BaseAdapter {

    private static String LOG_TAG = LiveMsgListAdapter.class.getSimpleName();
    private LayoutInflater inflater;
    private LiveMessageListView listView;

    private View.OnClickListener clickListener;
    private LiveMsgClickCallback actionHandler;

    private List<LiveMsgEntity> messages = new ArrayList<LiveMsgEntity>();
    private final MsgQueue msgHandler;
    /**
     * Batches that arrived while listView reported the user scrolling. While this list is
     * non-empty, appendMessages skips trimming and the refresh.
     */
    private List<LiveMsgEntity> pendingMessages = new ArrayList<>();
    /**
     * Set by the latest addMessageWithAutoScroll call and read by appendMessages, so the most
     * recent caller's choice applies to whatever batch is appended next.
     */
    private boolean autoScroll = false;

    /**
     * Pixel sizes converted once from 1, 235, 300 and 270 dp and handed to every view holder.
     */
    private int tinySpacing;
    private int mediumSize;
    private int largeSize;
    private int extraSize;

    public LiveMsgListAdapter(Activity activity, LiveMessageListView listView, View.OnClickListener clickListener, LiveMsgClickCallback actionHandler) {
        inflater = LayoutInflater.from(activity);
        this.listView = listView;
        this.clickListener = clickListener;
        this.actionHandler = actionHandler;
        this.msgHandler = new LiveMsgQueue(this, 128L);

        tinySpacing = DeviceUtil.dp2px(activity, 1);
        mediumSize = DeviceUtil.dp2px(activity, 235);
        largeSize = DeviceUtil.dp2px(activity, 300);
        extraSize = DeviceUtil.dp2px(activity, 270);
    }

    /**
     * @return 0:一般消息 1、Tips消息 2、幸运礼物的消息
     */
    @Override
    public int getItemViewType(int position) {
        // Share notices whose content type is 3 and the listed tip types map to 1, lucky-gift
        // rewards to 2, million plain text to 3, gifts sent to the caller to 4, and everything
        // else to 0. The range 0 to 4 must stay within getViewTypeCount.
        LiveMsgEntity entity = (LiveMsgEntity) getItem(position);
        return (entity.msgType == LiveMsgType.LIVE_MSG_LIVEROOM_SHARE
                && null != entity.content && entity.content instanceof LiveNtyByShareEntity
                && 3 == ((LiveNtyByShareEntity) entity.content).type) ? 1 :
                (entity.msgType == LiveMsgType.LIVE_FOLLOW_TIPS
                        || entity.msgType == LiveMsgType.LIVE_CREATE_FANS_GROUP_TIPS
                        || entity.msgType == LiveMsgType.LIVE_SEND_GIFT_TIPS
                        || entity.msgType == LiveMsgType.LIVE_SHARE_TIPS
                        || entity.msgType == LiveMsgType.LIVE_SEND_BARRAGE_TIPS
                        || entity.msgType == LiveMsgType.LIVE_RED_ENVELOPE_SCRAMBLE_TIPS
                        ||entity.msgType == LiveMsgType.LIVE_BUY_NOBEL_TIPS)
                        ? 1 : entity.msgType == LiveMsgType.LIVE_LUCKY_GIFT_REWARD ? 2 :
                        (entity.msgType == LiveMsgType.LIVE_PLAIN_TEXT_MILLION ? 3 : (entity.msgType == LiveMsgType.LIVE_SEND_GIFT_TO_CALLER ? 4 : 0));
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, 0 to 4, since ListView sizes its recycle
        // pools by this count.
        return 5;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        LiveMsgEntity message = messages.get(position);
        LiveMsgViewHolder holder = null;
        // A new row is inflated according to its view type. A recycled convertView comes from
        // ListView's pool for the same type, so the holder stored on it matches the layout.
        if (convertView == null) {
            int resId = getItemViewType(position);
            if (resId == 1) {
                convertView = inflater.inflate(R.layout.live_tips_msg_item, null);
            } else if (resId == 0) {
                convertView = inflater.inflate(R.layout.live_msg_item, null);
            } else if (resId == 2) {
                convertView = inflater.inflate(R.layout.live_msg_lucky_gift_reward, null);
            } else if (resId == 3) {
                convertView = inflater.inflate(R.layout.live_million_msg_item, null);
            } else if (resId == 4) {
                convertView = inflater.inflate(R.layout.live_msg_send_gift_link_item, null);
            }
            holder = new LiveMsgViewHolder(convertView, tinySpacing, mediumSize, largeSize, extraSize);
            // The holder is stored under live_tag_first so recycled rows skip the view lookups.
            convertView.setTag(R.id.live_tag_first, holder);
        } else {
            holder = (LiveMsgViewHolder) convertView.getTag(R.id.live_tag_first);
        }
        holder.bind(message, clickListener, actionHandler);
        return convertView;
    }

    public LiveMsgEntity findLastMessageByType(LiveMsgType liveMsgType) {
        LiveMsgEntity entity;
        // Walks from the newest end, so the most recent message of the type wins; returns null
        // when nothing matches.
        for (int i = messages.size() - 1; i >= 0; i--) {
            entity = messages.get(i);
            if (entity.msgType == liveMsgType) {
                return entity;
            }
        }

        return null;
    }

    public void removeMessage(LiveMsgEntity message) {
        if (messages.contains(message)) {
            messages.remove(message);
            // Goes through the override below, so any pending messages are flushed along with the
            // removal.
            notifyDataSetChanged();
        }
    }

    public void removeMessagesByType(LiveMsgType liveMsgType) {
        // When no message of the type exists, null is passed on, and nothing is removed or
        // refreshed unless the list holds a null entry.
        removeMessage(findLastMessageByType(liveMsgType));
    }

    public void clearMessages() {
        if (Utils.isNotNull(messages)) {
            this.messages.clear();
        }
        // This is the overridden notify, so held-back pending messages are appended right after
        // clearing.
        notifyDataSetChanged();
    }

    public void addMessageWithAutoScroll(LiveMsgEntity message, boolean autoScroll) {
        if (message != null) {
            this.autoScroll = autoScroll;
            // The message is not added here; the queue decides when it reaches the list.
            msgHandler.offer(message);
        }
    }

    public void appendMessages(List<LiveMsgEntity> liveMessages) {
        if (null != liveMessages && !liveMessages.isEmpty()) {
            // Once the user has stopped scrolling, held-back messages are joined ahead of the new
            // batch, after a trailing enter-room notice among them is dropped.
            if (!listView.isUserScrolling() && !pendingMessages.isEmpty()) {
                // Held-back messages go in first so the order is kept.
                List<LiveMsgEntity> merged = new ArrayList<>(pendingMessages);
                pendingMessages.clear();
                removeEnterRoomTip(merged);
                merged.addAll(liveMessages);
                liveMessages = merged;
            }
            // While the user is still scrolling, the batch goes to the pending list; otherwise it
            // goes straight into messages.
            List<LiveMsgEntity> pendingContainer = listView.isUserScrolling() ? pendingMessages : this.messages;

            // A trailing enter-room notice in the target list is dropped so the incoming batch
            // replaces it; for example, [chat, enter] plus [gift] becomes [chat, gift].
            removeEnterRoomTip(pendingContainer);

            pendingContainer.addAll(liveMessages);
            // Trims and refreshes only when nothing is held back, and calls super directly to skip
            // the override's pending check.
            if (pendingMessages.isEmpty()) {
                trimMessages();

                super.notifyDataSetChanged();
            }

            if (autoScroll) {
                // Runs whether or not the batch was held back, and targets the last row of
                // messages.
                listView.smoothScrollToPosition(getCount() - 1);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // The pending messages are copied and the pending list cleared before appendMessages runs,
        // which would otherwise merge the list with itself. If the user is still scrolling, the
        // messages land in pending again.
        if (!pendingMessages.isEmpty()) {
            List<LiveMsgEntity> pendingCopied = new ArrayList<>(pendingMessages);
            pendingMessages.clear();
            appendMessages(pendingCopied);
        } else {
            super.notifyDataSetChanged();
        }
    }

    private void removeEnterRoomTip(List<LiveMsgEntity> pendingContainer) {
        // Only the last entry is checked, so an earlier enter-room notice stays.
        if (!pendingContainer.isEmpty()) {
            LiveMsgEntity liveMsgEntity = pendingContainer.get(pendingContainer.size() - 1);
            if (liveMsgEntity.msgType == LiveMsgType.LIVE_IN_ROOM) {
                pendingContainer.remove(pendingContainer.size() - 1);
                Ln.d(LOG_TAG, "LiveChatMsgListAdapter remove last msg : " + liveMsgEntity.toString());
            }
        }
    }


    private void trimMessages() {
        // At 150 or more entries, the first size % 150 + 50 entries (the oldest) are removed. For
        // example, 150 leaves 100, 160 removes 60 and leaves 100, and 320 removes 70 and leaves
        // 250.
        if (messages.size() >= 150) {
            int retainIndex = messages.size() % 150 + 50;
            if (retainIndex <= messages.size()) {
                if (null != listView) {
                    listView.smoothScrollBy(0, 0);
                }
                // The ListView is invalidated before the backing list shrinks.
                notifyDataSetInvalidated();
                List<LiveMsgEntity> retainMsgs = messages.subList(0, retainIndex);

                Ln.d(LOG_TAG, "retainIndex :" + retainIndex + "，retainMsgs size : " + retainMsgs.size());

                // Clearing the subList view removes those entries from messages itself.
                retainMsgs.clear();
                Ln.d(LOG_TAG, "剩余 size : " + messages.size());
            }
        }
    }

    public void destroy() {
        // Call this once the adapter is no longer used, since the queue was built with a reference
        // to this adapter.
        msgHandler.release();
    }

}
