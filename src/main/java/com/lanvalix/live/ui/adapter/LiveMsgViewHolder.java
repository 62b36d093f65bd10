package com.lanvalix.live.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanvalix.common.util.Utils;
import com.lanvalix.live.ui.callback.LiveMsgClickCallback;
import com.lanvalix.model.vo.live.LiveMsgEntity;
import com.lanvalix.model.vo.live.LiveMsgType;
import com.lanvalix.model.vo.live.LiveNtyByShareEntity;
import com.lanvalix.tools.ResourceUtils;

import lib.basement.R;

/**
 * One chat row: "sender: text", a share notice or a tip, as wide as its kind allows. A tap on the
 * row goes to the room's click listener with the message as the tag; a tap on a row with a sender
 * opens the sender.
 */
public class LiveMsgViewHolder {

    private final View itemView;
    private final TextView contentText;
    private final int mediumSize;
    private final int largeSize;
    private final int extraSize;

    public LiveMsgViewHolder(View itemView, int tinySpacing, int mediumSize, int largeSize, int extraSize) {
        this.itemView = itemView;
        this.contentText = (TextView) itemView.findViewById(R.id.id_live_msg_content_tv);
        this.contentText.setLineSpacing(tinySpacing, 1.0f);
        this.mediumSize = mediumSize;
        this.largeSize = largeSize;
        this.extraSize = extraSize;
    }

    public void bind(final LiveMsgEntity message, View.OnClickListener clickListener, final LiveMsgClickCallback actionHandler) {
        String text;
        if (message.content instanceof LiveNtyByShareEntity) {
            text = ResourceUtils.formatString(R.string.string_live_msg_shared, ((LiveNtyByShareEntity) message.content).name);
        } else {
            text = Utils.isNull(message.content) ? "" : String.valueOf(message.content);
            if (!Utils.isEmptyString(message.fromName)) {
                text = message.fromName + ": " + text;
            }
        }
        contentText.setText(text);
        contentText.setMaxWidth(message.msgType == LiveMsgType.LIVE_LUCKY_GIFT_REWARD ? extraSize
                : message.msgType.code >= LiveMsgType.LIVE_SYSTEM_TIPS.code ? largeSize : mediumSize);

        itemView.setTag(message);
        itemView.setOnClickListener(Utils.isZeroLong(message.fromId) || Utils.isNull(actionHandler) ? clickListener
                : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionHandler.onMsgUserClick(message.fromId);
            }
        });
    }
}
