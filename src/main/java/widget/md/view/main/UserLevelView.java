/*
 * Image view that shows a level badge drawable, created on the first setUserLevel and reused
 * afterwards.
 */
package widget.md.view.main;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.lanvalix.live.widget.LevelBadgeDrawable;

/**
 * A user's level as a badge: the level's icon with the number on it (LevelBadgeDrawable).
 */
public class UserLevelView extends AppCompatImageView {

    private static final int TYPE_USER = 3;

    private LevelBadgeDrawable badge;

    public UserLevelView(Context context) {
        super(context);
    }

    public UserLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUserLevel(int level) {
        // The drawable is made once with the user badge type; later levels update it in place
        // instead of replacing the image.
        if (badge == null) {
            badge = new LevelBadgeDrawable(getContext(), TYPE_USER, level);
            setImageDrawable(badge);
        } else {
            badge.setBadgeLevel(level);
        }
    }
}
