/*
 * Starts the Server, runs main in Robolectric with native graphics until its home grid is filled
 * and the splash has faded, prints every menu entry and draws the window into a PNG file. The test
 * has no assertions; it only produces this console output and the image.
 */
package cn.zhui.client3551567;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs the app in Robolectric against the server replacement, prints the home menu's
 * entries and writes a screenshot to target/start.png. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The Server must be running before main starts its loads.
        Wait.server();
        main m = Robolectric.buildActivity(main.class).setup().get();
        GridView grid = (GridView) m.findViewById(R.id.grid);
        Wait.until(() -> grid.getChildCount() > 0);
        // The splash fades out after its delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        for (int i = 0; i < grid.getCount(); i++) {
            // getView with a null convertView builds a fresh row for every adapter position, so
            // entries that are off screen print too.
            System.out.println("home menu: " + ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.text)).getText());
        }
        // Gives background threads, such as image loads, time to finish before the final idle.
        Thread.sleep(500);
        Wait.until(() -> true);
        View decor = m.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; native graphics mode makes draw produce
        // real pixels.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }
}
