/*
 * Loads bitmaps on a fixed pool of three threads and posts each result to the main thread. A
 * WeakHashMap records the URL last requested for each view, and a result is shown only while its
 * URL still matches that entry, so a recycled row never shows a slower earlier image. Mode 5 reads
 * a device picture from MediaStore by numeric id, and any other mode fetches through
 * ApiClient.buildImageUrl and HttpClient.getBitmap. The width, height and extension arguments are
 * passed along but not read by load.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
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
    /**
     * Weak keys let entries for views that are no longer referenced be dropped. The map is written
     * in load and read in runnables posted to the main looper.
     */
    private final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();

    /** Mode 0 loads a network URL or server path, shown on the placeholder until it arrives; mode 5 a device's picture. */
    public void load(final Context context, final String url, final ImageView view, Bitmap placeholder, int width, int height,
            String extension, int mode) {
        if (placeholder != null) {
            view.setImageBitmap(placeholder);
        }
        // The entry is written before the task is queued. Example: a row asks for A and then B, A
        // finishes last, wanted holds B, so A is discarded.
        wanted.put(view, url);
        executor.execute(() -> {
            try {
                final Bitmap bitmap = mode == 5 ? devicePicture(context, url) : HttpClient.getBitmap(context, ApiClient.buildImageUrl(context, url, 0, 0));
                handler.post(() -> {
                    // Both a null bitmap and a caught exception leave the placeholder, or the
                    // view's earlier image, on screen.
                    if (bitmap != null && url.equals(wanted.get(view))) {
                        view.setImageBitmap(bitmap);
                    }
                });
            } catch (Exception e) {
                ApiClient.log("image " + url + ": " + e);
            }
        });
    }

    /** The device's picture of that MediaStore id, at a quarter of its size. */
    private static Bitmap devicePicture(Context context, String id) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 4 decodes a quarter of each dimension, so a 4000x3000 photo arrives as
        // 1000x750.
        options.inSampleSize = 4;
        // Long.parseLong throws NumberFormatException for a non-numeric id, and load's catch logs
        // it.
        InputStream in = context.getContentResolver().openInputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                Long.parseLong(id)));
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /** Loads the image with no placeholder. */
    public void displayImage(Context context, String url, ImageView view, int width, int height, String extension, int mode) {
        load(context, url, view, null, width, height, extension, mode);
    }
}
