/*
 * Sends updates to the current user's profile: place, circle background, relationship status,
 * languages, labels, photos, basic info and audio removal. Each method builds one main-service
 * request and enqueues it with a handler. The language and label lists are flattened into
 * comma-separated strings. The three extended fields share UserExtendUpdateHandler and are told
 * apart by an MDUpdateMeExtendType.
 */
package com.lanvalix.net.api;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.event.model.MDUpdateMeExtendType;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.user.UserLabel;
import com.lanvalix.model.vo.user.UserRelationShip;
import com.lanvalix.net.ApiClient;
import com.lanvalix.net.handler.UserAudioRemoveHandler;
import com.lanvalix.net.handler.UserBasicUpdateHandler;
import com.lanvalix.net.handler.UserExtendUpdateHandler;
import com.lanvalix.net.handler.UserLabelUpdateHandler;
import com.lanvalix.net.handler.UserLanguageUpdateHandler;
import com.lanvalix.net.handler.UserPhotosUpdateHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * <p>
 *     用户信息相关更新接口<br/>
 */
public class UserUpdateApi {


    /**
     * 更新当前位置
     */
    public static void updateCurrentPlace(Object tag, String place){
        ApiClient.mainService()
                .userUpdateCurrentPlace(place)
                .enqueue(new UserExtendUpdateHandler(tag, MDUpdateMeExtendType.USER_CURRENT_LOCATION_UPDATE));
    }

    /**
     * 更新背景图
     */
    public static void updateCircleBg(Object tag, String circleBg){
        ApiClient.mainService()
                .userUpdateCircleBg(circleBg)
                .enqueue(new UserExtendUpdateHandler(tag, MDUpdateMeExtendType.USER_CIRCLE_BG_UPDATE));
    }

    /**
     *  更新感情状态
     */
    public static void updateRelationShip(Object tag, UserRelationShip userRelationShip){
        // Sends userRelationShip.code(); a null value throws before anything is enqueued.
        ApiClient.mainService()
                .userUpdateRelationShip(userRelationShip.code())
                .enqueue(new UserExtendUpdateHandler(tag, MDUpdateMeExtendType.USER_RELATIONSHIP_UPDATE));
    }

    public static void updateLanguages(Object tag, List<String> languages){
        // List.toString gives "[en, zh]", and stripping the brackets and spaces leaves "en,zh".
        // Any space or bracket inside a language string is removed as well, and an empty list
        // sends an empty string.
        String langReqStr =languages.toString()
                .replace("[","")
                .replace("]","")
                .replace(" ","");

        ApiClient.mainService()
                .userUpdateLanguage(langReqStr)
                .enqueue(new UserLanguageUpdateHandler(tag, languages));
    }

    public static void updateLabels(Object tag, List<UserLabel> labels) {
        // An empty label list sends nothing, so no handler runs.
        if (Utils.isEmptyCollection(labels)) {
            return;
        }

        List<Long> list = new ArrayList<>();
        for (UserLabel label : labels) {
            list.add(label.getLid());
        }

        // Label ids [3, 17] become "3,17".
        String labelReqStr = list.toString()
                .replace("[", "")
                .replace("]", "")
                .replace(" ", "");

        ApiClient.mainService()
                .userUpdateLabel(labelReqStr)
                .enqueue(new UserLabelUpdateHandler(tag));
    }


    public static void updatePhotos(Object tag, String avatar, List<String> mediaPaths){
        // mediaPaths is sent in its toString form with brackets and spaces kept, for example
        // "[a.jpg, b.jpg]"; the handler gets the avatar and the list itself.
        ApiClient.mainService()
                .userUpdatePhotos(avatar, mediaPaths.toString())
                .enqueue(new UserPhotosUpdateHandler(tag, avatar, mediaPaths));
    }

    public static void updateBasicInfo(Object tag, String nickName, String sign, String desc, long birth) {
        try {
            // Nickname and sign are URL-encoded as UTF-8, so "a b" becomes "a+b"; desc is passed
            // as given and birth as its decimal string.
            nickName = URLEncoder.encode(nickName, "UTF-8");
            sign = URLEncoder.encode(sign, "UTF-8");

            ApiClient.mainService()
                    .userUpdateBasic(nickName, sign, desc, String.valueOf(birth))
                    .enqueue(new UserBasicUpdateHandler(tag));
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch is not expected to run; if it does, it
            // only logs and sends no request.
            Ln.e(e);
        }
    }

    public static void removeAudio(Object tag) {
        // Uses the current user's uid from MeService, and the handler is given false.
        ApiClient.mainService()
                .userRemoveAudio(MeService.getMeUid())
                .enqueue(new UserAudioRemoveHandler(tag, false));
    }


}
