/*
 * Checks the static helpers that fill user rows. UserViewBinder writes name, age, gender,
 * distance, online, VIP and level into plain views. AvatarLoader attaches click listeners that
 * start the image browser or the profile screen. Views are created directly on a bare activity
 * instead of being inflated from a row layout. MeService is cleared before and after each test,
 * because the distance binding consults the signed-in user and their location privacy.
 */
package com.lanvalix.md.user.display;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvalix.BaseActivity;
import com.lanvalix.data.user.model.MDNearbyUser;
import com.lanvalix.md.image.ui.MDImageBrowserActivity;
import com.lanvalix.md.base.ui.MDBaseActivity;
import com.lanvalix.md.user.action.ShareFeedAction;
import com.lanvalix.md.user.action.UserActionsBase;
import com.lanvalix.md.user.ui.MDProfileActivity;
import com.lanvalix.md.user.ui.MDProfileViewType;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.location.LocationPrivacyType;
import com.lanvalix.model.vo.user.Gendar;
import com.lanvalix.model.vo.user.UserInfo;
import com.lanvalix.sys.bigdata.ProfileSourceType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import widget.md.view.main.UserLevelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserRowsTest {

    /**
     * Host activity whose context builds every view, and whose started Intents the picture test
     * reads back.
     */
    private Activity activity;

    @Before
    public void setUp() {
        MeService.clear();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Clearing again after the test keeps a signed-in user and privacy setting from reaching
        // later tests.
        MeService.clear();
    }

    @Test
    public void rowIsBoundFromTheUser() {
        UserInfo lisa = user(7L, "Lisa", Gendar.Female, 23);
        lisa.setVipLevel(2);
        lisa.setOnline(true);
        lisa.setUserGrade(12);
        // A distance of 2.44 is bound as "2.4 km", with one decimal place.
        MDNearbyUser nearbyUser = new MDNearbyUser(lisa, 2.44D, System.currentTimeMillis());
        TextView name = new TextView(activity);
        View genderAge = new View(activity);
        TextView age = new TextView(activity);
        TextView distance = new TextView(activity);
        View online = new View(activity);
        View vip = new View(activity);

        UserViewBinder.setUserName(lisa, name);
        UserViewBinder.setGenderAge(lisa.getGendar(), genderAge, lisa.getAge(), age);
        UserViewBinder.bindNearbyDistance(nearbyUser, distance);
        UserViewBinder.setOnlineVisible(online, lisa);
        UserViewBinder.setGradeVisible(lisa.getVipLevel(), vip);

        assertEquals("Lisa", name.getText().toString());
        assertEquals("23", age.getText().toString());
        // A female user leaves the gender view unselected.
        assertFalse(genderAge.isSelected());
        assertEquals("2.4 km", distance.getText().toString());
        assertEquals(View.VISIBLE, online.getVisibility());
        assertEquals(View.VISIBLE, vip.getVisibility());

        TextView levelNum = new TextView(activity);
        TextView levelText = new TextView(activity);
        UserLevelView levelView = new UserLevelView(activity);
        // The 15 passed here does not show. The level number comes from the user's grade 12 as
        // "Lv.12", and for another user's female profile the caption reads "Her charm level".
        UserViewBinder.bindUserLevel(lisa, 15, new View(activity), levelNum, levelText, levelView,
                new ImageView(activity), new View(activity), MDProfileViewType.OTHER);
        assertEquals("Lv.12", levelNum.getText().toString());
        assertEquals("Her charm level", levelText.getText().toString());
        assertNotNull(levelView.getDrawable());
    }

    @Test
    public void myDistanceIsHiddenWhenPrivate() {
        UserInfo me = user(1L, "Me", Gendar.Male, 30);
        MeService.setThisUser(me);
        // With PRIVATE privacy, the signed-in user's own distance shows "Invisible". Another user
        // at the same 0.05 shows "< 0.1 km", so the setting hides only the signed-in user's own
        // distance.
        MeService.setLocationPrivacyType(LocationPrivacyType.PRIVATE);
        TextView distance = new TextView(activity);
        UserViewBinder.bindNearbyDistance(new MDNearbyUser(me, 0.05D, 0L), distance);
        assertEquals("Invisible", distance.getText().toString());
        // someone else close by
        UserViewBinder.bindNearbyDistance(new MDNearbyUser(user(2L, "B", Gendar.Male, 20), 0.05D, 0L), distance);
        assertEquals("< 0.1 km", distance.getText().toString());
    }

    @Test
    public void pictureClickShowsThePictures() {
        View picture = new View(activity);
        // Clicking the picture opens MDImageBrowserActivity with the whole list as "fids" and the
        // clicked entry as "fidCurrent".
        AvatarLoader.setPicClickListener(picture, Arrays.asList("a", "b"), "b",
                new ShareFeedAction((BaseActivity) activity), "user_profile");
        picture.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MDImageBrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Arrays.asList("a", "b"), started.getStringArrayListExtra("fids"));
        assertEquals("b", started.getStringExtra("fidCurrent"));
    }

    @Test
    public void userClickOpensTheProfile() {
        // Unlike the other tests, profile clicks use an MDBaseActivity host for UserActionsBase.
        MDBaseActivity host = Robolectric.buildActivity(MDBaseActivity.class).setup().get();
        UserActionsBase actions = new UserActionsBase(host);
        View row = new View(host);
        // The source type is passed on by name, so NEARBY_LIST arrives as the "source" extra next
        // to uid 7.
        AvatarLoader.setUserClick(row, 7L, actions.profileAction, ProfileSourceType.NEARBY_LIST);
        row.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(MDProfileActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7L, started.getLongExtra("uid", 0L));
        assertEquals("NEARBY_LIST", started.getStringExtra("source"));
        // a row without a user opens nothing
        AvatarLoader.setUserClick(row, 0L, actions.profileAction, null);
        row.performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /**
     * Builds a UserInfo with only uid, name, gender and age set; everything else keeps its
     * default.
     */
    static UserInfo user(long uid, String name, Gendar gendar, int age) {
        UserInfo user = new UserInfo();
        user.setUid(uid);
        user.setDisplayName(name);
        user.setGendar(gendar);
        user.setAge(age);
        return user;
    }
}
