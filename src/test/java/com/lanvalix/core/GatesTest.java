/*
 * Checks the gates that the logged-in user passes through: greeting quota, avatar-review prompt,
 * account status, secret feed strategy and profile completion score. setUp resets the current-user
 * state and installs a female user 1001 with the avatar that the first test's comment calls the
 * default one. It also starts a TestScreen, where the gates show their dialogs. Tests change the
 * user and store the change through update before calling a gate, so the gates see it. Dialog
 * texts are read and dismissed by lastDialogMessage, and toast texts are read from the toast
 * shadow.
 */
package com.lanvalix.core;

import android.app.Dialog;
import android.widget.TextView;

import com.lanvalix.common.json.JsonWrapper;
import com.lanvalix.data.store.UserInfoStore;
import com.lanvalix.model.pref.extend.MeExtendPref;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.service.NewMessageService;
import com.lanvalix.model.service.RelationService;
import com.lanvalix.model.vo.message.ConvType;
import com.lanvalix.model.vo.newmsg.MsgEntity;
import com.lanvalix.model.vo.relation.RelationType;
import com.lanvalix.model.vo.relation.RelationVO;
import com.lanvalix.model.vo.user.Gendar;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.sys.gate.ConvAvatarGuard;
import com.lanvalix.sys.gate.InteractionQuotaGate;
import com.lanvalix.sys.gate.ProfileCompletionHelper;
import com.lanvalix.sys.gate.SecretFeedStrategy;
import com.lanvalix.sys.gate.UserStatusHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The gates on the logged-in user: daily greetings, follow limits, avatar review, bans, secret
 * feeds and profile completion.
 */
@RunWith(RobolectricTestRunner.class)
public class GatesTest {

    private BaseActivityTest.TestScreen screen;
    private UserInfo me;

    @Before
    public void setUp() {
        // Both the current user and the cached user info are cleared, so no earlier user's fields
        // reach the gates.
        MeService.clear();
        UserInfoStore.clearCache();
        me = new UserInfo();
        me.setUid(1001);
        me.setAvatar("1000000000");
        me.setGendar(Gendar.Female);
        MeService.setThisUser(me);
        // The gates need an activity to host their refusal dialogs.
        screen = Robolectric.buildActivity(BaseActivityTest.TestScreen.class).setup().get();
    }

    private void update(UserInfo user) {
        // The true flag is passed along with the save. Without the save, the gates would still
        // read the stored copy, not this object.
        UserInfoStore.saveUserInfo(user, true);
    }

    private static String lastDialogMessage() {
        // This throws if no dialog was shown, so a call to it also asserts that one appeared.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        // Dismissing the dialog keeps it from staying open after the read.
        dialog.dismiss();
        return message.getText().toString();
    }

    @Test
    public void greetingsAreCountedPerDayByGradeAndVip() {
        // the default avatar refuses without spending the quota
        assertFalse(InteractionQuotaGate.canSayHi(screen, 2001));
        assertEquals("Upload a photo of yourself as avatar first", lastDialogMessage());

        me.setAvatar("f1");
        update(me);
        MeExtendPref.setUserGrade(1);
        // At grade 1, five greetings pass and the sixth is refused.
        for (int i = 0; i < 5; i++) {
            assertTrue(InteractionQuotaGate.canSayHi(screen, 2001 + i));
        }
        assertFalse(InteractionQuotaGate.canSayHi(screen, 2010));
        assertEquals("Raise your grade to do more (limit 201)", lastDialogMessage());
        // refusals take nothing: a normal grade has 15 greetings left
        MeExtendPref.setUserGrade(3);
        // Five greetings are already used at grade 1, and 15 more pass here. The sixteenth is
        // refused, so grade 3 allows 20 a day in total.
        for (int i = 0; i < 15; i++) {
            assertTrue(InteractionQuotaGate.canSayHi(screen, 3001 + i));
        }
        assertFalse(InteractionQuotaGate.canSayHi(screen, 3100));
        assertEquals("VIPs can greet 50 people a day", lastDialogMessage());

        // friends and open conversations pass without counting
        RelationService.setRelationVO(new RelationVO(4001, RelationType.FRIEND));
        // User 4001 is a friend and passes, though the daily count is used up.
        assertTrue(InteractionQuotaGate.canSayHi(screen, 4001));
        MsgEntity msg = new MsgEntity();
        msg.msgId = "m";
        // This creates an open conversation with 4002, so the greeting counts as a reply.
        NewMessageService.getInstance().updateChildTop(ConvType.SINGLE, 4002, msg, "test");
        assertTrue(InteractionQuotaGate.canSayHi(screen, 4002));

        me.setVipLevel(250);
        update(me);
        // With the VIP level set, a greeting passes again past the normal grade's 20.
        assertTrue(InteractionQuotaGate.canSayHi(screen, 5001));
    }

    @Test
    public void wealthPromptOnlyWhenEveryAvatarIsUnderReview() {
        // This avatar is not in the first no-face list, so not every avatar is under review yet.
        me.setAvatar("c");
        update(me);
        // stored as List.toString(), read back leniently
        MeExtendPref.setPhotoWall(Arrays.asList("a", "b"));
        MeExtendPref.setPhotoWallNoFace(Arrays.asList("a", "b"));
        assertEquals(Arrays.asList("a", "b"), MeExtendPref.getPhotoWall());
        assertFalse(ConvAvatarGuard.showWealthPromptIfNeeded(screen));
        assertTrue(ConvAvatarGuard.areAllAvatarsVerified());

        MeExtendPref.setPhotoWallNoFace(Arrays.asList("a", "b", "c"));
        // Once the avatar "c" joins the no-face list, every avatar is under review and the prompt
        // is shown.
        assertTrue(ConvAvatarGuard.showWealthPromptIfNeeded(screen));
        assertEquals("Your photos are being reviewed. Please wait or upload another one.", lastDialogMessage());
        MeExtendPref.setWealthScore(5);
        // A wealth score above 0 suppresses the prompt even while every avatar is under review.
        assertFalse(ConvAvatarGuard.showWealthPromptIfNeeded(screen));
    }

    @Test
    public void limitedAndBannedUsersAreStoppedWithATip() {
        // Status 0 is the default and shows no tip.
        assertFalse(UserStatusHelper.showRestrictionTipIfNeeded());
        MeExtendPref.setStatus(1);
        assertTrue(UserStatusHelper.showRestrictionTipIfNeeded());
        assertEquals("Your account is limited for now", ShadowToast.getTextOfLatestToast());
        // Status 1 limits the account, but only status 2 counts as banned.
        assertFalse(UserStatusHelper.isBanned());
        MeExtendPref.setStatus(2);
        assertTrue(UserStatusHelper.showRestrictionTipIfNeeded());
        assertEquals("Your account is banned", ShadowToast.getTextOfLatestToast());
        assertTrue(UserStatusHelper.isBanned());
    }

    @Test
    public void secretFeedsFollowTheStoredStrategy() {
        SecretFeedStrategy.saveStrategy(new JsonWrapper("{\"price\":[0,10,0,20],\"pubLimit\":2,\"gradeLimit\":3}"));
        // Zero entries in the price array are dropped, so [0,10,0,20] gives [10,20].
        assertEquals(Arrays.asList(10, 20), SecretFeedStrategy.getPrices());
        assertTrue(SecretFeedStrategy.canViewSecretFeed());
        // The grade limit is 3 and the user's grade is 0, because this test never set a grade.
        assertFalse(SecretFeedStrategy.isGradeAllowed());
        assertEquals("Ladies can post secret moments that others pay to see", SecretFeedStrategy.getFeedTip());
        assertEquals("Secret moments need grade 3. Your grade is 0.", SecretFeedStrategy.getGradeLimitDesc());

        me.setGendar(Gendar.Male);
        update(me);
        // The same strategy denies viewing once the user is male.
        assertFalse(SecretFeedStrategy.canViewSecretFeed());
    }

    @Test
    public void profileCompletionAddsUpWhatTheUserFilledIn() {
        // An empty profile still scores 30.
        assertEquals(30, ProfileCompletionHelper.getProfileCompletionScore());
        assertEquals("30%", ProfileCompletionHelper.getProfileCompletionLabel());

        me.setAvatar("f1");
        me.setDescription("hello");
        update(me);
        com.lanvalix.model.pref.data.UserPref.savePhotoFaceDetectFid("f1");
        MeExtendPref.setUserLabels("[7, 9]");
        // Four additions raise the score from 30 to 65. At that score no label is returned.
        assertEquals(30 + 10 + 10 + 5 + 10, ProfileCompletionHelper.getProfileCompletionScore());
        assertNull(ProfileCompletionHelper.getProfileCompletionLabel());
    }
}
