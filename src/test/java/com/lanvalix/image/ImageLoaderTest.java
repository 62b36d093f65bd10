/*
 * Tests ImageLoader2 against a local backend server whose files map holds small generated PNGs,
 * keyed by file id with an optional size query. Each test attaches a MicoImageView to a
 * Robolectric activity and starts a load. It pumps the main looper through waitFor until the view
 * holds an image, then samples one pixel by drawing the view twice around a one-second idle. The
 * colour shows which copy was served: red for the sized copy of 7 and for 42, light grey for a
 * failed load, and a red-blue mix for the blurred two-colour copy of 9.
 */
package com.lanvalix.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.TextView;

import backend.BackendServer;
import com.lanvalix.constants.ServerConfig;
import com.lanvalix.image.loader.ImageLoader2;
import com.lanvalix.image.utils.DisplayOptions;
import com.lanvalix.image.widget.MicoImageView;
import com.lanvalix.live.widget.WrappedBitmapDrawable;
import com.lanvalix.model.image.ImageSourceType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private BackendServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        // The original of 7 is blue and its avatar_mid copy is red, so a red pixel proves the
        // sized request was used rather than the original.
        server.state.files.put("7", png(Color.BLUE, 8, 6));
        server.state.files.put("7?size=avatar_mid", png(Color.RED, 8, 6));
        server.state.files.put("42", png(Color.RED, 8, 6)); // no sized copies
        // Left half red, right half blue. An unblurred sample in the left half would be pure red,
        // so only mixing can give both channels a middle value.
        server.state.files.put("9?size=moment_single", png(Color.RED, 8, 6, Color.BLUE));
        // Points every loader request in the test at this server's files map.
        ServerConfig.apiBaseUrl = server.url();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void fidIsShownInItsSize() {
        MicoImageView view = showView();
        ImageLoader2.loadImageWithType("7", ImageSourceType.AVATAR_MID, view);
        waitFor(() -> view.getHierarchy().hasImage());
        assertEquals(Color.RED, pixel(view));
    }

    @Test
    public void missingSizeIsReloadedAsOriginal() {
        MicoImageView view = showView();
        ImageLoader2.loadImage("42", view);
        waitFor(() -> view.getHierarchy().hasImage());
        assertEquals(Color.RED, pixel(view));
    }

    @Test
    public void transparentLoadLeavesSharedOptionsAlone() {
        MicoImageView view = showView();
        // Neither URL is in the files map, so both loads fail. The first call uses the transparent
        // placeholder, and the second must still fall back to the default one.
        ImageLoader2.loadImageWithTransparentPlaceholder(ServerConfig.apiBaseUrl + "file/none", view);
        // the default options still fail to pic_default, not to the transparent image
        ImageLoader2.loadImageWithPlaceholder(ServerConfig.apiBaseUrl + "file/none2", view);
        waitFor(() -> pixel(view) != Color.TRANSPARENT);
        // The pixel is sampled once it stops being transparent and must be the opaque 0xFFCCCCCC
        // of the default placeholder.
        assertEquals(0xFFCCCCCC, pixel(view));
    }

    @Test
    public void lockedPictureIsBlurred() {
        MicoImageView view = showView();
        // Lays the view out at 40 x 40, so pixel() draws into a bitmap of that size rather than
        // the 1 x 1 fallback.
        view.layout(0, 0, 40, 40);
        ImageLoader2.loadLargeBlurredImage("9", ImageSourceType.MOMENT_SINGLE, DisplayOptions.lockedBlurOptions, view);
        waitFor(() -> view.getHierarchy().hasImage());
        // the red and blue halves run into each other
        int mixed = pixel(view);
        // pixel() samples x = 40 / 4 = 10, inside the red half, so a channel strictly between 0
        // and 255 can only come from the blur mixing in the blue half.
        assertTrue(Color.red(mixed) > 0 && Color.red(mixed) < 255);
        assertTrue(Color.blue(mixed) > 0 && Color.blue(mixed) < 255);
    }

    @Test
    public void spanDrawableIsFilled() {
        TextView textView = new TextView(activity);
        // A 20 x 10 wrapper with no content yet. After the load, the content's width must be 20
        // and the wrapper's height 10, the sizes it was built with.
        WrappedBitmapDrawable drawable = new WrappedBitmapDrawable(activity.getResources(), null, 20, 10);
        ImageLoader2.loadBitmapDrawable("7", ImageSourceType.ORIGIN_IMAGE, drawable, textView);
        waitFor(() -> drawable.content != null);
        assertEquals(20, drawable.content.getBounds().width());
        assertEquals(10, drawable.getBounds().height());
        // a missing key loads nothing
        WrappedBitmapDrawable empty = new WrappedBitmapDrawable(activity.getResources(), null, 20, 10);
        // An empty key. content is checked at once with no wait, so this call must not leave the
        // drawable filled synchronously.
        ImageLoader2.loadBitmapDrawable("", ImageSourceType.AVATAR_SMALL, empty, textView);
        assertNull(empty.content);
    }

    private MicoImageView showView() {
        // Setting the view as the content view and idling the main looper lets the layout pass run
        // before a load starts.
        MicoImageView view = new MicoImageView(activity);
        activity.setContentView(view);
        ShadowLooper.idleMainLooper();
        return view;
    }

    private static int pixel(MicoImageView view) {
        // Width and height are clamped to at least 1, so createBitmap never receives a zero size
        // from a view with no layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap)); // starts the fade-in
        // One second of looper time lets the fade-in finish, so the second draw shows the final
        // image rather than a blend with the placeholder.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.draw(new Canvas(bitmap));
        // Samples at a quarter of the width and half the height. This point lies in the left half,
        // which png() always leaves in the base colour.
        return bitmap.getPixel(bitmap.getWidth() / 4, bitmap.getHeight() / 2);
    }

    /**
     * Encodes a w x h PNG filled with color. When a rightHalf colour is given, the columns from w
     * / 2 onward take it: for w = 8, columns 4 to 7.
     */
    private static byte[] png(int color, int w, int h, int... rightHalf) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        for (int x = w / 2; rightHalf.length > 0 && x < w; x++) {
            for (int y = 0; y < h; y++) {
                bitmap.setPixel(x, y, rightHalf[0]);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Runs the main looper until the condition holds (at most 30 s).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            // The check is inside the loop, so a load that never completes fails the test after 30
            // s instead of spinning forever.
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // waitFor declares no checked exceptions, so an interrupt during the sleep is
                // rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
    }
}
