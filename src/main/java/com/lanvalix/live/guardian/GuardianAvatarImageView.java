/*
 * A frame that draws the guard's ring as its background and fills the rest with an avatar image
 * view.
 */
package com.lanvalix.live.guardian;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lanvalix.image.widget.MicoImageView;

import lib.basement.R;

/**
 * The avatar of a presenter's guard, inside the guard's ring.
 */
public class GuardianAvatarImageView extends FrameLayout {

    private final MicoImageView avatarView;

    public GuardianAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.bg_live_guardian_ring);
        // Padding by the ring's width on every side keeps the avatar inside the ring rather than
        // over it.
        int ring = getResources().getDimensionPixelSize(R.dimen.live_guardian_ring);
        setPadding(ring, ring, ring, ring);
        avatarView = new MicoImageView(context);
        addView(avatarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Callers load the avatar straight into this inner view.
     */
    public MicoImageView getAvatarCiv() {
        return avatarView;
    }
}
