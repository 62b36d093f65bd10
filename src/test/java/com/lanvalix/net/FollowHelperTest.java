/*
 * Tests following and blocking against a BackendServer. Each test signs in uid 1 both locally and
 * on the server, sends a relation change, waits for the RelationModifyEvent and hands it to
 * FollowHelper.onFollowResult. It then checks the server's relation, the local RelationService
 * cache and the toast. The cases are a follow back turning into FRIEND, unblocking by following,
 * the conversation update on a block, a refused follow and a failed one.
 */
package com.lanvalix.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvalix.BaseActivity;
import com.lanvalix.data.store.UserInfoStore;
import com.lanvalix.md.chat.event.ChattingEvent;
import com.lanvalix.md.chat.event.ChattingEventBus;
import com.lanvalix.md.chat.event.ChattingEventCallback;
import com.lanvalix.md.chat.event.ChattingEventListener;
import com.lanvalix.md.chat.event.ChattingEventType;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.service.RelationService;
import com.lanvalix.model.vo.relation.RelationOp;
import com.lanvalix.model.vo.relation.RelationType;
import com.lanvalix.model.vo.relation.RelationVO;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.net.api.RelationApi;
import com.lanvalix.net.api.RelationListApi;
import com.lanvalix.net.handler.RelationHandler;
import com.lanvalix.net.handler.RelationListHandler;
import com.lanvalix.net.handler.RelationNet;
import com.lanvalix.sys.bigdata.FollowSourceMicoType;
import com.lanvalix.sys.gate.FollowHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendState;

public class FollowHelperTest extends BackendTestBase {

    private BaseActivity activity;
    private UserInfo me;

    @Before
    public void signIn() {
        // The local relation cache is emptied first, so getRelationCount starts from zero in each
        // test.
        RelationService.clear();
        me = new UserInfo();
        me.setUid(1);
        me.setAvatar("photo");
        UserInfoStore.saveUserInfo(me, true);
        MeService.setThisUser(me);
        // The server must treat requests as coming from uid 1, the app's signed-in user, because
        // the relationOf(1, 2) checks read the caller's side.
        backend.state.me = 1;
        backend.state.addUser(1, "me", 1, 30);
        backend.state.addUser(2, "ann", 2, 25);
        // setup() takes the activity through create, start and resume, giving FollowHelper a
        // resumed activity to work with.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /**
     * Requires follow to return true, then awaits the server's answer and passes it to
     * onFollowResult, as a screen would; the toast checks come after that call.
     */
    private RelationNet.RelationModifyEvent followAnn() throws Exception {
        assertTrue(FollowHelper.follow(activity, 2, "tag", "FOLLOW_ADD_PROFILE", FollowSourceMicoType.PROFILE, "9"));
        RelationNet.RelationModifyEvent event = await(RelationNet.RelationModifyEvent.class);
        FollowHelper.onFollowResult(event, "tag", activity);
        return event;
    }

    @Test
    public void followChangesTheRelationAndTheFollowCount() throws Exception {
        RelationNet.RelationModifyEvent event = followAnn();
        assertTrue(event.flag);
        assertEquals(RelationOp.FOLLOW_ADD, event.relationOp);
        assertEquals(BackendState.FAVORITE, backend.state.relationOf(1, 2));
        assertEquals(RelationType.FAVORITE, RelationService.getRelationType(2));
        assertEquals(1, RelationService.getRelationCount());
        assertEquals("Followed", ShadowToast.getTextOfLatestToast());
        RelationListApi.loadFans("tag", 2, 1);
        RelationListHandler.Result fans = await(RelationListHandler.Result.class);
        assertEquals(1, fans.page);
        assertEquals(1, fans.users.get(0).getUid());

        // a follow back makes friends; a second follow is not sent
        backend.state.setRelation(2, 1, BackendState.FAVORITE);
        // The follow back is made on the server only, so it is reloading the relation that brings
        // FRIEND into the local cache.
        RelationApi.loadRelation("tag", 2);
        await(RelationHandler.RelationResult.class);
        assertEquals(RelationType.FRIEND, RelationService.getRelationType(2));
        assertFalse(FollowHelper.follow(activity, 2, "tag", "", FollowSourceMicoType.PROFILE));
    }

    @Test
    public void followingABlockedUserUnblocksAndFollows() throws Exception {
        // With the block set both on the server and in the cache, the expected operation is
        // BLOCK_REMOVE_FOLLOW_ADD instead of FOLLOW_ADD, and the resulting relation is FAVORITE.
        backend.state.setRelation(1, 2, BackendState.BLOCK);
        RelationService.setRelationVO(new RelationVO(2, RelationType.BLOCK));
        RelationNet.RelationModifyEvent event = followAnn();
        assertEquals(RelationOp.BLOCK_REMOVE_FOLLOW_ADD, event.relationOp);
        assertEquals(RelationType.FAVORITE, event.relation);
        assertEquals(BackendState.FAVORITE, backend.state.relationOf(1, 2));
    }

    @Test
    public void blockRemovesTheConversation() throws Exception {
        final List<ChattingEventType> chatEvents = new ArrayList<>();
        ChattingEventBus.register(activity, new ChattingEventListener(new ChattingEventCallback() {
            @Override
            public void onChattingEvent(ChattingEvent event) {
                chatEvents.add(event.type);
            }
        }));
        // The block is sent through RelationApi rather than FollowHelper, and its answer is still
        // handed to onFollowResult before the toast is checked.
        RelationApi.updateRelation("tag", 2, RelationOp.BLOCK_ADD);
        RelationNet.RelationModifyEvent event = await(RelationNet.RelationModifyEvent.class);
        FollowHelper.onFollowResult(event, "tag", activity);
        // Idling lets chat events posted to the main looper after the block arrive before the list
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BackendState.BLOCK, backend.state.relationOf(1, 2));
        assertTrue(chatEvents.contains(ChattingEventType.CONV_UPDATE));
        assertEquals("Blocked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void relationLimitAndServerErrors() throws Exception {
        List<RelationVO> follows = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            follows.add(new RelationVO(1000 + i, RelationType.FAVORITE));
        }
        RelationService.setRelationVOList(follows);
        me.setAvatar("1000000000");
        // With 100 cached follows and this avatar value, follow returns false without sending, so
        // nothing is awaited.
        assertFalse(FollowHelper.follow(activity, 2, "tag", "", FollowSourceMicoType.PROFILE));

        me.setAvatar("photo");
        // With the usual avatar, the same 100 follows no longer stop the request. Uid 404 was
        // never added to the server, and the answer is a failure whose code 404 appears in the
        // toast.
        assertTrue(FollowHelper.follow(activity, 404, "tag", "", FollowSourceMicoType.PROFILE));
        RelationNet.RelationModifyEvent event = await(RelationNet.RelationModifyEvent.class);
        assertFalse(event.flag);
        FollowHelper.onFollowResult(event, "tag", activity);
        assertEquals("Something went wrong (404). Please try again.", ShadowToast.getTextOfLatestToast());
    }
}
