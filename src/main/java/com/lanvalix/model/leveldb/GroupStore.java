package com.lanvalix.model.leveldb;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lanvalix.MimiApplication;
import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.model.protobuf.PbGroup;

/**
 * The groups the device knows, by group id, each kept as its protobuf GroupBaseInfo.
 */
public class GroupStore {

    private static final String STORE_NAME = "GroupStore";

    private static SharedPreferences getStore() {
        return MimiApplication.getAppContext().getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Null when the group is not known.
     */
    public static PbGroup.GroupBaseInfo getGroupBaseInfo(long groupId) {
        String stored = getStore().getString(String.valueOf(groupId), null);
        if (Utils.isNull(stored)) {
            return null;
        }
        try {
            return PbGroup.GroupBaseInfo.parseFrom(Base64.decode(stored, Base64.NO_WRAP));
        } catch (InvalidProtocolBufferException e) {
            Ln.e(e);
            return null;
        }
    }

    public static void saveGroupBaseInfo(long groupId, PbGroup.GroupBaseInfo groupBaseInfo) {
        getStore().edit().putString(String.valueOf(groupId),
                Base64.encodeToString(groupBaseInfo.toByteArray(), Base64.NO_WRAP)).apply();
    }

    /**
     * The stored version of the group; null for a group not stored.
     */
    public static Long getGroupBaseInfoModifySeq(PbGroup.GroupBaseInfo groupBaseInfo) {
        return Utils.isNull(groupBaseInfo) ? null : groupBaseInfo.getModifySeq();
    }
}
