package base.sys.utils;

import android.text.TextUtils;

import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.data.store.UserInfoStore;
import com.lanvalix.event.model.UserGetEvent;
import com.lanvalix.event.model.UserUpdateEvent;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.api.UserQueryApi;
import com.lanvalix.net.handler.UserProfileHandler;
import com.squareup.otto.Subscribe;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fetches users from the server into UserInfoStore; each user fetched for the first time or
 * changed since is posted as a UserGetEvent.
 */
public class UserSyncUtils {

    private static final String TAG = "UserSyncUtils";

    private static final Object receiver = new Object() {
        @Subscribe
        public void onUserProfileResult(UserProfileHandler.UserProfileResult result) {
            if (result.isSenderEqualTo(TAG) && result.flag && Utils.isNotNull(result.profileUser)) {
                UserInfo userInfo = result.profileUser.getUserInfo();
                UserInfoStore.saveUserInfo(userInfo, MeService.isMe(userInfo.getUid()));
                // an update check that finds the user as the device held it tells no one, or the
                // screens showing the user would check again at once, without end
                if (TextUtils.equals(checked.get(userInfo.getUid()), UserInfoStore.write(userInfo))) {
                    return;
                }
                EventBus.post(new UserGetEvent(userInfo));
                // the lists showing the user redraw its rows
                EventBus.post(new UserUpdateEvent(userInfo.getUid()));
            }
        }
    };

    /** uid -> the user as the device held it when its last update check went out */
    private static final Map<Long, String> checked = new ConcurrentHashMap<>();

    static {
        EventBus.register(receiver);
    }

    public static void fetchUser(long uid) {
        checked.remove(uid);
        UserQueryApi.loadUserProfile(TAG, uid);
    }

    /**
     * Fetches a user the device already has, for what changed since.
     */
    public static void refreshUser(long uid) {
        checked.put(uid, UserInfoStore.write(UserInfoStore.getUserInfo(uid)));
        UserQueryApi.loadUserProfile(TAG, uid);
    }
}
