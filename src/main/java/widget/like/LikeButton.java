/*
 * Text view that listens to its own clicks and passes them to an OnLikeListener only while
 * enabled, and plays a scale pop whose end is reported to the same listener.
 */
package widget.like;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * A like button: a tap (while enabled) goes to the OnLikeListener, and startAnimation plays a
 * short pop, telling the listener when it ends.
 */
public class LikeButton extends AppCompatTextView implements View.OnClickListener {

    public interface OnLikeListener {
        void onLikeClicked(LikeButton likeButton);

        void onLikeAnimationEnd(LikeButton likeButton);
    }

    private OnLikeListener likeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is its own click listener; another listener set later replaces this one, and
        // the like callback then stops.
        setOnClickListener(this);
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    @Override
    public void onClick(View v) {
        if (isEnabled() && likeListener != null) {
            likeListener.onLikeClicked(this);
        }
    }

    public void startAnimation() {
        // Grows to 1.3 times its size around the centre over 300 ms, then repeats once in reverse,
        // so the pop lasts 600 ms before onAnimationEnd runs.
        ScaleAnimation animation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(1);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                if (likeListener != null) {
                    likeListener.onLikeAnimationEnd(LikeButton.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        // Calls View.startAnimation(Animation), not this no-argument method.
        startAnimation(animation);
    }
}
