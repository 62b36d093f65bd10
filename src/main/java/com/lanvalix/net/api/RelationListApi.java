package com.lanvalix.net.api;

import com.lanvalix.data.store.MDDataUserType;
import com.lanvalix.net.ApiClient;
import com.lanvalix.net.handler.RelationListHandler;

/**
 *
 * <p>
 *     获取用户粉丝，关注，黑名单列表<br/>
 */
public class RelationListApi extends RelationApi {

    /**
     * 加载直接关系列表，直接关注的，直接被关注的，被拉黑的
     *
     * @param tag
     * @param relation
     * @param type
     * @param page
     * @param size
     */
    public static void loadRelationRelations(Object tag, int relation, MDDataUserType type, int page, int size) {
        // relation picks the list on the server; type is not sent and only the handler gets it,
        // together with page.
        ApiClient.mainService()
                .relationRelations(relation, page, size)
                .enqueue(new RelationListHandler(tag, type, page));
    }

    /**
     * 加载粉丝列表
     *
     * @param tag
     * @param userId
     * @param page
     */
    public static void loadFans(Object tag, int userId, int page) {
        // No page size is sent, so the server picks it.
        ApiClient.mainService()
                .relationFans(userId, page)
                .enqueue(new RelationListHandler(tag, MDDataUserType.DATA_CONTACT_FANS_UIDS, page));
    }

}
