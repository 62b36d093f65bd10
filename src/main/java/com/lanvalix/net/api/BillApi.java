package com.lanvalix.net.api;

import android.support.v4.util.ArrayMap;

import com.live.million.net.MillionaireEntryRequest;
import com.lanvalix.live.service.LiveRoomRequests;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.live.ContributionRank;
import com.lanvalix.net.ApiClient;
import com.lanvalix.net.handler.BillNetHandler;
import com.lanvalix.net.handler.ContributionRankNet;
import com.lanvalix.net.handler.LiveTopFansHandler;

/**
 * The gift bills: who gave a user what, a presenter's ranks, the user's coin balance (over the
 * live socket, where the coins are kept), the millionaire quiz entry.
 */
public class BillApi {

    /**
     * A page of the users who gave the user uid the most (LiveTopFansHandler).
     */
    public static void getBills(Object tag, long uid, int page, int size) {
        ApiClient.mainService()
                .billFans(uid, page, size)
                .enqueue(new LiveTopFansHandler(tag, uid));
    }

    public static final int RANK_CONTRIBUTION = 196;
    /** the balance's key among my data (QueryMyData, 1851) */
    public static final int MY_DATA_COINS = 1;

    /**
     * A page of a presenter's rank of givers (the type: 198, 199); ContributionRankNet.
     */
    public static void requestRankList(Object tag, long uid, int page, int size, int type) {
        ApiClient.mainService().billRank(uid, page, size, type).enqueue(new ContributionRankNet(tag, null));
    }

    /**
     * A page of a presenter's contribution rank; rows already in the cache (by uid) are left out
     * and the new ones kept in it.
     */
    public static void requestContributionRankList(Object tag, long uid, int page, int size, ArrayMap<Long, ContributionRank> cache) {
        ApiClient.mainService().billRank(uid, page, size, RANK_CONTRIBUTION).enqueue(new ContributionRankNet(tag, cache));
    }

    /**
     * My coin balance: a LiveQueryMyDataEvent with key MY_DATA_COINS.
     */
    public static void requestBalance(Object tag) {
        LiveRoomRequests.sendQueryMyDataReq(tag, MeService.getMeUid(), MY_DATA_COINS);
    }

    /**
     * The presenter's profile and relation (UserProfileHandler).
     */
    public static void requestPresenterInfo(Object tag, long uid) {
        UserQueryApi.loadUserProfile(tag, uid);
    }

    /**
     * The millionaire quiz entry (MillionaireEntryRequest).
     */
    public static void requestBill(Object tag) {
        ApiClient.mainService().millionEntry().enqueue(new MillionaireEntryRequest(tag));
    }

    /**
     * A page of my coin bill records, newest first (BillNetHandler).
     */
    public static void requestBills(Object tag, int page, int size) {
        ApiClient.mainService().billRecords(page, size).enqueue(new BillNetHandler(tag));
    }
}
