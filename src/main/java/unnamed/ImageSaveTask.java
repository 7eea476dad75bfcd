/*
 * Downloads the source image on a background thread, writes it as a PNG into the app's external
 * Pictures directory, and returns a message string. onPostExecute then shows that message as a
 * long toast on the UI thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import cn.zhui.client3551567.ImageViewerActivity;
import cn.zhui.client3551567.R;

/**
 * The image viewer's Execute: saves the image among the app's pictures on the device and tells
 * where, or that it failed.
 */
final class ImageSaveTask extends AsyncTask<Object, Object, String> {
    private final ImageViewerActivity activity;
    private final String source;

    ImageSaveTask(ImageViewerActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    protected String doInBackground(Object... params) {
        try {
            Bitmap bitmap = HttpClient.getBitmap(activity, ApiClient.buildImageUrl(activity, source, 0, 0));
            // The file name comes from DisplayUtil.hash of the source, so saving the same source
            // again writes to the same file.
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + DisplayUtil.hash(source) + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                // A non-image reply makes getBitmap return null, so this call throws and the catch
                // returns the failure message. PNG is lossless, so the quality of 100 has no
                // effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return activity.getString(R.string.image_saved, file.getPath());
        } catch (Exception e) {
            ApiClient.log("save " + source + ": " + e);
            return activity.getString(R.string.image_save_failed);
        }
    }

    protected void onPostExecute(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
