/*
 * Checks AudioIntroPlayer against a backend that serves one voice file. Loading an intro downloads
 * the file and posts an AudioDownloadEvent on the EventBus. Playing it runs the shared
 * AudioPlayHelper together with a static animator, which stopping clears. A subscriber object
 * collects the events into a list, and awaitDownload takes them out oldest first. The file must be
 * on disk and registered with the shadow media player before playIntro can start it.
 */
package com.lanvalix.md.user.display;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lanvalix.constants.ServerConfig;
import com.lanvalix.data.event.EventBus;
import com.lanvalix.model.vo.user.AudioIntroInfo;
import com.lanvalix.net.api.AudioDownloadApi;
import com.lanvalix.net.handler.AudioDownloadHandler;
import com.lanvalix.sys.utils.AudioPlayHelper;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static com.lanvalix.image.ImageLoaderTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VoiceIntroTest {

    /**
     * Content the backend serves as "voice1", compared byte for byte with the file the download
     * writes.
     */
    private static final byte[] VOICE = {'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3};

    private BackendServer backend;
    private final List<AudioDownloadHandler.AudioDownloadEvent> downloads = new ArrayList<>();
    private final Object receiver = new Object() {
        @Subscribe
        public void onDownload(AudioDownloadHandler.AudioDownloadEvent event) {
            downloads.add(event);
        }
    };

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        ServerConfig.apiBaseUrl = backend.url();
        backend.state.files.put("voice1", VOICE);
        EventBus.register(receiver);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.unregister(receiver);
        // The animator and player state are static, so stopAll resets them for the next test.
        AudioIntroPlayer.stopAll();
        backend.stop();
    }

    @Test
    public void introIsDownloadedPlayedAndStopped() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView icon = new ImageView(activity);
        ProgressBar progress = new ProgressBar(activity);
        View intro = new View(activity);
        AudioIntroInfo info = new AudioIntroInfo("voice1");

        AudioIntroPlayer.startLoadingIntro("profile", info, icon, progress, intro);
        // The progress bar shows as soon as loading starts.
        assertEquals(View.VISIBLE, progress.getVisibility());
        AudioDownloadHandler.AudioDownloadEvent event = awaitDownload();
        // The event carries the sender tag given to startLoadingIntro, and its flag is true for a
        // successful download.
        assertTrue(event.isSenderEqualTo("profile") && event.flag);
        AudioIntroPlayer.stopLoadingIntro(icon, progress, intro);
        assertArrayEquals(VOICE, Files.readAllBytes(AudioDownloadApi.getAudioFile("voice1").toPath()));

        String path = AudioDownloadApi.getAudioFile("voice1").getAbsolutePath();
        // The shadow player plays only sources it has media info for; this source lasts 2000 ms
        // with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
        AudioIntroPlayer.playIntro(info, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        }, icon, intro);
        assertTrue(AudioPlayHelper.isPlaying());
        // Playback starts the animator. stopIntro sets it back to null and returns the intro
        // view's alpha to 1.
        assertTrue(AudioIntroPlayer.animator.isRunning());

        AudioIntroPlayer.stopIntro(icon, intro);
        assertFalse(AudioPlayHelper.isPlaying());
        assertNull(AudioIntroPlayer.animator);
        assertEquals(1f, intro.getAlpha(), 0f);
    }

    @Test
    public void missingIntroIsNotPlayed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // "none" is not on the backend, so the download fails and the event's flag is false; null
        // views are accepted while loading.
        AudioIntroPlayer.startLoadingIntro("profile", new AudioIntroInfo("none"), null, null, null);
        assertFalse(awaitDownload().flag);
        View intro = new View(activity);
        AudioIntroPlayer.playIntro(new AudioIntroInfo("none"), new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        }, new ImageView(activity), intro);
        // With no downloaded file, playIntro neither starts the helper nor creates an animator.
        assertFalse(AudioPlayHelper.isPlaying());
        assertNull(AudioIntroPlayer.animator);
    }

    private AudioDownloadHandler.AudioDownloadEvent awaitDownload() {
        waitFor(() -> !downloads.isEmpty());
        // Removes and returns the oldest event once the list is non-empty.
        return downloads.remove(0);
    }
}
