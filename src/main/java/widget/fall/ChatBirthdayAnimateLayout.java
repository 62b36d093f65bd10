package widget.fall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanvalix.R;

import java.util.Random;

/**
 * The birthday greeting in a chat: cakes falling from the top to the bottom of the layout.
 */
public class ChatBirthdayAnimateLayout extends FrameLayout {

    private static final int CAKES = 12;
    private static final long FALL_MILLIS = 2500;

    private final Random random = new Random();

    public ChatBirthdayAnimateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each cake starts at a random place along the top, a little after the one before, and is
     * taken away once it has fallen.
     */
    public void playAnimation() {
        int size = getResources().getDimensionPixelSize(R.dimen.birthday_cake_size);
        for (int i = 0; i < CAKES; i++) {
            final ImageView cake = new ImageView(getContext());
            cake.setImageResource(R.drawable.ic_birthday_cake);
            addView(cake, new LayoutParams(size, size));
            cake.setTranslationX(random.nextInt(Math.max(1, getWidth() - size)));
            cake.setTranslationY(-size);
            cake.animate().translationY(getHeight()).setStartDelay(i * FALL_MILLIS / CAKES).setDuration(FALL_MILLIS)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            removeView(cake);
                        }
                    });
        }
    }
}
