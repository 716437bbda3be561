package com.telraren.eitvplay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.telraren.amazonsat.R;
import com.telraren.eitvcloudapi.network.HttpRequester;

import cloudserver.CloudServer;

import java.io.IOException;
import java.util.stream.Collectors;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the server replacement and the app's start activity, and waits on the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    public static CloudServer startServer() throws IOException {
        CloudServer server = CloudServer.start();
        HttpRequester.init(RuntimeEnvironment.getApplication());
        EitvApplication.getInstance().setAppConfig(null);
        ShadowLog.clear();
        return server;
    }

    /** Starts PlayerActivity with the media and extras given as name, value pairs. */
    public static PlayerActivity start(String collection, String id, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("collection", collection).putExtra("id", id);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        waitFor(() -> player(activity) != null && player(activity).getView() != null);
        return activity;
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
