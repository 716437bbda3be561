/*
 * Exercises the comments panel of the player against the test server. The show helper starts a
 * PlayerActivity and waits for the list to be inflated, then returns the container that the other
 * helpers search. message returns an empty string for a missing row, so waitFor checks can poll
 * before rows arrive. The tests cover paging with an offline failure, posting and clearing input,
 * reloads for comments pushed live on an event, a detached fragment that must ignore late answers
 * and close its socket, and the colours taken from the instance configuration.
 */
package com.telraren.eitvplay.player.comments;

import static com.telraren.eitvplay.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.telraren.amazonsat.R;
import com.telraren.eitvcloudapi.model.instance.Instance;
import com.telraren.eitvcloudapi.network.HttpRequester;
import com.telraren.eitvcloudapi.network.requests.posts.CommentMediaRequest;
import com.telraren.eitvplay.EitvApplication;
import com.telraren.eitvplay.PlayerActivity;
import com.telraren.eitvplay.ServerTest;
import com.telraren.eitvplay.TestSupport;

import cloudserver.CloudServer;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaCommentsFragmentTest extends ServerTest {

    /**
     * user holds key, value pairs passed on to TestSupport.start, such as "user_name" and a name.
     * The wait is needed because the comments list may not exist yet when start returns.
     */
    private View show(String collection, String id, String... user) {
        PlayerActivity activity = TestSupport.start(collection, id, user);
        waitFor(() -> activity.findViewById(R.id.media_comments_layout) != null);
        return activity.findViewById(R.id.comments_container);
    }

    private LinearLayout comments(View root) {
        return root.findViewById(R.id.media_comments_layout);
    }

    private String message(View root, int index) {
        if (comments(root).getChildCount() <= index) {
            return "";
        }
        return ((TextView) comments(root).getChildAt(index).findViewById(R.id.comment_item_message)).getText().toString();
    }

    @Test
    public void listsCommentsAndLoadsMorePages() throws Exception {
        View root = show("videos", "101");
        // The first page brings three rows and shows the load more button.
        waitFor(() -> comments(root).getChildCount() == 3);
        Button loadMore = root.findViewById(R.id.media_comments_load_more_btn);
        assertEquals(View.VISIBLE, loadMore.getVisibility());
        // Offline the page fails: the spinner goes and the button can be pressed again.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back after the offline click.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        loadMore.performClick();
        // The button is enabled again once the failed page is over, so waiting on isEnabled marks
        // the end of that attempt.
        waitFor(loadMore::isEnabled);
        assertEquals(View.GONE, root.findViewById(R.id.media_comments_load_more_progress).getVisibility());
        shadowOf(network).setActiveNetworkInfo(online);
        loadMore.performClick();
        // Online, the second page brings the count from 3 to 6; the next click ends paging and
        // hides the button.
        waitFor(() -> comments(root).getChildCount() == 6);
        loadMore.performClick();
        waitFor(() -> loadMore.getVisibility() == View.GONE);
        // No user was passed here, and the send form stays hidden.
        assertEquals(View.GONE, root.findViewById(R.id.send_comment_layout).getVisibility());
    }

    @Test
    public void postsACommentClearsTheInputAndReloads() throws Exception {
        View root = show("videos", "102", "user_name", "Ana");
        EditText input = root.findViewById(R.id.send_comment_edit_text);
        View send = root.findViewById(R.id.send_comment_send_btn);
        // Clicking send with empty input must send nothing, so the server's request count stays
        // the same.
        int before = server.requests.size();
        send.performClick();
        assertEquals(before, server.requests.size());

        input.setText("Great video");
        // Typing text makes the send button visible.
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
        // The input is cleared at once on send, before any answer. The new comment then shows as
        // row 0, newest first.
        assertEquals("", input.getText().toString());
        waitFor(() -> message(root, 0).equals("Great video"));
        // The clear button empties the input, and the send button hides again.
        root.findViewById(R.id.send_comment_clear_btn).performClick();
        assertEquals(View.GONE, send.getVisibility());

        // The first page was the last; once the comments fill more, load more works.
        for (String text : new String[] {"Second", "Third"}) {
            input.setText(text);
            send.performClick();
            waitFor(() -> message(root, 0).equals(text));
        }
        root.findViewById(R.id.media_comments_load_more_btn).performClick();
        // Four rows show that the next page was fetched and appended after the first.
        waitFor(() -> comments(root).getChildCount() == 4);
    }

    @Test
    public void aLeftScreenTakesNoLateAnswerOrLiveUpdate() throws Exception {
        View root = show("events", "201", "user_name", "Ana");
        // The sleep gives the event's live connection time to open before the post.
        waitFor(() -> comments(root).getChildCount() > 0);
        Thread.sleep(300);
        ((EditText) root.findViewById(R.id.send_comment_edit_text)).setText("Leaving");
        root.findViewById(R.id.send_comment_send_btn).performClick();
        FragmentManager manager = TestSupport.controller.get().getSupportFragmentManager();
        // commitNow detaches the fragment synchronously, while the post is still in flight.
        manager.beginTransaction().detach(manager.findFragmentById(R.id.comments_container)).commitNow();
        // Waits until the server has received a request for the event's comments, so the answer
        // and the live push come after the detach.
        TestSupport.request(server, "/events/201/comments.json");
        // Neither the post's answer nor the live push that follows may reach the left fragment.
        Thread.sleep(300);
        // Running the main looper here delivers any queued late callbacks inside the test.
        shadowOf(Looper.getMainLooper()).idle();
        // And its live channel is closed: the server holds no socket of the event.
        Field field = CloudServer.class.getDeclaredField("sockets");
        // sockets is a private field of the test server, read by reflection. Its set for event 201
        // must become empty once the fragment has left.
        field.setAccessible(true);
        Map<?, ?> sockets = (Map<?, ?>) field.get(server);
        waitFor(() -> ((Set<?>) sockets.get("201")).isEmpty());
    }

    @Test
    public void liveEventCommentReloadsTheList() throws Exception {
        View root = show("events", "201", "user_name", "Ana");
        waitFor(() -> comments(root).getChildCount() > 0);
        Thread.sleep(300);
        // A comment posted through the API rather than the UI. Only the live push can bring it
        // into the list on screen.
        HttpRequester.create(CommentMediaRequest.class).post("events", "201", "Live hello", "").execute();
        waitFor(() -> message(root, 0).equals("Live hello"));
        // Posted from the app: the reload after the post and the one for its push overlap.
        ((EditText) root.findViewById(R.id.send_comment_edit_text)).setText("From the app");
        root.findViewById(R.id.send_comment_send_btn).performClick();
        // Four first-page loads of the event are expected: the first one, the reload for the API
        // comment's push, and the two that overlap for the app's post.
        waitFor(() -> server.requests.stream().filter(r -> r.getPath().startsWith("/events/201.json")
                && "1".equals(r.getRequestUrl().queryParameter("comments_page"))).count() == 4
                && message(root, 0).equals("From the app"));
        // After late callbacks settle, the list must still hold three rows; the overlapping
        // reloads must not add rows twice.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, comments(root).getChildCount());
    }

    @Test
    public void instanceColoursAreApplied() throws Exception {
        View root = show("videos", "103");
        Instance instance = EitvApplication.getInstance().getAppConfig();
        TextView header = root.findViewById(R.id.default_line_header_text);
        // The header text takes the instance's primary background colour and the load more button
        // its primary font colour, both parsed from colour strings in the configuration.
        assertEquals(Color.parseColor(instance.instanceInfo.color_primary_bg), header.getCurrentTextColor());
        Button loadMore = root.findViewById(R.id.media_comments_load_more_btn);
        assertEquals(Color.parseColor(instance.instanceInfo.color_primary_font), loadMore.getCurrentTextColor());
        assertFalse(header.getText().toString().isEmpty());
    }
}
