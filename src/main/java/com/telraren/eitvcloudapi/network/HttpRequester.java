/*
 * Builds and shares one Retrofit client for all API calls and keeps the session's cookies. init
 * must run first: it sets the context and the HTTP and HTTPS base addresses. Every helper goes
 * through create, which lazily builds the OkHttp client with its interceptors and the Gson
 * converter; parseCookies drops that client whenever a cookie changes, so the next create rebuilds
 * it with the current cookie string. Calls are asynchronous and their results go to the caller's
 * Callback. The URL helpers build addresses by concatenation on SERVER_ADDR_HTTP.
 */
package com.telraren.eitvcloudapi.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telraren.eitvcloudapi.network.interceptors.ConnectivityInterceptor;
import com.telraren.eitvcloudapi.network.interceptors.CookieInterceptor;
import com.telraren.eitvcloudapi.network.interceptors.ErrorInterceptor;
import com.telraren.eitvcloudapi.network.interceptors.UserAgentInterceptor;
import com.telraren.eitvcloudapi.network.requests.gets.GeneralMediaRequest;
import com.telraren.eitvcloudapi.network.requests.gets.EventRequest;
import com.telraren.eitvcloudapi.network.requests.gets.SignedLinkRequest;
import com.telraren.eitvcloudapi.network.requests.gets.SubtitlesListRequest;
import com.telraren.eitvcloudapi.network.requests.posts.CommentMediaRequest;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Entry point of the cloud API: the shared client, the request interfaces and the calls the app
 * makes. The server is the host:port in the system property eitv.server (default localhost:8080).
 */
public class HttpRequester {

    public static final String APP_TYPE = "android";
    public static final String APP_VERSION = "1.0";

    /**
     * Both stay null until init runs, so every request and URL helper needs init first.
     */
    public static String SERVER_ADDR_HTTP;
    public static String SERVER_ADDR_HTTPS;

    private static Context context;
    /**
     * Cookie name to value in first-seen order; a later value for a known name keeps that name's
     * position.
     */
    private static final Map<String, String> cookies = new LinkedHashMap<>();
    /**
     * Built lazily by create and reset to null whenever the base address or a cookie changes.
     */
    private static Retrofit retrofit;

    public static void init(Context ctx) {
        // Keeps the application context, not the caller's, so this static field holds no activity.
        context = ctx.getApplicationContext();
        String server = System.getProperty("eitv.server", "localhost:8080");
        SERVER_ADDR_HTTP = "http://" + server + "/";
        SERVER_ADDR_HTTPS = "https://" + server + "/";
        // Forces the next create to rebuild with the new base address.
        retrofit = null;
    }

    public static boolean isOnline() {
        // context is only set by init; before init this line throws NullPointerException.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Keeps the name=value pair of each Set-Cookie header; a changed cookie rebuilds the client.
     */
    public static synchronized void parseCookies(Map<String, List<String>> headers) {
        // Only the exact lowercase key is read; with no such header the stored cookies stay as
        // they are.
        List<String> setCookies = headers.get("set-cookie");
        if (setCookies == null) {
            return;
        }
        for (String setCookie : setCookies) {
            // Keeps the text before the first semicolon, e.g. "sid=abc; Path=/" gives "sid=abc".
            String pair = setCookie.split(";", 2)[0].trim();
            int eq = pair.indexOf('=');
            // put returns the old value, so the client is rebuilt for a new name or a changed
            // value; "sid=abc" seen twice rebuilds once. Pairs without a name or without an equals
            // sign are skipped.
            if (eq > 0 && !pair.substring(eq + 1).equals(cookies.put(pair.substring(0, eq), pair.substring(eq + 1)))) {
                retrofit = null;
            }
        }
    }

    public static synchronized String getCookies() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> cookie : cookies.entrySet()) {
            // Joins pairs as "a=1; b=2"; the result is empty when no cookie is stored.
            sb.append(sb.length() == 0 ? "" : "; ").append(cookie.getKey()).append('=').append(cookie.getValue());
        }
        return sb.toString();
    }

    public static synchronized <T> T create(Class<T> service) {
        if (retrofit == null) {
            // The cookie header is fixed when the client is built, which is why cookie changes
            // null retrofit; interceptors run in the order added.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new ErrorInterceptor(3))
                    .addInterceptor(new ConnectivityInterceptor(2))
                    .addInterceptor(new UserAgentInterceptor())
                    .addInterceptor(new CookieInterceptor(getCookies()))
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(SERVER_ADDR_HTTP)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        // Each call makes a new service proxy over the shared client.
        return retrofit.create(service);
    }

    /**
     * Media with one page of its comments; donation asks the event route. The last argument is
     * unused: every caller passes false.
     */
    public static void requestMedia(Callback callback, String collection, String id, int commentsPage,
                                    boolean donation, boolean related) {
        Map<String, String> options = new HashMap<>();
        // Only the comments page is sent as a query option; PlayerActivity asks for page 1.
        options.put("comments_page", String.valueOf(commentsPage));
        if (donation) {
            // EventRequest and GeneralMediaRequest take the same collection, id and options.
            create(EventRequest.class).get(collection, id, options).enqueue(callback);
        } else {
            create(GeneralMediaRequest.class).get(collection, id, options).enqueue(callback);
        }
    }

    public static void commentMedia(Callback callback, String collection, String id, String message, String replyTo) {
        create(CommentMediaRequest.class).post(collection, id, message, replyTo).enqueue(callback);
    }

    public static void requestSignedLink(Callback callback, String collection, String id) {
        create(SignedLinkRequest.class).get(collection, id).enqueue(callback);
    }

    public static void requestSubtitlesList(Callback callback, String collection, String id) {
        create(SubtitlesListRequest.class).get(collection, id).enqueue(callback);
    }

    public static String getDefaultWebViewPlayUrl(String collection, String id) {
        return SERVER_ADDR_HTTP + collection + "/" + id + "/play";
    }

    public static String getThumbnailUrl(String url) {
        // Null and absolute http or https URLs pass through unchanged.
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return SERVER_ADDR_HTTP + (url.startsWith("/") ? url.substring(1) : url);
    }

    public static String getDefaultVideoSubtitleUrl(String mediaId, String subtitleId) {
        return SERVER_ADDR_HTTP + "videos/" + mediaId + "/subtitles/" + subtitleId + ".vtt";
    }
}
