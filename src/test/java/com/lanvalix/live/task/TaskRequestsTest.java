/*
 * Tests task and coin-relief requests sent through TaskRequests to the socket server from
 * SocketTestBase; each request waits for its handler's result event. One test takes a send-gift
 * task from listing, through a refused early claim and a progress report, to a paid claim and a
 * refused repeat claim. The other takes the single daily relief grant, checks that the quota is
 * used up, and has a second request refused while the stored balance stays put.
 */
package com.lanvalix.live.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvalix.live.task.request.TaskRequests;
import com.lanvalix.live.task.response.BrokeSuccourHandler;
import com.lanvalix.live.task.response.DailyQuotaHandler;
import com.lanvalix.live.task.response.TaskAwardHandler;
import com.lanvalix.live.task.response.TaskListHandler;
import com.lanvalix.live.task.response.TaskProgressHandler;
import com.lanvalix.md.base.ui.coin.GameCoinRefreshHelper;
import com.lanvalix.micosocket.SocketTestBase;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.vo.task.TaskId;
import com.lanvalix.model.vo.task.TaskItem;
import com.lanvalix.server.SocketServer;

import org.junit.Test;

public class TaskRequestsTest extends SocketTestBase {

    private static final int GIFT = TaskId.SendGift.code;

    @Test
    public void taskListThenClaimAnAward() throws Exception {
        // A send-gift task with completeVar 3 whose claim credits 50 game coins, as the assertions
        // below check.
        server.addTask(GIFT, 3, 50, 0, 10);
        TaskRequests.requestTaskList("tasks", 1);
        TaskListHandler.TaskListResult list = await(TaskListHandler.TaskListResult.class);
        assertTrue(list.isSenderEqualTo("tasks"));
        TaskItem item = list.response.elements.get(0);
        assertEquals(GIFT, item.taskId);
        assertEquals(3, item.completeVar);
        assertFalse(item.awarded);

        // Claiming before any progress is refused with RET_TASK_NOT_DONE.
        TaskRequests.requestTaskAward("tasks", 1, GIFT, 1, false);
        assertEquals(SocketServer.RET_TASK_NOT_DONE, await(TaskAwardHandler.TaskAwardResult.class).response.rspHead.code);

        // A report of 5 against a target of 3 comes back as progress 3.
        TaskRequests.reportTaskProgress("tasks", 1, GIFT, 5);
        TaskProgressHandler.TaskProgressResult progress = await(TaskProgressHandler.TaskProgressResult.class);
        assertEquals(GIFT, progress.taskId);
        assertEquals(3, progress.response.elements.get(0).progress);

        // Unlike the early claim, this one passes true. It succeeds, marks the task claimed and
        // awarded, and credits 50 game coins on the server.
        TaskRequests.requestTaskAward("tasks", 1, GIFT, 1, true);
        TaskAwardHandler.TaskAwardResult award = await(TaskAwardHandler.TaskAwardResult.class);
        assertTrue(award.response.rspHead.isSuccess());
        assertTrue(award.claimed);
        assertTrue(award.response.elements.get(0).awarded);
        assertEquals(50, server.user(ME).gameCoins);

        // Claiming the same task again is refused with RET_TASK_AWARDED.
        TaskRequests.requestTaskAward("tasks", 1, GIFT, 1, true);
        assertEquals(SocketServer.RET_TASK_AWARDED, await(TaskAwardHandler.TaskAwardResult.class).response.rspHead.code);
    }

    @Test
    public void brokeSuccourWhileTheDailyQuotaLasts() throws Exception {
        // One relief a day. With 10 game coins the grant brings the balance to 510 in both the
        // reply and the stored value, a grant of 500.
        server.succourPerDay = 1;
        server.user(ME).gameCoins = 10;
        TaskRequests.requestBrokeSuccour("coins");
        BrokeSuccourHandler.BrokeSuccourResult grant = await(BrokeSuccourHandler.BrokeSuccourResult.class);
        assertEquals(510, grant.response.balance);
        assertEquals(510, MeExtendPref.getGameCoin());
        // The grant also raises a game-coin refresh event, consumed here before the quota request.
        await(GameCoinRefreshHelper.GameCoinRefreshEvent.class);

        TaskRequests.requestDailyQuota("coins");
        assertEquals(0, await(DailyQuotaHandler.DailyQuotaResult.class).response.brokeSuccourLeftCnt);

        // With zero coins and the day's quota used up, the request is refused and the stored
        // balance stays at 510.
        server.user(ME).gameCoins = 0;
        TaskRequests.requestBrokeSuccour("coins");
        BrokeSuccourHandler.BrokeSuccourResult refused = await(BrokeSuccourHandler.BrokeSuccourResult.class);
        assertEquals(SocketServer.RET_NO_SUCCOUR, refused.response.rspHead.code);
        assertEquals(510, MeExtendPref.getGameCoin());
    }
}
