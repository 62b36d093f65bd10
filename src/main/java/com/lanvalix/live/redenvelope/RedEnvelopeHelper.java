/*
 * Shows a room's waiting red envelope count on the entrance view, driven by EntranceResult events
 * from the event bus. A result counts only between loadRedEnvelopeInfo and reset, and only when it
 * carries this page's tag and succeeded. The constructor registers the helper on the bus, so
 * release must be called to unregister it.
 */
package com.lanvalix.live.redenvelope;

import android.widget.TextView;

import com.lanvalix.data.event.EventBus;
import com.lanvalix.live.redenvelope.request.RedEnvelopeRequests;
import com.squareup.otto.Subscribe;

import widget.ui.view.utils.ViewVisibleUtils;

/**
 * A room's red envelope entrance: once the room's red envelopes are on (loadRedEnvelopeInfo), the
 * entrance shows how many wait, when some do.
 */
public class RedEnvelopeHelper {

    private final Object pageTag;
    private final TextView entranceView;
    private boolean enabled;

    public RedEnvelopeHelper(Object pageTag, TextView entranceView) {
        this.pageTag = pageTag;
        this.entranceView = entranceView;
        EventBus.register(this);
    }

    public void loadRedEnvelopeInfo() {
        enabled = true;
    }

    @Subscribe
    public void onEntrance(RedEnvelopeRequests.EntranceResult result) {
        if (enabled && result.isSenderEqualTo(pageTag) && result.flag) {
            entranceView.setText(String.valueOf(result.count));
            // A count of 0 hides the entrance, while its text is still updated to 0.
            ViewVisibleUtils.setVisibleGone(entranceView, result.count > 0);
        }
    }

    public void reset() {
        enabled = false;
        ViewVisibleUtils.setVisibleGone(entranceView, false);
    }

    public void release() {
        EventBus.unregister(this);
    }
}
