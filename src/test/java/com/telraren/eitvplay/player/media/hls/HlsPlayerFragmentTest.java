/*
 * Plays media through PlayerActivity and its HlsPlayerFragment under Robolectric against the test
 * server. Tests cover remote and local HLS, subtitles, the quality, speed and audio menus,
 * fullscreen across orientation changes, preroll and postroll ads, the watermark cycle, the guide
 * widget, DRM lookup, retries and resume. They read the player's progress through the callbacks
 * text, the requests the server recorded and the views, and move playback forward by advancing the
 * main looper's clock. The fragment's private player field is read by reflection only to add a
 * listener that records text track languages.
 */
package com.telraren.eitvplay.player.media.hls;

import static com.telraren.eitvplay.TestSupport.callbacks;
import static com.telraren.eitvplay.TestSupport.request;
import static com.telraren.eitvplay.TestSupport.waitFor;
import static com.telraren.eitvplay.TestSupport.waitWhileTheClockRuns;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.ListView;

import com.telraren.amazonsat.R;
import com.telraren.eitvcloudapi.network.HttpRequester;
import com.telraren.eitvplay.PlayerActivity;
import com.telraren.eitvplay.ServerTest;
import com.telraren.eitvplay.TestSupport;
import com.telraren.eitvplay.offline.LocalSubtitleStore;
import com.google.android.exoplayer2.g2;
import com.google.android.exoplayer2.t1;
import com.google.android.exoplayer2.source.w0;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Collections;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HlsPlayerFragmentTest extends ServerTest {

    @Test
    public void remoteVideoPlaysWithFormatAndFilteredCookiesAndReportsProgressToTheEnd() {
        // A cookie is stored in the requester first. The master playlist request must carry the
        // session cookie but leave this one out.
        HttpRequester.parseCookies(Collections.singletonMap("set-cookie",
                Collections.singletonList("columns=3; Path=/")));
        PlayerActivity activity = TestSupport.start("videos", "102");
        RecordedRequest master = request(server, "/hls/videos/102/master.m3u8");
        // With no choice made, the format query parameter is "auto".
        assertEquals("auto", master.getRequestUrl().queryParameter("format"));
        assertTrue(master.getHeader("Cookie").contains("session="));
        assertFalse(master.getHeader("Cookie").contains("columns="));
        waitFor(() -> callbacks().contains("playing"));
        // Progress arrives as "watched" callbacks; seeking to 61000 ms then brings the report of
        // 100%.
        waitWhileTheClockRuns(() -> callbacks().contains("watched 3"));
        ((HlsPlayerFragment) TestSupport.player(activity)).seek(61000);
        waitWhileTheClockRuns(() -> callbacks().contains("watched 100%"));
    }

    @Test
    public void fullscreenGoesInThroughTheButtonAndOutThroughBackAndPlaysOnThroughTheTurns() {
        PlayerActivity activity = TestSupport.start("videos", "102");
        waitFor(() -> callbacks().contains("playing"));
        // The button moves the video layout into a dialog and asks for landscape.
        activity.findViewById(R.id.fullscreen_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.media_player_video_layout) != null);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // The position is kept to show that playback went on across both turns.
        long position = fragment(activity).getCurrentTime();
        turn(activity, Configuration.ORIENTATION_LANDSCAPE);

        // Back on the dialog leaves fullscreen, puts the layout back in the activity and clears
        // the orientation request.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        assertTrue(activity.findViewById(R.id.media_player_video_layout) != null);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        turn(activity, Configuration.ORIENTATION_PORTRAIT);
        // Still playing, and not earlier than before the turns.
        assertTrue(fragment(activity).isPlaying() && fragment(activity).getCurrentTime() >= position);
    }

    /** The device turning the screen, as it does after a requested orientation. */
    private static void turn(PlayerActivity activity, int orientation) {
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.orientation = orientation;
        // The change must keep the same activity instance, so the activity handles the turn itself
        // instead of being recreated.
        TestSupport.controller.configurationChange(configuration);
        assertSame(activity, TestSupport.controller.get());
    }

    @Test
    public void qualityMenuOffersAutoAndTheFormatsAndPreparesTheChoice() throws Exception {
        PlayerActivity activity = TestSupport.start("videos", "102");
        waitFor(() -> callbacks().contains("playing"));
        activity.findViewById(R.id.settings_button).performClick();
        ListView menu = TestSupport.popupList();
        // Three entries: auto first, then the stream's formats, with 480p last.
        assertEquals(3, menu.getCount());
        assertEquals("auto", menu.getItemAtPosition(0).toString());
        assertEquals("480p", menu.getItemAtPosition(2).toString());
        // The current choice is marked by exactly one colour span in its title.
        Spanned current = (Spanned) ((MenuItem) menu.getItemAtPosition(0)).getTitle();
        assertEquals(1, current.getSpans(0, current.length(), ForegroundColorSpan.class).length);
        long position = fragment(activity).getCurrentTime();
        // Choosing 480p makes the player request the master playlist again with format=480p,
        // without going back in position.
        menu.performItemClick(null, 2, 2);
        waitFor(() -> server.requests.stream().anyMatch(r -> r.getPath().contains("master.m3u8")
                && "480p".equals(r.getRequestUrl().queryParameter("format"))));
        assertTrue(fragment(activity).getCurrentTime() >= position);
    }

    private HlsPlayerFragment fragment(PlayerActivity activity) {
        return (HlsPlayerFragment) TestSupport.player(activity);
    }

    /** The languages of the subtitle tracks the player takes on its next track change. */
    private List<String> subtitleLanguages(PlayerActivity activity) throws Exception {
        Field field = HlsPlayerFragment.class.getDeclaredField("player");
        field.setAccessible(true);
        // The list starts with a marker entry so callers can tell "no track change yet" from "a
        // change with no text tracks". It is a copy-on-write list because the callback fills it
        // while the test polls it.
        List<String> languages = new CopyOnWriteArrayList<>(Collections.singletonList("none yet"));
        ((g2) field.get(fragment(activity))).D(new t1.e_2() {
            @Override
            public void E0(w0 groups, com.google.android.exoplayer2.q2.l selections) {
                // The callback replaces the whole list with the languages of the text/vtt formats
                // in the groups it receives.
                languages.clear();
                groups.formats.stream().filter(f -> "text/vtt".equals(f.sampleMimeType)).forEach(f -> languages.add(f.language));
            }
        });
        return languages;
    }

    /**
     * Clicks the button, runs the looper so the popup shows, picks the item by position, then runs
     * the looper again so the choice takes effect before the caller checks.
     */
    private void choose(PlayerActivity activity, int buttonId, int item) throws Exception {
        activity.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = TestSupport.popupList();
        list.performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void speedMenuSetsThePlayersSpeedWithTheDefaultLabelAtOne() throws Exception {
        PlayerActivity activity = TestSupport.start("videos", "102");
        waitFor(() -> callbacks().contains("playing"));
        activity.findViewById(R.id.swap_media_acceleration).performClick();
        ListView menu = TestSupport.popupList();
        // Eight speeds, with "Normal" at index 3 marked as current.
        assertEquals(8, menu.getCount());
        Spanned current = (Spanned) ((MenuItem) menu.getItemAtPosition(3)).getTitle();
        assertEquals("Normal", current.toString());
        assertEquals(1, current.getSpans(0, current.length(), ForegroundColorSpan.class).length);
        // Item 5 then plays 3000 ms of media in 2 s of clock, a speed of 1.5.
        menu.performItemClick(null, 5, 5);
        long start = fragment(activity).getCurrentTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(start + 3000, fragment(activity).getCurrentTime());

        // Choosing item 3 again gives back 2000 ms in 2 s, normal speed.
        choose(activity, R.id.swap_media_acceleration, 3);
        start = fragment(activity).getCurrentTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(start + 2000, fragment(activity).getCurrentTime());
    }

    @Test
    public void subtitleChoiceMergesItsLanguageAndDisabledGoesBack() throws Exception {
        PlayerActivity activity = TestSupport.start("videos", "102");
        waitFor(() -> callbacks().contains("playing") && activity.findViewById(R.id.caption_button).getVisibility() == View.VISIBLE);
        List<String> languages = subtitleLanguages(activity);
        // Item 1 is the first subtitle. The server then serves its file, and the text track comes
        // in as en-US.
        choose(activity, R.id.caption_button, 1);
        request(server, "/videos/102/subtitles/en.vtt");
        waitFor(() -> languages.equals(Collections.singletonList("en-US")));
        // Item 0 turns subtitles off, which leaves no text tracks.
        choose(activity, R.id.caption_button, 0);
        waitFor(languages::isEmpty);
    }

    @Test
    public void localFilePlaysWithItsKeptSubtitlesAndArtwork() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File playlist = new File(dir, "movie.m3u8");
        // A playlist of two segments of 4.0 and 3.0 s, so the expected duration is 7000 ms.
        Files.write(playlist.toPath(), "#EXTM3U\n#EXTINF:4.0,\na.ts\n#EXTINF:3.0,\nb.ts\n#EXT-X-ENDLIST\n".getBytes());
        // Subtitles kept in the store's directory for videos/102; a file named English maps to
        // en-US.
        File subtitles = LocalSubtitleStore.getInstance().getDirectory("videos", "102");
        subtitles.mkdirs();
        Files.write(new File(subtitles, "English.vtt").toPath(), "WEBVTT\n\n00:00.000 --> 00:03.000\nHello\n".getBytes());
        File artwork = new File(dir, "art.png");
        try (FileOutputStream out = new FileOutputStream(artwork)) {
            // A 40 by 30 bitmap, so the artwork on screen is recognised by its width.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The local_path and artwork_path pairs make the activity play the file and show the
        // image.
        PlayerActivity activity = TestSupport.start("videos", "102", "local_path", playlist.getPath(), "artwork_path", artwork.getPath());
        waitFor(() -> callbacks().contains("playing") && fragment(activity).getDuration() == 7000);
        ImageView art = TestSupport.find(activity.findViewById(R.id.media_player_video_view), ImageView.class);
        assertEquals(40, art.getDrawable().getIntrinsicWidth());
        List<String> languages = subtitleLanguages(activity);
        choose(activity, R.id.caption_button, 1);
        waitFor(() -> languages.equals(Collections.singletonList("en-US")));
    }

    @Test
    public void liveHidesSeekControlsHidesControlsAgainAndOffersAudioTracks() throws Exception {
        PlayerActivity activity = TestSupport.start("events", "201");
        waitFor(() -> callbacks().contains("playing"));
        // Live media hides the position, progress bar, duration and speed button.
        for (int id : new int[] {R.id.exo_position, R.id.exo_progress, R.id.exo_duration, R.id.swap_media_acceleration}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        View controls = (View) activity.findViewById(R.id.exo_main_buttons_layout).getParent();
        // A touch shows the controls, and they hide again on their own.
        activity.findViewById(R.id.media_player_video_view).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(View.VISIBLE, controls.getVisibility());
        waitFor(() -> controls.getVisibility() == View.GONE);

        // After audio track 1 is chosen, reopening the menu shows it checked and labelled Español.
        choose(activity, R.id.language_button, 1);
        activity.findViewById(R.id.language_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView tracks = TestSupport.popupList();
        assertEquals("Español", tracks.getItemAtPosition(1));
        assertEquals(1, tracks.getCheckedItemPosition());
    }

    @Test
    public void prerollRunsBeforeTheContentAndPostrollAfterIt() {
        PlayerActivity activity = TestSupport.start("videos", "101");
        // Ad 901 is fetched first, and the 15000 ms duration belongs to the ad. The clock then
        // runs one second at a time until the 95000 ms content takes over.
        request(server, "/ads/901.xml");
        waitFor(() -> fragment(activity).getDuration() == 15000);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return fragment(activity).getDuration() == 95000;
        });

        PlayerActivity postroll = TestSupport.start("videos", "104");
        waitFor(() -> callbacks().contains("playing"));
        // The one ad request so far is the earlier preroll; video 104 fetches none before playing.
        assertEquals(1, server.requests.stream().filter(r -> r.getPath().startsWith("/ads/")).count());
        // Seeking to 19500 ms makes the player fetch the ad a second time and play the 15 s
        // postroll. 100% is reported only after that ad has run.
        fragment(postroll).seek(19500);
        waitWhileTheClockRuns(() -> server.requests.stream().filter(r -> r.getPath().startsWith("/ads/901.xml")).count() == 2);
        waitFor(() -> fragment(postroll).getDuration() == 15000);
        assertFalse(callbacks().contains("watched 100%"));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return callbacks().contains("watched 100%");
        });
    }

    @Test
    public void watermarkShowsTheUserInTheInstanceCycle() {
        PlayerActivity activity = TestSupport.start("videos", "102", "user_name", "Ana", "user_email", "ana@example.org");
        waitFor(() -> callbacks().contains("playing"));
        TextView watermark = activity.findViewById(R.id.media_player_watermark);
        // Name and email are joined on two lines.
        assertEquals("Ana\nana@example.org", watermark.getText().toString());
        // Visible first, invisible 5 s later, visible again after a further 20 s.
        waitFor(() -> watermark.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.INVISIBLE, watermark.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(View.VISIBLE, watermark.getVisibility());
    }

    @Test
    public void guideWidgetShowsTheCurrentEntryAndSteps() {
        PlayerActivity activity = TestSupport.start("channels", "301");
        waitFor(() -> callbacks().contains("playing"));
        ViewGroup epg = activity.findViewById(R.id.epg_navigation_layout);
        // A touch shows the guide. Child 1 is the title, child 2 steps forward and child 0 steps
        // back: World report, then Sports, then back twice to Weather.
        activity.findViewById(R.id.media_player_video_view).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(View.VISIBLE, epg.getVisibility());
        TextView title = (TextView) epg.getChildAt(1);
        assertEquals("World report", title.getText().toString());
        epg.getChildAt(2).performClick();
        assertEquals("Sports", title.getText().toString());
        epg.getChildAt(0).performClick();
        epg.getChildAt(0).performClick();
        assertEquals("Weather", title.getText().toString());
    }

    @Test
    public void drmStreamPlaysTheUrlTheDrmServerGives() {
        TestSupport.start("videos", "103");
        // The stream id sent to the DRM server.
        assertEquals("5003", request(server, "/drm/index.php").getRequestUrl().queryParameter("streamId"));
        request(server, "/hls/videos/103/master.m3u8");
        waitFor(() -> callbacks().contains("playing"));

        // A DRM server that gives no stream URL: the player reports its error.
        System.setProperty("panaccess.server", server.url("/none"));
        TestSupport.start("videos", "103");
        waitFor(() -> callbacks().contains("error:"));
        // callbacks is passed as the message so a failure shows the whole text.
        assertTrue(callbacks(), callbacks().contains("404"));
    }

    @Test
    public void errorsAreRetriedThreeTimesResumePositionIsUsedAndKeepPlayingOutlastsPause() throws Exception {
        TestSupport.start("videos", "102", "local_path", "/nonexistent/movie.m3u8");
        // A missing local file keeps failing. Four "error:" entries split into 5 parts: the first
        // try plus three retries.
        waitFor(() -> callbacks().split("error:").length == 5);
        // Five seconds of clock plus a real wait, then the same count, shows that no fourth retry
        // follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, callbacks().split("error:").length);

        PlayerActivity activity = TestSupport.start("videos", "102");
        waitFor(() -> callbacks().contains("playing"));
        // Playback resumes at 20000 ms or later rather than at zero.
        assertTrue(fragment(activity).getCurrentTime() >= 20000);
        // With keep playing on, pausing the activity leaves playback running; once it is off,
        // onPause stops it.
        fragment(activity).setKeepPlaying(true);
        TestSupport.controller.pause();
        assertTrue(fragment(activity).isPlaying());
        fragment(activity).setKeepPlaying(false);
        fragment(activity).onPause();
        assertFalse(fragment(activity).isPlaying());
    }

    @Test
    public void subtitleNamesMapToTheirLanguages() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File playlist = new File(dir, "short.m3u8");
        Files.write(playlist.toPath(), "#EXTM3U\n#EXTINF:30.0,\na.ts\n#EXT-X-ENDLIST\n".getBytes());
        File subtitles = LocalSubtitleStore.getInstance().getDirectory("videos", "103");
        subtitles.mkdirs();
        // The names map pairwise to the expected languages: Deutsch to de-AT, English to en-US,
        // Klingon to an empty language, Portuguese to pt-BR and "Spanish and English" to es-419.
        String[] names = {"Deutsch", "English", "Klingon", "Portuguese", "Spanish and English"};
        for (String name : names) {
            Files.write(new File(subtitles, name).toPath(), "WEBVTT\n".getBytes());
        }
        PlayerActivity activity = TestSupport.start("videos", "103", "local_path", playlist.getPath());
        waitFor(() -> callbacks().contains("playing") && fragment(activity).getDuration() == 30000);
        String[] expected = {"de-AT", "en-US", "", "pt-BR", "es-419"};
        for (int i = 0; i < names.length; i++) {
            // A fresh listener each round, then item i + 1, since item 0 turns subtitles off. The
            // wait ends once a track change has replaced the marker.
            List<String> languages = subtitleLanguages(activity);
            choose(activity, R.id.caption_button, i + 1);
            waitFor(() -> !languages.contains("none yet"));
            assertEquals(names[i], Collections.singletonList(expected[i]), languages);
        }
    }
}
