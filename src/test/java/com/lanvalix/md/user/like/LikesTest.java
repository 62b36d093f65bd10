/*
 * Drives the like lists against the test backend held by ProfileTestBase. Each test seeds likes or
 * relations in backend.state, opens a list screen and waits for its first row with awaitRow. It
 * then taps a control on that row and either waits until backend.state reflects the tap or checks
 * whether the row's control is enabled. awaitRow and the idleUntil checks repeat until their
 * condition holds, so the asserts after them see bound rows and written state.
 */
package com.lanvalix.md.user.like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvalix.R;
import com.lanvalix.data.model.LikedUserInfo;
import com.lanvalix.md.user.ProfileTestBase;
import com.lanvalix.start.AppStarter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import backend.BackendState;

public class LikesTest extends ProfileTestBase {

    /**
     * The first row of the list once it is there.
     */
    private static View awaitRow(final RecyclerView list) throws Exception {
        // Each check measures and lays out the list at 720x1280 first, since a RecyclerView only
        // creates its child rows during layout. A row counts as ready once it holds
        // id_item_content_layout, not merely once a child exists.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.measure(0, 0);
                list.layout(0, 0, 720, 1280);
                return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.id_item_content_layout) != null;
            }
        });
        // Calling this again after a change lays the list out anew, which is how the last assert
        // in likedMeTabLikesBack sees the redrawn row.
        return list.getChildAt(0);
    }

    @Test
    public void likedMeTabLikesBack() throws Exception {
        // Only ANN likes ME, so ANN's row on the liked-me page (pageIndex 0) offers a like back.
        backend.state.like(ANN, ME);
        UserLikedActivity activity = Robolectric.buildActivity(UserLikedActivity.class,
                new Intent().putExtra("pageIndex", 0)).setup().get();
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(page instanceof LikedFollowerList);
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.id_recycler_view);
        View row = awaitRow(list);
        assertEquals("ann", ((TextView) row.findViewById(R.id.id_user_name_tv)).getText().toString());

        View likeBack = row.findViewById(R.id.id_liked_direction_iv);
        assertTrue(likeBack.isEnabled());
        likeBack.performClick();
        // The like back is sent asynchronously, so the test waits until backend.state records ME
        // liking ANN before reading the row's tag.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.state.likes(ME, ANN);
            }
        });
        assertEquals(3, ((LikedUserInfo) likeBack.getTag()).getRelationType());
        // the row now shows we like each other, and no longer takes a like back
        assertFalse(awaitRow(list).findViewById(R.id.id_liked_direction_iv).isEnabled());
    }

    @Test
    public void mutualLikesFollow() throws Exception {
        backend.state.like(ANN, ME);
        // Both likes are seeded so that ANN is listed by LikedTogetherActivity.
        backend.state.like(ME, ANN);
        LikedTogetherActivity activity = Robolectric.buildActivity(LikedTogetherActivity.class).setup().get();
        View row = awaitRow((RecyclerView) activity.findViewById(R.id.id_recycler_view));
        row.findViewById(R.id.iv_follow).performClick();
        // The follow tap counts as done once the backend holds FAVORITE from ME to ANN.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.state.relationOf(ME, ANN) == BackendState.FAVORITE;
            }
        });
    }

    @Test
    public void aFriendShowsFollowedInMutualLikesAfterAStart() throws Exception {
        backend.state.like(ANN, ME);
        backend.state.like(ME, ANN);
        // The relation is FAVORITE in both directions before the start, so the follow button on
        // ANN's row is expected to come up disabled.
        backend.state.setRelation(ME, ANN, BackendState.FAVORITE);
        backend.state.setRelation(ANN, ME, BackendState.FAVORITE);
        // logged in: the start loads my relations
        new AppStarter(null).start(AppStarter.launcherIntent(), 3000);
        LikedTogetherActivity activity = Robolectric.buildActivity(LikedTogetherActivity.class).setup().get();
        View row = awaitRow((RecyclerView) activity.findViewById(R.id.id_recycler_view));
        assertFalse(row.findViewById(R.id.iv_follow).isEnabled());
    }
}
