/*
 * Connects the local player to a Cast session through one lazily created shared controller that
 * receives session, remote status and retrofit callbacks. Callers set either a media item or a
 * channel (each setter drops the other), plus the player and the live and direct-play flags. When
 * a session starts, loadSignedLink asks the server for a signed link, onResponse passes it to
 * loadMedia, and loadMedia loads the item on the session's remote client. Remote status updates
 * pause the local player while the device plays, and end the session on finish or error. When the
 * session ends, the local player seeks to the position saved while it was ending.
 */
package com.telraren.eitvplay.player.cast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.telraren.amazonsat.R;
import com.telraren.eitvcloudapi.model.ChannelInfo;
import com.telraren.eitvcloudapi.model.GeneralMediaInfo;
import com.telraren.eitvcloudapi.model.SignedLink;
import com.telraren.eitvcloudapi.network.HttpRequester;
import com.telraren.eitvplay.EitvApplication;
import com.telraren.eitvplay.player.media.control.PlayerControl;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import java.lang.ref.WeakReference;

import retrofit2.Callback;

import org.json.JSONException;
import org.json.JSONObject;

public class EitvCastController extends RemoteMediaClient.Callback implements SessionManagerListener, Callback {

    /**
     * The one shared controller, created on the first getInstance call; it keeps the player and,
     * through contextRef, the application.
     */
    @SuppressLint("StaticFieldLeak")
    private static EitvCastController instance;
    private SessionManager sessionManager;
    private RemoteMediaClient remoteClient;
    private ChannelInfo channel;
    private GeneralMediaInfo media;
    private PlayerControl player;
    /**
     * Refers to the application object, which lives as long as the process, so get() is used
     * without a null check for strings and toasts.
     */
    private WeakReference<Context> contextRef;
    /**
     * Id of the media or channel last passed to loadMedia, reported by toJsonObject.
     */
    private String contentId;
    /**
     * True from session start until session end; read through isConnected.
     */
    private boolean connected;
    private boolean livePlayback;
    private boolean directPlay;
    /**
     * Position captured while the session is ending, taken from the local player or the remote
     * status, and sought to by the local player once the session has ended.
     */
    private long position;
    /**
     * Keeps finishPlayback to one call per load: loadSignedLink and a PLAYING status clear it, and
     * a handled finish or error sets it.
     */
    private boolean handled = false;

    private EitvCastController() {
        contextRef = new WeakReference<>(EitvApplication.getInstance());
        position = 0;
        try {
            // If this throws, sessionManager stays null, and every method that uses it checks for
            // null and skips its Cast work.
            sessionManager = CastContext.getSharedInstance(contextRef.get()).e();
            sessionManager.a(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static EitvCastController getInstance() {
        if (instance == null) {
            instance = new EitvCastController();
        }

        return instance;
    }

    private void syncPlayerState() {
        if (player != null) {
            player.updateCastState(isRemotePlaying(), getDeviceName());
        }
    }

    /**
     * Prefixes the message with the localized error word and shows it as a long toast. It then
     * ends the session, so every failure path both tells the user and stops casting.
     */
    private void showError(String message) {
        String err = String.format("%s: %s", contextRef.get().getString(R.string.error), message);
        Toast.makeText(contextRef.get(), err, Toast.LENGTH_LONG).show();
        endSession();
    }

    /**
     * Builds the MediaInfo from media if set, else from the channel, and loads it with autoplay.
     * Playback starts at the local player's current time, at the media's last_view_time when there
     * is no player, or at 0 for a channel without a player.
     */
    private void loadMedia(SignedLink signedLink) {
        MediaMetadata metadata = new MediaMetadata(1);
        String accessToken = null;
        MediaInfo.Builder builder = null;
        if (media != null) {
            contentId = media.id;
            metadata.putString("com.google.android.gms.cast.metadata.TITLE", media.name);
            metadata.putString("window.location", HttpRequester.getDefaultWebViewPlayUrl(media.collection, media.id));
            // Media whose poster is the placeholder falls back to its thumb_url; either URL is
            // then passed through getThumbnailUrl.
            String imageUrl = media.poster_url.contains("no_poster_thumb") ? media.thumb_url : media.poster_url;
            imageUrl = HttpRequester.getThumbnailUrl(imageUrl);
            metadata.addImage(new WebImage(Uri.parse(imageUrl)));
        } else if (channel != null) {
            contentId = channel.id;
            metadata.putString("com.google.android.gms.cast.metadata.TITLE", channel.name);
            metadata.putString("window.location", HttpRequester.getDefaultWebViewPlayUrl(channel.collection, channel.id));
            String imageUrl = HttpRequester.getThumbnailUrl(channel.thumb_url);
            metadata.addImage(new WebImage(Uri.parse(imageUrl)));

            // A channel with a live stream URL casts that URL instead of the signed one; only
            // flussonic event streams also pass the signed link's access token.
            if (channel.live_stream_media_url != null) {
                builder = new MediaInfo.Builder(channel.live_stream_media_url);
                if (channel.live_stream_type.equals("event") && channel.live_stream_event_type.equals("flussonic"))
                    accessToken = signedLink.access_token;
            }
        }
        // Media, and channels without a live stream URL, are cast from the signed link's URL.
        if (builder == null) {
            builder = new MediaInfo.Builder(signedLink.url);
        }

        if (livePlayback) {
            builder.setStreamType(MediaInfo.STREAM_TYPE_LIVE);
        } else {
            builder.setStreamType(MediaInfo.STREAM_TYPE_BUFFERED);
        }
        builder.b("application/x-mpegURL");
        builder.setMetadata(metadata);

        MediaInfo mediaInfo = builder.a();

        if (sessionManager != null) {
            CastSession castSession = sessionManager.d();
            if (castSession != null) {
                if ((remoteClient = castSession.r()) != null) {
                    MediaLoadOptions.Builder requestBuilder = new MediaLoadOptions.Builder();
                    requestBuilder.setAutoplay(true);
                    requestBuilder.c(accessToken);
                    // This local shadows the position field, which loadMedia leaves unchanged.
                    long position = 0;
                    if (player != null) {
                        position = player.getCurrentTime();
                    } else if (media != null) {
                        position = media.last_view_time;
                    }
                    requestBuilder.setPlayPosition(position);
                    MediaLoadOptions mediaLoadOptions = requestBuilder.a();

                    remoteClient.D(this);
                    remoteClient.load(mediaInfo, mediaLoadOptions);
                } else {
                    // Both missing-client and missing-session cases go through showError, which
                    // also ends the session and clears loading.
                    showError(contextRef.get().getString(R.string.cannot_retrieve_remote_client));
                }
            } else {
                showError(contextRef.get().getString(R.string.cannot_retrieve_cast_session));
            }
        }
    }

    /**
     * Returns {"id": contentId}, or an empty object before anything has been loaded; it returns
     * null only if the put throws.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (contentId != null)
                jsonObject.put("id", contentId);
        } catch (JSONException e) {
            return null;
        }
        return jsonObject;
    }

    /**
     * Fetches and keeps the session's remote client if none is held yet. Both PLAYING and PAUSED
     * count as remote playback; every other state, or a missing client or status, gives false.
     */
    public boolean isRemotePlaying() {
        if (remoteClient == null && sessionManager != null) {
            CastSession castSession = sessionManager.d();
            if (castSession != null) {
                remoteClient = castSession.r();
            }
        }
        if (remoteClient != null) {
            MediaStatus status = remoteClient.k();
            if (status != null) {
                int playerState = status.s1();
                return playerState == MediaStatus.PLAYER_STATE_PLAYING || playerState == MediaStatus.PLAYER_STATE_PAUSED;
            }
        }
        return false;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Starts a new load: it clears handled, shows loading on the player and requests a signed
     * link, whose answer arrives in onResponse or onFailure. With neither media nor channel set,
     * only the loading flag changes.
     */
    public void loadSignedLink() {
        handled = false;

        if (player != null) {
            player.setLoading(true);
        }
        if (media != null) {
            HttpRequester.requestSignedLink(this, media.collection, media.id);
        } else if (channel != null) {
            // Direct-play event channels that are not flussonic skip the request: their live
            // stream URL is wrapped in a bare SignedLink that has no access token.
            if (directPlay && channel.live_stream_type.equals("event") && !channel.live_stream_event_type.equals("flussonic")) {
                SignedLink signedLink = new SignedLink();
                signedLink.url = channel.live_stream_media_url;
                loadMedia(signedLink);
            } else {
                HttpRequester.requestSignedLink(this, channel.collection, channel.id);
            }
        }
    }

    public void setChannel(ChannelInfo channel) {
        this.channel = channel;
        // Keeps media and channel exclusive, since loadMedia and loadSignedLink both prefer media
        // when both are set.
        if (media != null) {
            media = null;
        }
    }

    public void setDirectPlay(boolean directPlay) {
        this.directPlay = directPlay;
    }

    public void setLivePlayback(boolean livePlayback) {
        this.livePlayback = livePlayback;
    }

    public void setMedia(GeneralMediaInfo info) {
        this.media = info;
        if (channel != null) {
            channel = null;
        }
    }

    public void setPlayer(PlayerControl player) {
        this.player = player;
    }

    @Override
    public void a() {
        Log.d("EitvCastController", "onAdBreakStatusUpdated");
    }

    @Override
    public void c() {
        Log.d("EitvCastController", "onMetadataUpdated");
    }

    @Override
    public void d(Session session, int error) {
        Log.d("EitvCastController", "onSessionSuspended");
    }

    @Override
    public void e(Session session, String sessionId) {
        Log.d("EitvCastController", "onSessionResuming");
    }

    /**
     * Logged as the session end. It clears connected, tells the player that casting stopped with
     * an empty device name, and resumes locally at the position saved in the ending callback.
     */
    @Override
    public void f(Session session, int error) {
        Log.d("EitvCastController", "onSessionEnded");
        connected = false;
        if (player != null) {
            player.updateCastState(isRemotePlaying(), "");
            player.seek(position);
        }
    }

    @Override
    public void g() {
        Log.d("EitvCastController", "onPreloadStatusUpdated");
    }

    /**
     * Logged as the session start: it marks the controller connected and immediately requests and
     * casts the current item.
     */
    @Override
    public void h(Session session, String sessionId) {
        Log.d("EitvCastController", "onSessionStarted");
        connected = true;
        loadSignedLink();
    }

    @Override
    public void i() {
        Log.d("EitvCastController", "onQueueStatusUpdated");
    }

    /**
     * A failed start ends the session and clears the player's loading state.
     */
    @Override
    public void j(Session session, int error) {
        Log.d("EitvCastController", "onSessionStartFailed");
        endSession();
    }

    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {
        Log.d("EitvCastController", "onSessionResumed");
        if (player != null) {
            player.updateCastState(isRemotePlaying(), getDeviceName());
        }
    }

    @Override
    public void l() {
        Log.d("EitvCastController", "onSendingRemoteMediaRequest");
    }

    /**
     * A failed resume is handled like a failed start.
     */
    @Override
    public void m(Session session, int error) {
        Log.d("EitvCastController", "onSessionResumeFailed");
        endSession();
    }

    @Override
    public void n(Session session) {
        Log.d("EitvCastController", "onSessionStarting");
    }

    /**
     * Logged as the session ending. It saves the resume position, using the remote status value
     * when a status exists, and finishes local playback if the remote item ended by finishing.
     */
    @Override
    public void o(Session session) {
        Log.d("EitvCastController", "onSessionEnding");
        // With no remote status the local player stays where it is.
        position = player != null ? player.getCurrentTime() : 0;
        if (remoteClient != null) {
            MediaStatus status = remoteClient.k();
            if (status != null) {
                position = status.y1();
                if (status.s1() == MediaStatus.PLAYER_STATE_IDLE && status.l1() == MediaStatus.IDLE_REASON_FINISHED) {
                    // Once per load, as in p(), whose endSession() brings the session here.
                    if (player != null && !handled) {
                        player.finishPlayback();
                        handled = true;
                    }
                }
            }
        }
    }

    /**
     * Logged as a status update. IDLE with reason FINISHED or ERROR ends the session and finishes
     * local playback once. PLAYING pauses the local player and clears loading. Other states, and
     * other idle reasons, change nothing.
     */
    @Override
    public void p() {
        Log.d("EitvCastController", "onStatusUpdated");
        if (remoteClient != null) {
            MediaStatus status = remoteClient.k();
            if (status != null) {
                Log.d("EitvCastController", "onStatusUpdated: " + status.s1());
                switch (status.s1()) {
                    case MediaStatus.PLAYER_STATE_IDLE:
                        int reason = status.l1();
                        switch (reason) {
                            case MediaStatus.IDLE_REASON_FINISHED:
                                // The session ending that this triggers checks the same finished
                                // state, so handled keeps the two paths from both calling
                                // finishPlayback.
                                endSession();
                                if (player != null) {
                                    if (!handled) {
                                        // Only the finished case pauses the local player; the
                                        // error case below just clears loading and finishes.
                                        player.pause();
                                        player.setLoading(false);
                                        player.finishPlayback();
                                        handled = true;
                                    }
                                }
                                break;

                            case MediaStatus.IDLE_REASON_ERROR:
                                endSession();
                                if (player != null) {
                                    if (!handled) {
                                        player.setLoading(false);
                                        player.finishPlayback();
                                        handled = true;
                                    }
                                }
                                break;
                        }
                        break;

                    case MediaStatus.PLAYER_STATE_PLAYING:
                        // the remote device plays, so the local player is paused
                        if (player != null) {
                            player.pause();
                            player.setLoading(false);
                            syncPlayerState();
                            // A fresh PLAYING state lets the next finish or error be handled
                            // again.
                            handled = false;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Passing true to endCurrentSession also stops casting on the receiver. Loading is cleared
     * even when there is no session manager.
     */
    public void endSession() {
        if (sessionManager != null) {
            sessionManager.endCurrentSession(true);
        }
        if (player != null) {
            player.setLoading(false);
        }
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable t) {
        // A network failure shows the throwable's message and ends the session.
        showError(t.getMessage());
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        // Only a SignedLink body is cast. Any other response is shown as an error and ends the
        // session.
        if (response.isSuccessful() && response.body() instanceof SignedLink) {
            loadMedia((SignedLink) response.body());
        } else {
            // A failed or non-SignedLink response shows the HTTP code and message, for example
            // "404 Not Found".
            showError(response.code() + " " + response.message());
        }
    }

    /**
     * Returns "" when there is no session manager or session, when the session's value is null, or
     * when reading the name throws.
     */
    public String getDeviceName() {
        String name = "";
        try {
            if (sessionManager != null) {
                CastSession session = sessionManager.d();
                if (session != null && session.q() != null) {
                    name = session.q().i1();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }
}
