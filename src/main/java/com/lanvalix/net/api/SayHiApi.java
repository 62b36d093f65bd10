package com.lanvalix.net.api;

import com.lanvalix.model.vo.relation.RelationType;
import com.lanvalix.net.ApiClient;
import com.lanvalix.net.handler.SayHiContentHandler;
import com.lanvalix.net.handler.SayHiTipHandler;

/**
 *
 * <p>
 *     加载打招呼接口
 *     <br/>
 */
public class SayHiApi {

    /**
     * <p>
     *     加载关注成功的打招呼文案
     * </p>
     * <br/>
     *
     * @param tag
     * @param otherId
     */
    public static void loadSayHiContent(Object tag, long otherId, RelationType type) {
        // type is not sent to the server; only the handler gets it.
        ApiClient.mainService()
                .getSysSayHiContent(otherId)
                .enqueue(new SayHiContentHandler(tag, type));
    }

    /**
     * <p>
     *     加载第一次进入消息界面的提示
     * </p>
     * <br/>
     *
     * @param tag
     * @param otherId
     */
    public static void loadSayHiTip(Object tag, long otherId) {
        // The tip is loaded per other user and takes no type, unlike loadSayHiContent.
        ApiClient.mainService()
                .getSysSayHiTip(otherId)
                .enqueue(new SayHiTipHandler(tag));
    }



}
