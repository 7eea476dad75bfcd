/*
 * Fetches one image off the UI thread through ApiClient.buildImageUrl and HttpClient.getBitmap,
 * then sets it as the view's background drawable in onPostExecute on the UI thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

import cn.zhui.client3551567.BaseActivity;

/**
 * Loads a page's background image and sets it on the view.
 */
public final class ImageLoadTask extends AsyncTask {
    private final BaseActivity activity;
    private final View view;
    private final String url;

    public ImageLoadTask(BaseActivity activity, View view, String url) {
        this.activity = activity;
        this.view = view;
        this.url = url;
    }

    protected final Object doInBackground(Object[] params) {
        try {
            return HttpClient.getBitmap(activity, ApiClient.buildImageUrl(activity, url, 0, 0));
        } catch (Exception e) {
            ApiClient.log("background " + url + ": " + e);
            return null;
        }
    }

    protected final void onPostExecute(Object bitmap) {
        // A null result, from an error or a non-image reply, leaves the view's current background
        // in place.
        if (bitmap != null) {
            view.setBackground(new BitmapDrawable(activity.getResources(), (Bitmap) bitmap));
        }
    }
}
