/*
 * Stacks three children in a frame: the avatar filling it, a decoration image of the same size
 * over it, and the sign mark at the bottom end corner, hidden at first. setAvatarRes,
 * setDecoration and setFrame all write to the one decoration layer, so the last call decides what
 * it shows.
 */
package com.lanvalix.live.widget.levelprivilege;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanvalix.image.loader.ImageLoader;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.model.image.ImageSourceType;
import com.lanvalix.model.vo.goods.Title;

import lib.basement.R;

/**
 * An avatar with its privilege decoration: a privilege's frame, or a frame for noble users, and the
 * signed-presenter mark.
 */
public class DecorateAvatarImageView extends FrameLayout {

    private final MicoImageView avatarView;
    private final MicoImageView decorationView;
    private final ImageView signVjView;

    public DecorateAvatarImageView(Context context) {
        this(context, null);
    }

    public DecorateAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        avatarView = new MicoImageView(context);
        decorationView = new MicoImageView(context);
        signVjView = new ImageView(context);
        signVjView.setImageResource(R.drawable.ic_live_sign_vj);
        signVjView.setVisibility(View.GONE);
        // The order of addView sets the drawing order, so each later child draws over the avatar.
        addView(avatarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(decorationView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(signVjView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public MicoImageView getAvatarMiv() {
        return avatarView;
    }

    /**
     * A bundled avatar and decoration (0: none).
     */
    public void setAvatarRes(int avatarRes, int decorationRes) {
        ImageLoader.setDrawableRes(avatarView, avatarRes);
        // A decorationRes of 0 clears the decoration layer.
        decorationView.setImageResource(decorationRes);
    }

    public void setDecoration(Title title) {
        // Any title other than null or Civilians gets the noble frame; those two clear the layer,
        // which also removes any frame set before.
        decorationView.setImageResource(title != null && title != Title.Civilians ? R.drawable.bg_avatar_noble_frame : 0);
    }

    /**
     * A privilege's frame image over the avatar.
     */
    public void setFrame(String frameFid) {
        // The frame is loaded as a mid-size avatar image.
        ImageLoader2.loadImageWithType(frameFid, ImageSourceType.AVATAR_MID, decorationView);
    }

    public void setSignVj(boolean signVj) {
        // GONE also removes the mark from layout.
        signVjView.setVisibility(signVj ? View.VISIBLE : View.GONE);
    }
}
