/*
 * Drives the app's Cast controller under Robolectric against the test server. Each test starts a
 * PlayerActivity through TestSupport.start, then opens a session from the device side. That makes
 * the controller fetch a link and load media on the RemoteMediaClient. The checks read what was
 * loaded (URL, type, metadata, start position, credentials), the requests the server recorded, and
 * the casting views on the activity. setUp clears the controller's static instance and the shared
 * CastContext before every test, so no test sees a session or options left by another.
 */
package com.telraren.eitvplay.player.cast;

import static com.telraren.eitvplay.TestSupport.callbacks;
import static com.telraren.eitvplay.TestSupport.start;
import static com.telraren.eitvplay.TestSupport.waitFor;
import static com.telraren.eitvplay.TestSupport.waitWhileTheClockRuns;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.telraren.amazonsat.R;
import com.telraren.eitvcloudapi.model.GeneralMediaInfo;
import com.telraren.eitvplay.PlayerActivity;
import com.telraren.eitvplay.ServerTest;
import com.telraren.eitvplay.TestSupport;
import com.telraren.eitvplay.player.media.hls.HlsPlayerFragment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Cast jobs from the launcher; the Cast stand-in's device calls play the Cast dialog and the receiver. */
@RunWith(RobolectricTestRunner.class)
public class EitvCastControllerTest extends ServerTest {

    /**
     * Metadata key whose value in the loaded MediaInfo is compared with the video's title.
     */
    private static final String TITLE = "com.google.android.gms.cast.metadata.TITLE";

    @Before
    public void setUp() throws Exception {
        // A fresh controller and Cast context, as in a newly started app (both are static).
        Field instance = EitvCastController.class.getDeclaredField("instance");
        // The field is private, so reflection must open it first; setting it with a null target
        // works because the field is static.
        instance.setAccessible(true);
        instance.set(null, null);
        // The shared context is reset in the same step, so the next getSharedInstance call starts
        // from a new context and reads its options again.
        CastContext.resetSharedInstance();
    }

    /**
     * Returns the SessionManager of the shared context of the test application; every device-side
     * step in these tests goes through it.
     */
    private static SessionManager sessions() {
        return CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).e();
    }

    /** A session started on the device, once the app has loaded its media there. */
    private static RemoteMediaClient cast(String device) {
        // Starts the session as the named device would, then waits until one load has happened, so
        // callers can read the load options and media info at once.
        RemoteMediaClient client = sessions().deviceStartSession(device).r();
        waitFor(() -> client.getLoadCount() == 1);
        return client;
    }

    /**
     * Matches on the path prefix only, so query strings such as a token don't split the count;
     * requests the launcher made count too.
     */
    private long requests(String path) {
        return server.requests.stream().filter(r -> r.getPath().startsWith(path)).count();
    }

    private static TextView castingText(PlayerActivity activity) {
        return activity.findViewById(R.id.media_payer_casting_text);
    }

    @Test
    public void castOptionsTakeTheLoadedReceiverIdNotificationActionsAndExpandedController() {
        PlayerActivity activity = start("videos", "101");
        CastOptions options = CastContext.getSharedInstance(activity).getCastOptions();
        assertEquals("5EE7CA57", options.getReceiverApplicationId()); // the server's info.json
        // The id must also differ from the one in the resources, which shows the value loaded from
        // the server won.
        assertNotEquals(activity.getString(R.string.chromecast_app_id), options.getReceiverApplicationId());
        NotificationOptions notification = options.getCastMediaOptions().getNotificationOptions();
        // Actions are compared by the part after their last dot, so only the names and their order
        // matter.
        assertEquals(Arrays.asList("REWIND", "TOGGLE_PLAYBACK", "FORWARD", "STOP_CASTING"), notification.getActions()
                .stream().map(a -> a.substring(a.lastIndexOf('.') + 1)).collect(Collectors.toList()));
        // Indices 1 and 3 into that list pick TOGGLE_PLAYBACK and STOP_CASTING for the compact
        // view (0 is REWIND, 2 is FORWARD).
        assertArrayEquals(new int[] {1, 3}, notification.getCompatActionIndices());
        // Rewind and forward move by 30000 ms.
        assertEquals(30000, notification.getSkipStepMs());
        // Tapping the notification and opening the expanded controller both lead to the same
        // activity.
        String expanded = EitvExpandedControllerActivity.class.getName();
        assertEquals(expanded, notification.getTargetActivityClassName());
        assertEquals(expanded, options.getCastMediaOptions().getExpandedControllerActivityClassName());
    }

    @Test
    public void aVideoIsCastFromTheLocalPositionAndTheDevicePlayingShowsCasting() {
        PlayerActivity activity = start("videos", "102");
        HlsPlayerFragment player = (HlsPlayerFragment) TestSupport.player(activity);
        waitFor(() -> callbacks().contains("playing"));
        // Seeking to 30 s and letting playback pass it puts the start of the cast well away from
        // zero.
        player.seek(30000);
        waitWhileTheClockRuns(() -> player.isPlaying() && player.getCurrentTime() > 30000);
        // before and after bracket the cast, because the local player keeps running while the link
        // is fetched. The position in the load options must lie between them, for example 31000 <=
        // 31200 <= 31400.
        long before = player.getCurrentTime();
        RemoteMediaClient client = cast("Living room TV");
        long position = client.getLoadOptions().getPlayPosition(), after = player.getCurrentTime();
        MediaInfo info = client.getLoadedMediaInfo();
        // Two link requests: one the launcher made for local playback and one more for the cast.
        assertEquals(2, requests("/videos/102/signed_link.json"));
        assertTrue(info.getContentId().startsWith(server.url("/hls/videos/102/master.m3u8?token=")));
        assertEquals("application/x-mpegURL", info.getContentType());
        assertEquals("Mountain trail", info.getMetadata().getString(TITLE));
        assertEquals(server.url("/images/videos/102/poster.png"), info.getMetadata().getImages().get(0).getUrl().toString());
        assertTrue(before + " <= " + position + " <= " + after, before <= position && position <= after);
        assertTrue(client.getLoadOptions().getAutoplay());

        // Once the receiver reports playing, the local player stops and the activity shows the
        // device name and the mini controller.
        client.receiverPlaying();
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, castingText(activity).getVisibility());
        assertEquals("Broadcasting to: Living room TV", castingText(activity).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.castMiniController).getVisibility());
    }

    @Test
    public void aChannelCastsItsOwnLiveUrlDirectlyOrWithTheFlussonicToken() {
        // Channel 302 casts the URL the launcher already has, with no credentials and no extra
        // link request.
        start("channels", "302", "direct_play", "true");
        RemoteMediaClient client = cast("Living room TV");
        assertTrue(client.getLoadedMediaInfo().getContentId().startsWith(server.url("/hls/channels/302/master.m3u8?token=")));
        assertNull(client.getLoadOptions().getCredentials());
        assertEquals(1, requests("/channels/302/signed_link.json")); // the launcher's only

        // Channel 303 fetches a fresh link instead, and its token query parameter also goes into
        // the load credentials.
        start("channels", "303", "direct_play", "true");
        client = cast("Living room TV");
        String url = client.getLoadedMediaInfo().getContentId();
        assertTrue(url.startsWith(server.url("/hls/channels/303/master.m3u8?token=")));
        assertEquals(HttpUrl.get(url).queryParameter("token"), client.getLoadOptions().getCredentials());
        assertEquals(2, requests("/channels/303/signed_link.json"));
    }

    @Test
    public void endingGivesThePositionBackAndFinishedErrorOrAFailedLinkEndPlayback() throws Exception {
        PlayerActivity activity = start("videos", "102");
        HlsPlayerFragment player = (HlsPlayerFragment) TestSupport.player(activity);
        waitFor(() -> callbacks().contains("playing"));
        RemoteMediaClient client = cast("Living room TV");
        client.receiverPlaying();
        // The receiver reports 42000 ms before the device ends the session, so the local player
        // must pick up at exactly that point and hide the casting label.
        client.receiverPosition(42000);
        sessions().deviceEndSession(0);
        assertEquals(42000, player.getCurrentTime());
        assertEquals(View.GONE, castingText(activity).getVisibility());

        // A finished stream and a receiver error must both end the session the same way: stop
        // casting is asked for and the player callbacks record "stopped".
        for (boolean finished : new boolean[] {true, false}) {
            ShadowLog.clear();
            client = cast("Living room TV");
            client.receiverPlaying();
            if (finished) {
                client.receiverFinished();
            } else {
                client.receiverError();
            }
            assertNull(sessions().d());
            assertTrue(sessions().getLastStopCasting());
            assertTrue(callbacks().contains("stopped"));
        }

        // A signed link the server refuses shows the error and ends the session.
        GeneralMediaInfo gone = new GeneralMediaInfo();
        gone.collection = "videos";
        gone.id = "999";
        // Media the server has no link for. With it set directly, a session started by the device
        // makes the controller request videos/999 and get a 404.
        EitvCastController.getInstance().setMedia(gone);
        sessions().deviceStartSession("Living room TV");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: 404"));
        assertNull(sessions().d());
        // The cast loading spinner must be hidden again after the failure.
        assertEquals(View.GONE, activity.findViewById(R.id.exo_loading_cast).getVisibility());
        ShadowToast.reset();

        // With the server shut down, the link request fails without any HTTP status. The toast
        // only starts with "Error: ", and the local position set just before must stay unchanged.
        player.seek(5000);
        long local = player.getCurrentTime();
        server.shutdown();
        sessions().deviceStartSession("Living room TV");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        assertNull(sessions().d());
        assertEquals(local, player.getCurrentTime());
    }

    @Test
    public void aPlayerOpenedOnTheCastMediaShowsCastingAndOnAnotherEndsTheSession() {
        start("videos", "102");
        cast("Kitchen speaker").receiverPlaying();
        // Opening the same media again while casting shows the label with the device name on the
        // new activity.
        PlayerActivity again = start("videos", "102");
        waitFor(() -> castingText(again).getVisibility() == View.VISIBLE);
        assertEquals("Broadcasting to: Kitchen speaker", castingText(again).getText().toString());

        // Opening different media ends the session and asks for stop casting.
        start("videos", "101");
        waitFor(() -> sessions().d() == null);
        assertTrue(sessions().getLastStopCasting());
    }
}
