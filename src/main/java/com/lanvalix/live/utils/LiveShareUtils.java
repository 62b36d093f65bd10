/*
 * Posts a live room to the user's own moments feed. It builds a share payload from the room cover,
 * the host name and a live link, then hands it to UserListApi. Nothing is posted when the user is
 * restricted or the room data is incomplete.
 */
package com.lanvalix.live.utils;

import com.lanvalix.R;
import com.lanvalix.common.util.Utils;
import com.lanvalix.constants.FileConstants;
import com.lanvalix.live.config.data.LiveConfigStore;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.vo.feed.FeedShare;
import com.lanvalix.model.vo.live.LiveRoomEntity;
import com.lanvalix.net.api.UserListApi;
import com.lanvalix.sys.gate.UserStatusHelper;
import com.lanvalix.sys.link.LiveLinkBuilder;
import com.lanvalix.tools.ResourceUtils;

public class LiveShareUtils {

    /**
     * Posts the room to my moments; false when nothing was posted.
     */
    public static boolean shareLiveRoom(Object tag, LiveRoomEntity roomEntity, String name) {

        // The restriction check runs first, so a restricted user is stopped before the room data
        // is examined.
        if (UserStatusHelper.showRestrictionTipIfNeeded()) {
            return false;
        }

        // Every one of these fields must be present before any payload is built.
        if (Utils.isNull(roomEntity)
                || Utils.isEmptyString(roomEntity.coverFid)
                || Utils.isNull(roomEntity.identity)
                || Utils.isZeroLong(roomEntity.identity.roomId)
                || Utils.isZeroLong(roomEntity.identity.uin)
                || Utils.isEmptyString(name)) {
            return false;
        }

        String imagePath = FileConstants.getImageUrl(roomEntity.coverFid, ImageSourceType.MOMENT_SUMMARY);
        // Removes an empty quoted pair or a quoted null from the formatted text. The same
        // stripping is applied to the room title below, where a null title formats as the text
        // null.
        String message = String.format(ResourceUtils.getString(R.string.live_share_title), name)
                .replace("\"\"", "")
                .replace("\"null\"", "");
        String url = LiveLinkBuilder.buildLiveLink(roomEntity.identity.uin, LiveConfigStore.configMap.get(259));
        String attaches = "";

        String feedShare = FeedShare.buildFeedShare(imagePath, message, url, attaches);
        String shareTo = String.format(ResourceUtils.getString(R.string.live_share_desc), roomEntity.title)
                .replace("\"\"", "")
                .replace("\"null\"", "");
        UserListApi.postShareFeed(shareTo, feedShare);
        return true;
    }

}
