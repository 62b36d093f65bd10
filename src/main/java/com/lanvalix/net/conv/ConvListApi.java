package com.lanvalix.net.conv;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.model.MDConvInfo;
import com.lanvalix.data.model.MDConvViewType;
import com.lanvalix.model.service.NewMessageService;
import com.lanvalix.model.vo.message.ConvType;
import com.lanvalix.model.vo.message.ConvVO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The conversation lists of the chats screens, read from the conversations stored on the device
 * (newest first). Call off the main thread.
 */
public class ConvListApi {

    /**
     * The greetings folder: one row of the chats list standing for every greeting conversation.
     */
    public static final long GREETING_CONV_ID = 35000L;

    /**
     * The chats list: every conversation but the strangers', with the greetings folder among them
     * when there are greetings.
     */
    public static List<MDConvInfo> loadRecentOnlineConvs() {
        List<MDConvInfo> convs = toConvInfos(convIds(false), null);
        List<MDConvInfo> greetings = loadGreetingConvs();
        if (!greetings.isEmpty()) {
            ConvVO folder = new ConvVO(GREETING_CONV_ID, ConvType.STRANGER);
            int unread = 0;
            for (MDConvInfo greeting : greetings) {
                unread += greeting.getConvVO().getUnreadCount();
            }
            ConvVO newest = greetings.get(0).getConvVO();
            folder.setUnreadCount(unread);
            folder.setUpdateTime(newest.getUpdateTime());
            folder.setLastMsgContent(newest.getLastMsgContent());
            int at = 0;
            while (at < convs.size() && convs.get(at).getConvVO().getUpdateTime() >= folder.getUpdateTime()) {
                at++;
            }
            convs.add(at, new MDConvInfo(folder));
        }
        return convs;
    }

    public static List<MDConvInfo> loadGreetingConvs() {
        return toConvInfos(convIds(true), ConvType.STRANGER);
    }

    public static List<MDConvInfo> loadStrangerConvs() {
        return toConvInfos(convIds(true), ConvType.STRANGER_SINGLE);
    }

    private static List<Long> convIds(boolean stranger) {
        CopyOnWriteArrayList<Long> ids = new CopyOnWriteArrayList<>();
        if (stranger) {
            NewMessageService.getInstance().initStrangerConvIndexList(ids);
        } else {
            NewMessageService.getInstance().initTopConvIndexList(ids);
        }
        return ids;
    }

    /**
     * Only conversations of the given type, when one is given.
     */
    private static List<MDConvInfo> toConvInfos(List<Long> ids, ConvType type) {
        List<MDConvInfo> convs = new ArrayList<>();
        for (long id : ids) {
            ConvVO convVO = NewMessageService.getInstance().getConversation(id);
            if (Utils.isNull(convVO) || (Utils.isNotNull(type) && convVO.getConvType() != type)) {
                continue;
            }
            convs.add(convVO.getConvType() == ConvType.GROUP
                    ? new MDConvInfo(MDConvViewType.CONV_VIEW_TYPE_GROUP, convVO, null)
                    : new MDConvInfo(convVO));
        }
        return convs;
    }
}
