/*
 * Starts the server replacement and PlayerActivity for a manual run, and lets the activity work
 * for three seconds. It then prints the number of comment rows and the logged player callbacks,
 * and draws the decor view into a bitmap saved as a PNG. The media defaults to videos 101 when
 * -Dcollection or -Did is missing. Each extra property that is set is passed to TestSupport.start
 * as a name, value pair.
 */
package com.telraren.eitvplay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import cloudserver.CloudServer;

import com.telraren.amazonsat.R;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the server replacement and PlayerActivity with the media named by
 * -Dcollection, -Did and, optionally, the extras -Duser_name, -Duser_email, -Dlocal_path,
 * -Dartwork_path and -Ddirect_play; saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class Start {

    @Test
    public void run() throws Exception {
        CloudServer server = TestSupport.startServer();
        List<String> extras = new ArrayList<>();
        // Only properties that are set are passed, so an omitted one gives the activity no extra
        // of that name.
        for (String name : new String[] {"user_name", "user_email", "local_path", "artwork_path", "direct_play"}) {
            if (System.getProperty(name) != null) {
                extras.add(name);
                extras.add(System.getProperty(name));
            }
        }
        PlayerActivity activity = TestSupport.start(System.getProperty("collection", "videos"),
                System.getProperty("id", "101"), extras.toArray(new String[0]));
        ViewGroup comments = activity.findViewById(R.id.media_comments_layout);
        long end = System.currentTimeMillis() + 3000;
        // waitFor idles the main looper until the three seconds have passed, so requests and views
        // make progress meanwhile; this stays under waitFor's ten-second limit.
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        // comments is null when the layout holds no view with that id, and 0 is printed then.
        System.out.println("comments shown: " + (comments == null ? 0 : comments.getChildCount()));
        System.out.println(TestSupport.callbacks());
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode with the w411dp-h891dp qualifiers renders the real view tree at
        // that screen size.
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // for FileOutputStream to open it.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
        // Start does not extend ServerTest, so it shuts down its server itself.
        server.shutdown();
    }
}
