package com.telraren.eitvplay.player.media.hls;

import static com.telraren.eitvplay.TestSupport.callbacks;
import static com.telraren.eitvplay.TestSupport.request;
import static com.telraren.eitvplay.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import cloudserver.CloudServer;

import com.telraren.amazonsat.R;
import com.telraren.eitvcloudapi.network.HttpRequester;
import com.telraren.eitvplay.PlayerActivity;
import com.telraren.eitvplay.TestSupport;

import java.time.Duration;
import java.util.Collections;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HlsPlayerFragmentTest {

    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void remoteVideoPlaysWithFormatAndFilteredCookiesAndReportsProgressToTheEnd() {
        HttpRequester.parseCookies(Collections.singletonMap("set-cookie",
                Collections.singletonList("columns=3; Path=/")));
        PlayerActivity activity = TestSupport.start("videos", "102");
        RecordedRequest master = request(server, "/hls/videos/102/master.m3u8");
        assertEquals("auto", master.getRequestUrl().queryParameter("format"));
        assertTrue(master.getHeader("Cookie").contains("session="));
        assertFalse(master.getHeader("Cookie").contains("columns="));
        waitFor(() -> callbacks().contains("playing"));
        waitFor(() -> playing() && callbacks().contains("watched 3"));
        ((HlsPlayerFragment) TestSupport.player(activity)).seek(61000);
        waitFor(() -> playing() && callbacks().contains("watched 100%"));
    }

    /** Lets the player's clock run with the real one, so the watch timer ticks in step. */
    private boolean playing() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        return true;
    }

    @Test
    public void fullscreenGoesInThroughTheButtonAndOutThroughBack() {
        PlayerActivity activity = TestSupport.start("videos", "102");
        activity.findViewById(R.id.fullscreen_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.media_player_video_layout) != null);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        assertTrue(activity.findViewById(R.id.media_player_video_layout) != null);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }
}
