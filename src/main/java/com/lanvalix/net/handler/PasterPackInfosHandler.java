/*
 * Defines the Pack type and its parsers, which other sticker handlers reuse. On success it turns
 * the "packs" array into a list of Packs on the Result. Pack.parseList walks the array and hands
 * each element to Pack.parse, which copies the scalar fields and the "stickers" array.
 */
package com.lanvalix.net.handler;

import com.lanvalix.net.utils.ApiResultHandler;
import com.lanvalix.net.utils.NetResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply to PasterApi.loadPasterPacks: the sticker packs.
 */
public class PasterPackInfosHandler extends ApiResultHandler<PasterPackInfosHandler.Result> {

    public PasterPackInfosHandler(Object sender) {
        super(new Result(sender));
    }

    @Override
    protected void onSuccess(Result result, JSONObject json) {
        result.packs = Pack.parseList(json.optJSONArray("packs"));
    }

    public static class Result extends NetResult {
        public List<Pack> packs;

        public Result(Object sender) {
            super(sender);
        }
    }

    /**
     * A sticker pack: its id, name, author, whether it is recommended, and its stickers (when
     * the reply lists them).
     */
    public static class Pack implements Serializable {
        public String packId;
        public String name;
        public String authorId;
        /**
         * optBoolean gives false when "recommend" is absent.
         */
        public boolean recommend;
        public List<String> stickers;

        /**
         * Package-private so PasterPackHandler and PasterPackRefreshHandler reuse it; json must
         * not be null.
         */
        static Pack parse(JSONObject json) {
            Pack pack = new Pack();
            pack.packId = json.optString("packId");
            pack.name = json.optString("name");
            pack.authorId = json.optString("authorId");
            pack.recommend = json.optBoolean("recommend");
            pack.stickers = strings(json.optJSONArray("stickers"));
            return pack;
        }

        /**
         * Also used by PasterPackRecommendHandler.
         */
        static List<Pack> parseList(JSONArray array) {
            List<Pack> packs = new ArrayList<>();
            // A null array, as when "packs" is missing, gives an empty list rather than null.
            for (int i = 0; null != array && i < array.length(); i++) {
                packs.add(parse(array.optJSONObject(i)));
            }
            return packs;
        }
    }
}
