/*
 * Keeps the current user's relation type per uid in a map, loaded lazily from a private preference
 * file keyed by the uid string. Each change is written to both the map and the file. The map is
 * reloaded when the context given by AppInfoUtils changes. Each save recounts the follow total
 * from the map, so getRelationFollowCount stays in step. Public methods are synchronized on the
 * single instance.
 */
package com.lanvalix.model.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.Utils;
import com.lanvalix.model.vo.relation.RelationType;
import com.lanvalix.model.vo.relation.RelationVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The current user's relations to other users, in memory and on the device. A NORMAL relation is
 * not kept. The follow count is the number of users followed (FAVORITE) or friends (FRIEND).
 */
public enum RelationCache {
    INSTANCE;

    private static final String RELATION_FILE = "RELATION_CACHE";

    /**
     * Null until first read; initRelationCount also sets it back to null to force a reload.
     */
    private Map<Long, RelationType> relations;
    /**
     * The context the map was loaded for; a different context makes getRelations load the map
     * again.
     */
    private Context relationsContext;
    private int followCount;

    private SharedPreferences getPreferences() {
        return AppInfoUtils.INSTANCE.getContext().getSharedPreferences(RELATION_FILE, Context.MODE_PRIVATE);
    }

    /**
     * The relations of the current app context, read from the device on first use.
     */
    private synchronized Map<Long, RelationType> getRelations() {
        Context context = AppInfoUtils.INSTANCE.getContext();
        if (Utils.isNull(relations) || relationsContext != context) {
            relationsContext = context;
            relations = new HashMap<>();
            // Only Integer values are taken, and other entries are skipped. Keys must be numeric
            // uid strings, as put writes them, for Long.valueOf to parse.
            for (Map.Entry<String, ?> entry : getPreferences().getAll().entrySet()) {
                if (entry.getValue() instanceof Integer) {
                    relations.put(Long.valueOf(entry.getKey()), RelationType.valueOf((Integer) entry.getValue()));
                }
            }
            countFollows();
        }
        return relations;
    }

    public synchronized RelationVO getRelationVO(long uid) {
        RelationType type = getRelations().get(uid);
        // A uid with no stored relation gives null rather than a NORMAL RelationVO. This includes
        // NORMAL relations, since put never keeps them.
        return Utils.isNull(type) ? null : new RelationVO(uid, type);
    }

    public synchronized void saveRelationVO(RelationVO relationVO) {
        SharedPreferences.Editor editor = getPreferences().edit();
        put(editor, relationVO);
        // apply writes the file in the background, but put has already updated the map, so
        // getRelationVO sees the change at once.
        editor.apply();
        countFollows();
    }

    public synchronized void saveRelationVOList(List<RelationVO> relationList) {
        if (Utils.isEmptyCollection(relationList)) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        for (RelationVO relationVO : relationList) {
            put(editor, relationVO);
        }
        editor.apply();
        countFollows();
    }

    private void put(SharedPreferences.Editor editor, RelationVO relationVO) {
        RelationType type = relationVO.getRelationType();
        String key = String.valueOf(relationVO.getUid());
        // A null or NORMAL type deletes the entry from both the map and the file. For example, uid
        // 42 going from FRIEND to NORMAL is dropped, and the following countFollows lowers the
        // count by one.
        if (Utils.isNull(type) || RelationType.NORMAL == type) {
            getRelations().remove(relationVO.getUid());
            editor.remove(key);
        } else {
            getRelations().put(relationVO.getUid(), type);
            editor.putInt(key, type.value());
        }
    }

    public synchronized int getRelationFollowCount() {
        // Called for its side effect: when the map is not loaded yet, loading it also computes
        // followCount.
        getRelations();
        return followCount;
    }

    /**
     * Reads the relations from the device again and counts the follows.
     */
    public synchronized void initRelationCount() {
        // Dropping the map makes getRelations reread the file and recount.
        relations = null;
        getRelations();
    }

    public synchronized void clear() {
        getPreferences().edit().clear().apply();
        // The map is replaced with an empty one rather than set to null, so the next read does not
        // reload the file unless the context changed.
        relations = new HashMap<>();
        followCount = 0;
    }

    private void countFollows() {
        int count = 0;
        // Reads the field directly, so the map must already be loaded. getRelations and put both
        // ensure that before the count is taken.
        for (RelationType type : relations.values()) {
            if (RelationType.FAVORITE == type || RelationType.FRIEND == type) {
                count++;
            }
        }
        followCount = count;
    }
}
