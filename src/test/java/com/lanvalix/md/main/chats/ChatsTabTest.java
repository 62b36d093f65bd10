/*
 * Tests the chats tab of the main screen against a BackendServer started for each test and the
 * `server` object from SocketTestBase. Conversations are stored through NewMessageService before
 * the main screen opens. The tab then lists them and asks for recently online users, and those
 * answers come from other threads. That is why the tests idle the main looper in short sleeps with
 * a 30-second deadline before asserting. One test also follows the toolbar title when `server` is
 * closed. The other checks that the ignore-all menu action clears the unread counts on the device,
 * the tab badges and the backend.
 */
package com.lanvalix.md.main.chats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.constants.ServerConfig;
import com.lanvalix.event.model.MDUpdateTipType;
import com.lanvalix.micosocket.SocketTestBase;
import com.lanvalix.micosocket.live.LiveMessages;
import com.lanvalix.md.main.ui.MDMainActivity;
import com.lanvalix.model.pref.data.NoticePref;
import com.lanvalix.model.service.NewMessageService;
import com.lanvalix.model.vo.message.ConvType;
import com.lanvalix.model.vo.message.ConvVO;
import com.lanvalix.net.conv.ConvListApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import widget.md.view.swiperefresh.ExtendRecyclerView;
import widget.md.view.swiperefresh.RecyclerSwipeLayout;

public class ChatsTabTest extends SocketTestBase {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // Each test gets its own backend, so counters such as chatIgnores start from zero.
        // apiBaseUrl points the app's API requests at it.
        backend = BackendServer.start();
        ServerConfig.apiBaseUrl = backend.url();
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    /**
     * The content "hello " plus the conversation id lets an assertion tell which row shows which
     * conversation.
     */
    private static void saveConv(long convId, ConvType type, int unread, long time) {
        ConvVO conv = new ConvVO(convId, type);
        conv.setUnreadCount(unread);
        conv.setUpdateTime(time);
        conv.setLastMsgContent("hello " + convId);
        NewMessageService.getInstance().updateConvVO(conv);
    }

    private MDMainActivity openChats() {
        // Idling after the click lets the chats fragment attach and start loading before the test
        // reads it.
        MDMainActivity activity = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        activity.findViewById(R.id.id_main_tab_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The list creates child views only when laid out, so it is measured and laid out at an exact
     * 1080×1920 before getChildAt is used.
     */
    private static ExtendRecyclerView layOut(ExtendRecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void chatsListShowsStoredConversationsAndRecentlyOnlineStrangers() throws Exception {
        // 2002 is an ordinary conversation with 2 unread messages, and 2005 a stranger's with 1.
        // Of the two recently online users only 2003 has no conversation.
        saveConv(2002, ConvType.SINGLE, 2, 300);
        saveConv(2005, ConvType.STRANGER, 1, 200);
        server.user(2002).nickname = "Ann";
        server.user(2003).nickname = "Bea";
        server.recentOnline.add(2002L);
        server.recentOnline.add(2003L);

        MDMainActivity activity = openChats();
        // Blocks until the socket delivers the recent-online answer, which the strip below is
        // built from.
        await(LiveMessages.RecentOnlineResult.class);
        shadowOf(Looper.getMainLooper()).idle();

        // The chats tab is the fragment tagged "main_tab_3" in the main screen's fragment manager.
        View chatsTab = activity.getSupportFragmentManager().findFragmentByTag("main_tab_3").getView();
        ExtendRecyclerView list = ((RecyclerSwipeLayout) chatsTab.findViewById(R.id.id_swipe_recycler_layout)).getRecyclerView();
        // the conversation, then the greetings folder standing for the stranger's greeting
        RecyclerView.Adapter conversations = list.getOutAdapter();
        // Loading happens off the main thread. Each pass runs what has been posted to the main
        // looper and sleeps 5 ms, giving up after 30 seconds so the assertion reports the real
        // count.
        long end = System.currentTimeMillis() + 30000;
        while (conversations.getItemCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(2, conversations.getItemCount());
        layOut(list);
        // headers: the recently-online strip and a spacer; Ann has a conversation, so only Bea is in the strip
        RecyclerView strip = (RecyclerView) list.getChildAt(0).findViewById(R.id.id_recommend_rv);
        // the strip is filtered on a background thread
        end = System.currentTimeMillis() + 30000;
        while (strip.getAdapter().getItemCount() < 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(1, strip.getAdapter().getItemCount());
        // Children 0 and 1 are the two headers, so child 2 is the first conversation and child 3
        // the greetings folder.
        assertEquals("hello 2002", ((TextView) list.getChildAt(2).findViewById(R.id.id_conv_msg_tv)).getText().toString());
        assertEquals(activity.getString(R.string.string_greetings),
                ((TextView) list.getChildAt(3).findViewById(R.id.id_conv_name_tv)).getText().toString());
        // Entry 1 of the loaded list is the greetings folder, which carries the fixed greeting id.
        assertEquals(ConvListApi.GREETING_CONV_ID, ConvListApi.loadRecentOnlineConvs().get(1).getConvId());

        // the title follows the socket: connected shows the tab's name, a lost server "disconnected"
        Toolbar toolbar = (Toolbar) chatsTab.findViewById(R.id.id_toolbar);
        assertEquals(activity.getString(R.string.main_tab_Chats), toolbar.getTitle().toString());
        // Closing the server drops the connection, and the title must switch to the disconnected
        // text within the deadline.
        server.close();
        end = System.currentTimeMillis() + 30000;
        while (!activity.getString(R.string.conv_disconnect).equals(toolbar.getTitle().toString())
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(activity.getString(R.string.conv_disconnect), toolbar.getTitle().toString());
    }

    @Test
    public void ignoreAllClearsEveryUnreadCount() throws Exception {
        // Unread counts 2 + 5 give the "7" on the chat badge. The three likes give "3" on the feed
        // badge.
        saveConv(2002, ConvType.SINGLE, 2, 300);
        saveConv(2004, ConvType.SINGLE, 5, 100);
        NoticePref.saveNoticeCount(MDUpdateTipType.TIP_NEW_LIKE, 3);
        MDMainActivity activity = openChats();
        assertEquals("7", ((TextView) activity.findViewById(R.id.id_main_tab_chat_count)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.id_main_tab_feed_count)).getText().toString());

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.id_toolbar);
        // Runs the ignore item as if it were chosen from the toolbar menu.
        toolbar.getMenu().performIdentifierAction(R.id.id_menu_ignore_msg, 0);
        long end = System.currentTimeMillis() + 30000;
        // The toast marks the end of the ignore request. One more idle then runs the UI updates
        // posted with it.
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, NewMessageService.getInstance().getConvHasUnread());
        // The backend saw exactly one ignore request.
        assertEquals(1, backend.state.chatIgnores);
        assertEquals(View.GONE, activity.findViewById(R.id.id_main_tab_chat_count).getVisibility());
        // The ignore action also clears the feed notices, so both badges are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.id_main_tab_feed_count).getVisibility());
    }
}
