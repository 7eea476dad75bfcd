package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images off the UI thread into image views; a view shows the last image asked for it.
 */
public final class ImageLoader {
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();

    /** Mode 0 loads a network URL, shown on the placeholder until it arrives. */
    public void load(final Context context, final String url, final ImageView view, Bitmap placeholder, int width, int height,
            String extension, int mode) {
        if (placeholder != null) {
            view.setImageBitmap(placeholder);
        }
        wanted.put(view, url);
        executor.execute(() -> {
            try {
                final Bitmap bitmap = HttpClient.getBitmap(context, url);
                handler.post(() -> {
                    if (bitmap != null && url.equals(wanted.get(view))) {
                        view.setImageBitmap(bitmap);
                    }
                });
            } catch (Exception e) {
                ApiClient.log("image " + url + ": " + e);
            }
        });
    }

    /** Loads the image with no placeholder. */
    public void displayImage(Context context, String url, ImageView view, int width, int height, String extension, int mode) {
        load(context, url, view, null, width, height, extension, mode);
    }
}
