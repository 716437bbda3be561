/*
 * Keeps at most one WebSocket to an event's live channel, held by a process-wide singleton, and
 * turns each JSON message into a call on the listener given at subscribe. Subscribing again closes
 * the old socket with normal closure code 1000 before opening the new one. Each socket's callbacks
 * call the listener captured when that socket was opened, not the current field. As a result, an
 * older socket's close still reaches its own listener. unsubscribe cancels the socket only for the
 * listener that opened it.
 */
package com.telraren.eitvplay.live.event;

import com.google.gson.Gson;
import com.telraren.eitvcloudapi.model.user.User;
import com.telraren.eitvcloudapi.network.HttpRequester;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Keeps one WebSocket to the server's live channel of an event and turns its messages into the
 * listener's calls.
 */
public class LiveEventManager {

    public interface CommentMediaListener {
        void onMessage(LiveEventMessage result);

        void onConnected();

        void onEventEnded();

        void onDisconnected();

        void onProgress(int progress);

        void onCommentsChanged();
    }

    /**
     * Created on first getInstance and kept for the process.
     */
    private static LiveEventManager instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private WebSocket socket;
    /**
     * Remembered only so unsubscribe can tell whether its caller owns the current socket.
     */
    private CommentMediaListener listener;

    public static synchronized LiveEventManager getInstance() {
        if (instance == null) {
            instance = new LiveEventManager();
        }
        return instance;
    }

    /** Subscribing replaces the channel of the event subscribed before. */
    public synchronized void subscribe(String eventId, final CommentMediaListener listener, User user) {
        if (socket != null) {
            // Code 1000 is the WebSocket normal-closure code; the old listener still gets
            // onDisconnected through its own socket's callbacks.
            socket.close(1000, null);
        }
        this.listener = listener;
        // The event channel's path is "live/events/{eventId}" under the HTTP base address, so
        // HttpRequester.init must have run.
        Request request = new Request.Builder().url(HttpRequester.SERVER_ADDR_HTTP + "live/events/" + eventId).build();
        socket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // OkHttp calls this on its own thread, so listener calls do not arrive on the main
                // thread.
                LiveEventMessage message = gson.fromJson(text, LiveEventMessage.class);
                // Known types map to their own callbacks; any other or missing type is passed
                // whole to onMessage.
                if ("connected".equals(message.type)) {
                    listener.onConnected();
                } else if ("comments_changed".equals(message.type)) {
                    listener.onCommentsChanged();
                } else if ("event_ended".equals(message.type)) {
                    listener.onEventEnded();
                } else if ("progress".equals(message.type)) {
                    // progress is 0 when the message carries none.
                    listener.onProgress(message.progress);
                } else {
                    listener.onMessage(message);
                }
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                // A normal close and a failure both look the same to the listener.
                listener.onDisconnected();
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                listener.onDisconnected();
            }
        });
    }

    /** Closes the channel, if it is the one this listener subscribed to. */
    public synchronized void unsubscribe(CommentMediaListener listener) {
        // A stale listener cannot close a socket that a later subscribe opened; this.listener is
        // left as it was.
        if (socket != null && this.listener == listener) {
            // Cancelled rather than closed, so no message still on its way reaches the listener.
            socket.cancel();
            socket = null;
        }
    }
}
