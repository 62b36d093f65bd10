/*
 * Drives the filter screen under Robolectric and checks what its confirm button stores and posts.
 * Each test opens the screen through the navigator from a running main screen, taps its choices,
 * then reads the nearby filter from MeService and the FilterChangedEvent caught on the app's event
 * bus. A subscriber is registered before each test and unregistered after it, and JUnit builds a
 * new test instance per method, so the event list always starts empty.
 */
package com.lanvalix.md.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;

import com.lanvalix.R;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.md.base.event.FilterChangedEvent;
import com.lanvalix.md.base.navigation.FilterNavigator;
import com.lanvalix.md.main.nearby.ui.MDMainFilterActivity;
import com.lanvalix.md.main.ui.MDMainActivity;
import com.lanvalix.model.service.MeService;
import com.lanvalix.model.vo.filter.AgeFilter;
import com.lanvalix.model.vo.filter.NearbyFilter;
import com.lanvalix.model.vo.filter.TimeFilter;
import com.lanvalix.model.vo.user.Gendar;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MDMainFilterActivityTest {

    /**
     * Filled by the collector below, so its size tells how many FilterChangedEvents the screen
     * posted during one test.
     */
    private final List<FilterChangedEvent> events = new ArrayList<>();
    private final Object collector = new Object() {
        @Subscribe
        public void onFilter(FilterChangedEvent event) {
            events.add(event);
        }
    };

    @Before
    public void register() {
        // Registering before the screen opens means the post made on confirm is caught.
        EventBus.register(collector);
    }

    @After
    public void unregister() {
        // Without this, a collector from an earlier test would stay on the bus and could keep
        // receiving events.
        EventBus.unregister(collector);
    }

    /**
     * The navigator is called with a real main activity, so the started intent carries whatever
     * extras startFilter sets for withTime, and the filter screen is built from that same intent.
     */
    private MDMainFilterActivity openFilter(boolean withTime) {
        MDMainActivity main = Robolectric.buildActivity(MDMainActivity.class).setup().get();
        FilterNavigator.startFilter(main, withTime);
        // Robolectric records the intent instead of launching it; this returns the one startFilter
        // produced.
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(MDMainFilterActivity.class, started).setup().get();
    }

    /**
     * A click, then the main looper runs (the bound clicks take one click per frame).
     */
    private static void tap(MDMainFilterActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the main-looper tasks the click queued, so its effect has landed before the
        // next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmSavesTheFilterAndPostsWhatChanged() {
        // withTime true keeps the time rows visible, so the one-hour choice below can be tapped.
        MDMainFilterActivity filter = openFilter(true);
        tap(filter, R.id.id_gender_female);
        tap(filter, R.id.id_time_1h);
        ((AppCompatSpinner) filter.findViewById(R.id.spinner_age)).setSelection(2);
        tap(filter, R.id.id_filter_confirm_ll);

        NearbyFilter saved = MeService.getNearbyFilter();
        assertEquals(Gendar.Female, saved.gendar);
        assertEquals(TimeFilter.LESS_THAN_ONE_HOUR, saved.timeFilter);
        assertEquals(AgeFilter.AGE_BETWEEN_25_30, saved.ageFilter);
        // Three choices changed, but confirm posts a single event.
        assertEquals(1, events.size());
        assertTrue(events.get(0).getPeopleFilter());
        assertTrue(events.get(0).shouldApply());
        assertTrue(filter.isFinishing());
    }

    @Test
    public void unchangedFilterIsPostedWithoutChangesAndTimeRowsHideWithoutFlag() {
        // Without the flag, the time rows and the age spinner are both hidden.
        MDMainFilterActivity filter = openFilter(false);
        assertEquals(View.GONE, filter.findViewById(R.id.id_filter_time_view).getVisibility());
        assertEquals(View.GONE, filter.findViewById(R.id.spinner_age).getVisibility());
        // the age spinner starts on "all", the last position of R.array.filter_age
        assertEquals(4, ((AppCompatSpinner) filter.findViewById(R.id.spinner_age)).getSelectedItemPosition());

        // Confirming with nothing changed still posts one event, but with both flags false.
        tap(filter, R.id.id_filter_confirm_ll);

        assertEquals(1, events.size());
        assertFalse(events.get(0).getPeopleFilter());
        assertFalse(events.get(0).shouldApply());
    }
}
