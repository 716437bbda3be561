package com.telraren.eitvplay;

import static com.telraren.eitvplay.TestSupport.request;
import static com.telraren.eitvplay.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import cloudserver.CloudServer;

import com.telraren.amazonsat.R;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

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
    public void startShowsThePlayerOfTheSignedLinkAndTheFirstCommentsPage() {
        PlayerActivity activity = TestSupport.start("videos", "101");
        HttpUrl master = request(server, "/hls/videos/101/master.m3u8").getRequestUrl();
        HttpUrl signed = HttpUrl.get(server.url(request(server, "/videos/101/signed_link.json").getPath()));
        assertTrue(master.queryParameter("token").length() > 0);
        assertEquals("auto", master.queryParameter("format"));
        ViewGroup comments = activity.findViewById(R.id.media_comments_layout);
        waitFor(() -> comments.getChildCount() == 3);
        assertTrue(signed.encodedPath().endsWith("signed_link.json"));
    }
}
