/* Stand-in for the Panaccess DRM library (not the real library): the members this app calls.
 * The DRM server's part is played by whatever server the system property panaccess.server points at
 * (the cloud server replacement of stubs/, started by a test or run on this machine). */
package com.panaccess.android.drm;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The DRM client. getResponsibleServer() is the system property {@value #SERVER_PROPERTY} (no default);
 * getTopLevelStreamM3u8Url(url) GETs url from that server and returns the answer body, trimmed.
 */
public class PanaccessDrm {
    public static final String SERVER_PROPERTY = "panaccess.server";

    private static PanaccessDrm instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    private PanaccessDrm() {}

    public static synchronized PanaccessDrm getInst() {
        if (instance == null) instance = new PanaccessDrm();
        return instance;
    }

    /** The DRM server's base URL without a trailing slash; DrmException when the property is not set. */
    public String getResponsibleServer() throws DrmException {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty()) throw new DrmException("No responsible server: system property " + SERVER_PROPERTY + " is not set");
        server = server.trim();
        while (server.endsWith("/")) server = server.substring(0, server.length() - 1);
        return server;
    }

    /** Asks the DRM server for the stream's top level m3u8 URL; DrmException on a bad URL, a failed request, a non-2xx answer or an empty body. */
    public String getTopLevelStreamM3u8Url(String url) throws DrmException {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException | NullPointerException e) {
            throw new DrmException("Bad DRM request URL: " + url, e);
        }
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful()) throw new DrmException("DRM server answered " + response.code() + " for " + url);
            String answer = body == null ? "" : body.string().trim();
            if (answer.isEmpty()) throw new DrmException("DRM server gave an empty answer for " + url);
            return answer;
        } catch (IOException e) {
            throw new DrmException("DRM request failed: " + e.getMessage(), e);
        }
    }
}
