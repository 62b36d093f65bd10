/*
 * Tests the greetings screens: the chats list's greetings folder opening the say-hello screen and
 * following a greeter from it, the header switch for stranger notifications, and the greeting list
 * naming its greeters. Before each test the backend from BackendTestBase has user 1 as the
 * signed-in user and knows user 31 as Dan. On the device, stranger conversations 31 and 32 are
 * stored, each with one unread message.
 */
package com.lanvalix.md.main.chats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.data.model.MDConvInfo;
import com.lanvalix.md.base.navigation.ChatNavigator;
import com.lanvalix.md.main.chats.adapter.ConvItemCallback;
import com.lanvalix.md.main.chats.ui.GreetingListActivity;
import com.lanvalix.md.main.chats.ui.MDSayHelloActivity;
import com.lanvalix.md.main.ui.MDMainActivity;
import com.lanvalix.model.pref.user.SwitchPref;
import com.lanvalix.model.service.NewMessageService;
import com.lanvalix.model.vo.message.ConvType;
import com.lanvalix.model.vo.message.ConvVO;
import com.lanvalix.net.BackendTestBase;
import com.lanvalix.net.conv.ConvListApi;
import com.lanvalix.net.handler.RelationNet;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import widget.md.view.swiperefresh.ExtendRecyclerView;
import widget.md.view.swiperefresh.RecyclerSwipeLayout;

public class GreetingsTest extends BackendTestBase {

    @Before
    public void greetings() {
        backend.state.me = 1;
        backend.state.addUser(1, "me", 2, 25);
        backend.state.addUser(31, "Dan", 1, 27);
        // The update time equals the uid, so 32 is newer than 31. That puts Dan's conversation in
        // the second row of a newest-first list.
        for (long uid : new long[]{31, 32}) {
            ConvVO conv = new ConvVO(uid, ConvType.STRANGER);
            conv.setUpdateTime(uid);
            conv.setUnreadCount(1);
            NewMessageService.getInstance().updateConvVO(conv);
        }
    }

    /**
     * Polls until the list holds exactly count items, so too many rows fail as well as too few. It
     * then lays the list out at 1080×1920 so its rows exist as children.
     */
    private static RecyclerView awaitList(android.app.Activity screen, int count) throws InterruptedException {
        ExtendRecyclerView list = ((RecyclerSwipeLayout) screen.findViewById(R.id.id_swipe_recycler_layout)).getRecyclerView();
        long end = System.currentTimeMillis() + 30000;
        while (list.getOutAdapter().getItemCount() != count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(count, list.getOutAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void greetingsFolderOpensTheGreetingsWhereOneFollowsTheGreeter() throws Exception {
        MDMainActivity main = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        // the chats list's greetings folder row
        View folder = new View(main);
        folder.setTag(new MDConvInfo(new ConvVO(ConvListApi.GREETING_CONV_ID, ConvType.STRANGER)));
        new ConvItemCallback(main).onClick(folder);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MDSayHelloActivity.class.getName(), started.getComponent().getClassName());

        // The say-hello screen is built from the intent the callback started, so it gets the same
        // extras.
        MDSayHelloActivity screen = Robolectric.buildActivity(MDSayHelloActivity.class, started).setup().get();
        RecyclerView list = awaitList(screen, 2);
        // newest first: Dan's greeting is the second row
        View follow = list.getChildAt(1).findViewById(R.id.id_follow_fl);
        assertEquals(View.VISIBLE, follow.getVisibility());
        // The follow request runs off the main thread. The test waits for the relation event, runs
        // the posted work, then lays the list out again so the row is rebound and its follow
        // button hidden.
        follow.performClick();
        await(RelationNet.RelationModifyEvent.class);
        shadowOf(Looper.getMainLooper()).idle();
        list.layout(0, 0, 1080, 1920);
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.id_follow_fl).getVisibility());
    }

    @Test
    public void headerIconSwitchesStrangerNotifications() {
        MDSayHelloActivity screen = Robolectric.buildActivity(MDSayHelloActivity.class).setup().get();
        // Stranger notifications start switched on, so one tap on the header icon turns them off
        // and shows the closing toast.
        assertTrue(SwitchPref.getNotification("TAG_NOTIFICATION_RECV_STRANGER"));

        screen.findViewById(R.id.id_header_right_view).performClick();
        assertFalse(SwitchPref.getNotification("TAG_NOTIFICATION_RECV_STRANGER"));
        assertEquals(screen.getString(R.string.stranger_msg_switch_close), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void greetingListNamesTheGreetersItFetchesAndAsksForNoMorePages() throws Exception {
        MDMainActivity main = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        // Opening the chat with the greeting id starts GreetingListActivity, which is built from
        // that intent.
        ChatNavigator.openChat(main, ConvListApi.GREETING_CONV_ID);
        Intent started = shadowOf(main).getNextStartedActivity();
        GreetingListActivity screen = Robolectric.buildActivity(GreetingListActivity.class, started).setup().get();
        ExtendRecyclerView list = (ExtendRecyclerView) awaitList(screen, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // With both greetings loaded, the fixed footer stays hidden.
        assertEquals(View.GONE, list.getFixedFooterView().getVisibility());
        // Dan, not on the device yet, is fetched from the backend
        TextView name = (TextView) list.getChildAt(1).findViewById(R.id.id_conv_name_tv);
        long end = System.currentTimeMillis() + 30000;
        // The name appears only after the backend answers. Each pass lays the list out again so
        // the row can be rebound with it.
        while (!"Dan".equals(name.getText().toString()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
            list.layout(0, 0, 1080, 1920);
        }
        assertEquals("Dan", name.getText().toString());
    }
}
