package com.telraren.eitvplay;

import static com.telraren.eitvplay.TestSupport.request;
import static com.telraren.eitvplay.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.telraren.amazonsat.R;
import com.telraren.eitvcloudapi.network.HttpRequester;
import com.telraren.eitvcloudapi.network.requests.gets.SignedLinkRequest;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts PlayerActivity for videos/101 against the CloudServer replacement. It checks that the
 * player asks for the HLS master playlist with format=auto and with the same token the signed-link
 * endpoint gives. It also checks that the comments layout ends up with three children.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest extends ServerTest {

    @Test
    public void startShowsThePlayerOfTheSignedLinkAndTheFirstCommentsPage() throws Exception {
        PlayerActivity activity = TestSupport.start("videos", "101");
        HttpUrl master = request(server, "/hls/videos/101/master.m3u8").getRequestUrl();
        // Asks the server for the signed link itself, so its token can be compared with the one
        // the player used.
        HttpUrl signed = HttpUrl.get(HttpRequester.create(SignedLinkRequest.class).get("videos", "101").execute().body().url);
        assertTrue(master.queryParameter("token").length() > 0);
        assertEquals(signed.queryParameter("token"), master.queryParameter("token"));
        assertEquals("auto", master.queryParameter("format"));
        ViewGroup comments = activity.findViewById(R.id.media_comments_layout);
        // waitFor keeps idling the main looper until the three rows appear, and fails after ten
        // seconds.
        waitFor(() -> comments.getChildCount() == 3);
    }
}
