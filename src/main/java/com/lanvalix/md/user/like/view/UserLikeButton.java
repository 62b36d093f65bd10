package com.lanvalix.md.user.like.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lanvalix.R;

import widget.like.LikeButton;

/**
 * The profile's like button in its three states: not liked (a tap likes, or likes back), liked,
 * and matched (we like each other). Only the not-liked state takes taps.
 */
public class UserLikeButton extends LikeButton {

    public UserLikeButton(Context context) {
        super(context);
    }

    public UserLikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A tap likes: the button reads liked at once (a failed like turns it back).
     */
    @Override
    public void onClick(View v) {
        if (isEnabled()) {
            super.onClick(v);
            showLike();
        }
    }

    public void showUnlike() {
        show(R.string.profile_like, R.drawable.bg_profile_like_unlike, true);
    }

    public void showLike() {
        show(R.string.profile_liked, R.drawable.bg_profile_like_liked, false);
    }

    public void showMatched() {
        show(R.string.profile_like_matched, R.drawable.bg_profile_like_matched, false);
    }

    private void show(int textId, int backgroundId, boolean enabled) {
        setText(textId);
        setBackgroundResource(backgroundId);
        setEnabled(enabled);
    }
}
