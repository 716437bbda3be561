package com.telraren.eitvplay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.telraren.amazonsat.R;
import com.telraren.eitvcloudapi.network.HttpRequester;

import cloudserver.CloudServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the server replacement and the app's start activity, and waits on the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Also ends the activity an earlier test left, so its player reports nothing more. */
    public static CloudServer startServer() throws IOException {
        if (controller != null) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already paused, or left by an earlier sandbox
            }
            controller = null;
        }
        CloudServer server = CloudServer.start();
        HttpRequester.init(RuntimeEnvironment.getApplication());
        EitvApplication.getInstance().setAppConfig(null);
        ShadowLog.clear();
        return server;
    }

    public static ActivityController<PlayerActivity> controller;

    /** Starts PlayerActivity with the media and extras given as name, value pairs. */
    public static PlayerActivity start(String collection, String id, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("collection", collection).putExtra("id", id);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        PlayerActivity activity = controller.get();
        waitFor(() -> player(activity) != null && player(activity).getView() != null);
        return activity;
    }

    /** The list of the menu or dialog shown last, in the newest window. */
    @SuppressWarnings("unchecked")
    public static ListView popupList() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> windows = (List<View>) views.get(global);
        return find(windows.get(windows.size() - 1), ListView.class);
    }

    /** The first view of the type in the tree, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static Fragment player(PlayerActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.player_container);
    }

    /** What PlayerActivity logged of the player's callbacks. */
    public static String callbacks() {
        return ShadowLog.getLogsForTag("PlayerActivity").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    /** The last request the server got whose path starts with prefix, waiting for one. */
    public static RecordedRequest request(CloudServer server, String prefix) {
        waitFor(() -> server.requests.stream().anyMatch(r -> r.getPath().startsWith(prefix)));
        return server.requests.stream().filter(r -> r.getPath().startsWith(prefix)).reduce((a, b) -> b).get();
    }

    /** Waits for the condition while the main looper's clock runs on, 10 ms a step. */
    public static void waitWhileTheClockRuns(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return condition.getAsBoolean();
        });
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out, log:\n" + ShadowLog.getLogs().stream().map(l -> l.tag + ": " + l.msg)
                    .collect(Collectors.joining("\n")), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
