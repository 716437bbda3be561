package com.telraren.eitvplay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import cloudserver.CloudServer;

import com.telraren.amazonsat.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the server replacement and PlayerActivity with the media named by
 * -Dcollection, -Did and, optionally, -Duser_name and -Duser_email; saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class Start {

    @Test
    public void run() throws Exception {
        CloudServer server = TestSupport.startServer();
        String user = System.getProperty("user_name");
        PlayerActivity activity = user == null
                ? TestSupport.start(System.getProperty("collection", "videos"), System.getProperty("id", "101"))
                : TestSupport.start(System.getProperty("collection", "videos"), System.getProperty("id", "101"),
                "user_name", user, "user_email", System.getProperty("user_email", ""));
        ViewGroup comments = activity.findViewById(R.id.media_comments_layout);
        long end = System.currentTimeMillis() + 3000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        System.out.println("comments shown: " + (comments == null ? 0 : comments.getChildCount()));
        System.out.println(TestSupport.callbacks());
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
        server.shutdown();
    }
}
