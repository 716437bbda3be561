package com.telraren.eitvcloudapi.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import com.telraren.eitvcloudapi.model.Comment;
import com.telraren.eitvcloudapi.model.GeneralMedia;
import com.telraren.eitvcloudapi.network.exceptions.NoConnectivityException;
import com.telraren.eitvcloudapi.network.requests.deletes.DeleteSubscriptionData;
import com.telraren.eitvcloudapi.network.requests.deletes.comments.DeleteCommentRequest;
import com.telraren.eitvcloudapi.network.requests.deletes.subscription.DeleteSubscriptionRequest;
import com.telraren.eitvcloudapi.network.requests.gets.CommentRequest;
import com.telraren.eitvcloudapi.network.requests.gets.DownloadFileRequest;
import com.telraren.eitvcloudapi.network.requests.gets.GeneralMediaRequest;

import java.net.ServerSocket;
import java.util.Collections;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs HttpRequester's Retrofit request interfaces against a MockWebServer under Robolectric.
 * Before each test, the eitv.server property is pointed at the server and HttpRequester is
 * initialised again. The tests cover request decoration: app parameters are added only for that
 * host, along with User-Agent, cookies and no-cache. They also check the failure before sending
 * when offline, the retry after a refused connection, and retries of server errors up to four
 * attempts while their cookies are kept. Finally, they check the paths, methods and bodies of
 * reads, deletes and downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {

    private final MockWebServer server = new MockWebServer();

    /**
     * The property is set before init, so HttpRequester is rebuilt for the new host; the socket
     * test calls this again with a different port.
     */
    private void pointAt(int port) {
        System.setProperty("eitv.server", "localhost:" + port);
        HttpRequester.init(RuntimeEnvironment.getApplication());
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        pointAt(server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void decoratesRequestsAndAddsAppParametersOnServerUrlsOnly() throws Exception {
        // Answers are served in queue order: the JSON goes to the media read, then "x" to the
        // download.
        server.enqueue(new MockResponse().setBody("{\"info\":{\"id\":\"7\"}}"));
        server.enqueue(new MockResponse().setBody("x"));
        GeneralMediaRequest media = HttpRequester.create(GeneralMediaRequest.class);
        media.get("videos", "7", Collections.singletonMap("comments_page", "2")).execute();
        RecordedRequest first = server.takeRequest();
        HttpUrl url = first.getRequestUrl();
        assertEquals("/videos/7.json", url.encodedPath());
        assertEquals("2", url.queryParameter("comments_page"));
        assertEquals(HttpRequester.APP_TYPE, url.queryParameter("app"));
        assertEquals(HttpRequester.APP_VERSION, url.queryParameter("app_version"));
        assertEquals("AndroidApp / com.telraren.eitvcloudapi/1.0", first.getHeader("User-Agent"));
        assertEquals(HttpRequester.getCookies(), first.getHeader("Cookie"));
        assertEquals("no-cache", first.getHeader("Cache-Control"));

        String foreign = server.url("/file.bin").toString().replace("localhost", "127.0.0.1");
        HttpRequester.create(DownloadFileRequest.class).downloadFile(foreign).execute();
        assertNull(server.takeRequest().getRequestUrl().queryParameter("app"));
    }

    @Test
    public void offlineRequestFailsBeforeAnythingIsSent() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the shadow reporting no active network, the request has to throw
        // NoConnectivityException while the server's count stays 0.
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            HttpRequester.create(CommentRequest.class).get("videos", "7", "1").execute();
            fail();
        } catch (NoConnectivityException expected) {
            assertEquals(0, server.getRequestCount());
        }
    }

    @Test
    public void socketFailureIsRetriedAfterAPause() throws Exception {
        int port;
        // A socket bound to port 0 and closed again leaves a port where nothing listens, so the
        // first connection attempt fails.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        pointAt(port);
        MockWebServer late = new MockWebServer();
        late.enqueue(new MockResponse().setBody("{\"comment\":{\"message\":\"hi\"}}"));
        // The server only starts on that port after a second, so execute returns the comment only
        // if HttpRequester retries after a pause.
        new Thread(() -> {
            try {
                Thread.sleep(1000);
                late.start(port);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }).start();
        Comment comment = HttpRequester.create(CommentRequest.class).get("videos", "7", "1").execute().body();
        assertEquals("hi", comment.comment.message);
        late.shutdown();
    }

    @Test
    public void errorIsRetriedUpToMaxAttemptsAndItsCookieKept() throws Exception {
        // Five 500s are queued, each setting its own session cookie; the first call uses four of
        // them, s0 to s3.
        for (int i = 0; i < 5; i++) {
            server.enqueue(new MockResponse().setResponseCode(500).setBody("busy").addHeader("Set-Cookie", "session=s" + i + "; Path=/"));
        }
        retrofit2.Response<GeneralMedia> response = HttpRequester.create(GeneralMediaRequest.class)
                .get("videos", "7", Collections.emptyMap()).execute();
        assertEquals(500, response.code());
        // Four requests are made: the first try and three retries. The last 500 comes back as the
        // response rather than as an exception.
        assertEquals(4, server.getRequestCount());
        assertTrue(HttpRequester.getCookies().contains("session=s3"));

        // The second call's first try still gets the fifth queued 500 (s4), and its retry gets
        // this body.
        server.enqueue(new MockResponse().setBody("{}"));
        HttpRequester.create(GeneralMediaRequest.class).get("videos", "7", Collections.emptyMap()).execute();
        // Each failed answer is closed once its retry is answered: the four go over two connections.
        int connections = 0;
        for (int i = 0; i < 4; i++) {
            // getSequenceNumber is 0 for the first request on a new connection, so counting zeros
            // counts connections.
            connections += server.takeRequest().getSequenceNumber() == 0 ? 1 : 0;
        }
        assertEquals(2, connections);
        // This is the fifth request, the second call's first try, and it carries s3, the cookie
        // kept from the first call.
        assertTrue(server.takeRequest().getHeader("Cookie").contains("session=s3"));
    }

    @Test
    public void readsDecodeAndDeletesSendTheirMethodAndBody() throws Exception {
        // The answer fills info.type, the comments list and comments_pagination.last of
        // GeneralMedia.
        server.enqueue(new MockResponse().setBody(
                "{\"info\":{\"id\":\"7\",\"type\":\"video\"},\"comments\":[{\"message\":\"first\"}],"
                        + "\"comments_pagination\":{\"current\":1,\"last\":true}}"));
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("file content"));

        GeneralMedia media = HttpRequester.create(GeneralMediaRequest.class)
                .get("videos", "7", Collections.singletonMap("comments_page", "1")).execute().body();
        assertEquals("video", media.info.type);
        assertEquals("first", media.comments.get(0).message);
        assertTrue(media.comments_pagination.last);
        // Removes the media request from the recorded queue, so the next takeRequest returns the
        // delete.
        server.takeRequest();

        assertTrue(HttpRequester.create(DeleteCommentRequest.class).deleteMediaComment("videos", "7", "3").execute().isSuccessful());
        RecordedRequest delete = server.takeRequest();
        assertEquals("DELETE", delete.getMethod());
        assertEquals("/videos/7/comments/3.json", delete.getRequestUrl().encodedPath());

        HttpRequester.create(DeleteSubscriptionRequest.class)
                .deleteSubscription("u1", "s1", new DeleteSubscriptionData("too expensive")).execute();
        RecordedRequest subscription = server.takeRequest();
        assertEquals("DELETE", subscription.getMethod());
        assertEquals("/management/users/u1/subscriptions/s1.json", subscription.getRequestUrl().encodedPath());
        // DeleteSubscriptionData is sent as JSON, with its text under reason.
        assertEquals("{\"reason\":\"too expensive\"}", subscription.getBody().readUtf8());

        String fileUrl = server.url("/downloads/a.mp4").toString();
        assertEquals("file content", HttpRequester.create(DownloadFileRequest.class).downloadFile(fileUrl).execute().body().string());
        assertFalse(server.takeRequest().getRequestUrl().queryParameter("app").isEmpty());
    }
}
