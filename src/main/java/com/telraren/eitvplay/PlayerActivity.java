/*
 * The screen plays one media item named by the intent, through a chain of asynchronous requests in
 * which each answer starts the next: instance info, then the media or the channel and its guide,
 * then a signed link, then show. If a step fails, it is only logged and the chain stops there, so
 * nothing is shown. show builds the HLS player fragment from whatever the chain stored in the
 * fields, hands it to the cast controller, and adds a comments fragment for non-channel media. The
 * playback callbacks only log.
 */
package com.telraren.eitvplay;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.telraren.amazonsat.R;
import com.telraren.eitvcloudapi.model.Channel;
import com.telraren.eitvcloudapi.model.GeneralMedia;
import com.telraren.eitvcloudapi.model.Guide;
import com.telraren.eitvcloudapi.model.SignedLink;
import com.telraren.eitvcloudapi.model.instance.Instance;
import com.telraren.eitvcloudapi.model.user.GenericUser;
import com.telraren.eitvcloudapi.model.user.User;
import com.telraren.eitvcloudapi.network.HttpRequester;
import com.telraren.eitvcloudapi.network.requests.gets.ChannelRequest;
import com.telraren.eitvcloudapi.network.requests.gets.GuideRequest;
import com.telraren.eitvcloudapi.network.requests.gets.InstanceInfoRequest;
import com.telraren.eitvplay.player.cast.EitvCastController;
import com.telraren.eitvplay.player.comments.MediaCommentsFragment;
import com.telraren.eitvplay.player.media.control.PlaybackCallback;
import com.telraren.eitvplay.player.media.hls.HlsPlayerFragment;

import java.time.Instant;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The start: loads the instance info, then the media (or channel and its guide) named by the
 * intent, then its signed link, and shows the player above the media's comments. Extras:
 * collection, id, local_path and artwork_path for offline playback, user_name and user_email for
 * the signed-in user, direct_play ("true": a non-flussonic event channel casts its live URL with no
 * signed link).
 */
public class PlayerActivity extends AppCompatActivity implements PlaybackCallback {

    private static final String TAG = "PlayerActivity";

    private String collection;
    private String id;
    private User user;
    private GeneralMedia media;
    private Channel channel;
    private Guide guide;
    private HlsPlayerFragment player;

    /**
     * Calls onAnswer only for a successful HTTP status with a non-null body; every other outcome
     * is logged, so the caller's next step never runs.
     */
    private abstract static class Answer<T> implements Callback<T> {
        abstract void onAnswer(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (response.isSuccessful() && response.body() != null) {
                onAnswer(response.body());
            } else {
                // A non-2xx reply or an empty body ends up here, with the status code and request
                // URL logged.
                Log.e(TAG, "request failed: " + response.code() + " " + call.request().url());
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            Log.e(TAG, "request failed: " + call.request().url(), t);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_activity_layout);
        collection = getIntent().getStringExtra("collection");
        id = getIntent().getStringExtra("id");
        // Without both extras there is nothing to load, so the screen closes at once.
        if (collection == null || id == null) {
            Log.e(TAG, "no media: the intent names no collection and id");
            finish();
            return;
        }
        String userName = getIntent().getStringExtra("user_name");
        // A user exists only when user_name is given; the email doubles as the id, so a missing
        // user_email leaves the id null.
        if (userName != null) {
            user = new User();
            user.userInfo = new GenericUser();
            user.userInfo.name = userName;
            user.userInfo.email = getIntent().getStringExtra("user_email");
            user.userInfo.id = user.userInfo.email;
        }
        // Instance info must be stored before loadMedia, because show reads it back from the
        // application.
        HttpRequester.create(InstanceInfoRequest.class).get().enqueue(new Answer<Instance>() {
            @Override
            void onAnswer(Instance instance) {
                EitvApplication.getInstance().setAppConfig(instance);
                loadMedia();
            }
        });
    }

    private void loadMedia() {
        // Channels take a separate path: the channel, then its guide for the current channel id,
        // then the signed link.
        if ("channels".equals(collection)) {
            HttpRequester.create(ChannelRequest.class).get(id, Collections.emptyMap()).enqueue(new Answer<Channel>() {
                @Override
                void onAnswer(Channel body) {
                    channel = body;
                    HttpRequester.create(GuideRequest.class).get(Collections.singletonMap("channel", id)).enqueue(new Answer<Guide>() {
                        @Override
                        void onAnswer(Guide body) {
                            guide = body;
                            loadSignedLink();
                        }
                    });
                }
            });
        } else {
            HttpRequester.requestMedia(new Answer<GeneralMedia>() {
                @Override
                void onAnswer(GeneralMedia body) {
                    media = body;
                    // With a local_path the downloaded file plays straight away and no signed link
                    // is fetched; the media is still loaded for its details and comments.
                    if (getIntent().getStringExtra("local_path") != null) {
                        show(getIntent().getStringExtra("local_path"));
                    } else {
                        loadSignedLink();
                    }
                }
            }, collection, id, 1, "events".equals(collection), false);
        }
    }

    private void loadSignedLink() {
        HttpRequester.requestSignedLink(new Answer<SignedLink>() {
            @Override
            void onAnswer(SignedLink link) {
                // The signed link's url is what the player streams.
                show(link.url);
            }
        }, collection, id);
    }

    private void show(String url) {
        // Set by the first request of the chain, before any call reaches show.
        Instance instance = EitvApplication.getInstance().getAppConfig();
        player = new HlsPlayerFragment();
        player.setInstance(instance);
        player.setUser(user);
        player.setUrl(url);
        player.setMediaId(id);
        player.setContentType(collection);
        // The callback gets the user's id, which is the email, or null when no user is signed in.
        player.setCallback(this, user != null ? user.userInfo.id : null, user);
        EitvCastController cast = EitvCastController.getInstance();
        // channel is only set on the channels path, so it picks live-channel setup over media
        // setup.
        if (channel != null) {
            player.setLive(true);
            player.setFormats(Collections.emptyList());
            player.setEpgGuide(guide);
            player.setEpgIndex(currentGuideIndex());
            player.setEpgClickListener(player);
            cast.setChannel(channel.info);
            // parseBoolean gives true only for "true" in any case; a missing extra gives false.
            cast.setDirectPlay(Boolean.parseBoolean(getIntent().getStringExtra("direct_play")));
        } else {
            boolean local = getIntent().getStringExtra("local_path") != null;
            player.setLocalPlayback(local);
            // Offline playback uses the artwork_path extra; streamed playback uses the media's
            // poster URL.
            player.setArtworkPath(local ? getIntent().getStringExtra("artwork_path") : media.info.poster_url);
            // Media counts as live only when its type is exactly "event".
            player.setLive("event".equals(media.info.type));
            player.setFormats(media.formats);
            player.setFormatCount(media.formats == null ? 0 : media.formats.size());
            player.setAdvertisement(media.advertisement);
            // A drm_stream_id of zero or less means no DRM.
            player.setDrmEnabled(media.drm_stream_id > 0);
            player.setStreamId(media.drm_stream_id);
            player.setResumePosition((int) media.info.last_view_time);
            player.setShouldResume(true);
            cast.setMedia(media.info);

            MediaCommentsFragment comments = new MediaCommentsFragment();
            comments.setMedia(media);
            comments.setUser(user);
            // commitAllowingStateLoss lets the fragment be added even if the answer arrives after
            // the activity saved its state, where commit would throw.
            getSupportFragmentManager().beginTransaction().replace(R.id.comments_container, comments).commitAllowingStateLoss();
        }
        // Set after either branch has decided whether playback is live.
        cast.setLivePlayback(player.isLive());
        cast.setPlayer(player);
        getSupportFragmentManager().beginTransaction().replace(R.id.player_container, player).commitAllowingStateLoss();
    }

    /** The manifest leaves turns to this screen, so the player goes on through them. */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            // player is null until show runs, so changes before that are ignored; the window's
            // system UI flags go along with the new orientation.
            player.onOrientationChanged(newConfig.orientation, getWindow().getDecorView().getSystemUiVisibility());
        }
    }

    /** The guide entry on the air now, else the first. */
    private int currentGuideIndex() {
        Instant now = Instant.now();
        // Entries are treated as half-open ranges [start, end); e.g. for 10:00–11:00 and
        // 11:00–12:00, at 11:00 it returns 1. Both times must parse as ISO-8601 instants, or
        // Instant.parse throws.
        for (int i = 0; guide != null && i < guide.programs.size(); i++) {
            if (!now.isBefore(Instant.parse(guide.programs.get(i).start_time))
                    && now.isBefore(Instant.parse(guide.programs.get(i).end_time))) {
                return i;
            }
        }
        // When no guide, an empty guide, or no matching entry, it falls back to the first entry.
        return 0;
    }

    @Override
    public void onPlaying() {
        Log.i(TAG, "playing");
    }

    @Override
    public void onPaused() {
        Log.i(TAG, "paused");
    }

    @Override
    public void onBuffering() {
        Log.i(TAG, "buffering");
    }

    @Override
    public void onIdle() {
        Log.i(TAG, "idle");
    }

    @Override
    public void onStopped() {
        Log.i(TAG, "stopped");
    }

    @Override
    public void onSeekProcessed() {
        Log.i(TAG, "seek processed");
    }

    @Override
    public void onError(String message) {
        Log.i(TAG, "error: " + message);
    }

    @Override
    public void onWatched(long position, int percentage) {
        Log.i(TAG, "watched " + percentage + "% at " + position);
    }

    @Override
    public void onControlsVisibilityChanged(boolean visible) {
        Log.i(TAG, "controls visible: " + visible);
    }
}
