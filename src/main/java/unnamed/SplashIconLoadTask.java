/*
 * Started with the icon URL as its parameter. doInBackground loads the icon from the cache file,
 * or downloads, scales and writes it. onPostExecute then shows it, attaches the click listener and
 * releases main's latch. items holds the splash's actions, which SplashIconClickListener reads
 * later. Any exception while loading is printed and yields a null bitmap, and the latch is still
 * counted down.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3551567.main;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Loads the splash icon, scaled to the screen, and caches it in app-private storage.
 */
public final class SplashIconLoadTask extends AsyncTask {


    public SplashIconLoadTask(main mainactivity, Context c, ImageView icon, ArrayList i) {
        activity = mainactivity;
        context = c;
        imageView = icon;
        items = i;
    }

    final main activity;
    private ImageView imageView;
    private Context context;
    /**
     * Package-private so that the click listener can read the actions.
     */
    ArrayList items;

    protected final Object doInBackground(Object[] params) {
        // Only the first parameter, the icon URL, is used.
        return loadIcon((String[]) params);
    }

    protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);

            // The icon is clickable only when the splash linkType is 0.
            if (main.getConfig(activity).splash.linkType == 0) {
                imageView.setOnClickListener(new SplashIconClickListener(SplashIconLoadTask.this));
            }

            // Marked loaded only when a bitmap exists. The latch below is counted down even on
            // failure, so waiters are not held by a missing icon.
            main.setIconLoaded(activity, true);
        }
        main.getLatch().countDown();
    }

    private Bitmap loadIcon(String... url) {
        // Stays null when loading fails before any bitmap is made; onPostExecute checks for that.
        Bitmap icon = null;
        try {
            String iconUrl = url[0];
            // The cache file name comes from the URL's hash. Once written, it is reused without
            // refetching or rescaling.
            String nid = "ZHUI_ICONCACHE_" + DisplayUtil.hash(iconUrl) + ".png";
            if (activity.getFileStreamPath(nid).exists()) {
                icon = BitmapFactory.decodeFile(activity.getFileStreamPath(nid).getAbsolutePath());
            } else {
                // If getBitmap gives null, getHeight throws and the catch turns that into a null
                // result.
                Bitmap bmp = HttpClient.getBitmap(context, iconUrl);


                final int height = bmp.getHeight();
                final int width = bmp.getWidth();
                // 设置想要的大小
                final int newWidth = activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
                // Keeps the aspect ratio with truncation: a 400 by 200 download on that screen
                // gives 648 * 200 / 400 = 324.
                final int newHeight = newWidth * height / width;
                icon = Bitmap.createScaledBitmap(bmp, newWidth, newHeight, true);
                bmp.recycle();
                FileOutputStream out = activity.openFileOutput(nid, Context.MODE_PRIVATE);
                // PNG is lossless, so the quality argument 90 has no effect.
                icon.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return icon;
    }
}
