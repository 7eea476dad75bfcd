/*
 * Loads the advert icon off the UI thread and then shows it on the UI thread. It first tries a
 * file cache keyed by a hash of the icon's URL, and otherwise fetches the image from the network.
 * A downloaded image is scaled to 60 percent of the screen width and cached as a PNG, so later
 * starts skip the download. When done, the task marks the icon ready, makes the icon a link in
 * style 0, and always counts down PhoneGap's ready latch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3551567.PhoneGap;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class AdvertIconLoadTask extends AsyncTask {
    final PhoneGap phoneGap;
    
    @Override
    protected final Object doInBackground(Object[] params) {
        return loadIcon((String[])params);
    }

    @Override
    protected final void onPostExecute(Object param) {
        Bitmap icon = (Bitmap) param;
        if (icon != null) {
            iconView.setImageBitmap(icon);
            if (phoneGap.advert.style == 0) iconView.setOnClickListener(new AdvertIconClickListener(this));
            PhoneGap.setIconReady(phoneGap, true);
        }
        // The latch is counted down even when no icon came, so anything waiting on the ready latch
        // is not left blocked.
        PhoneGap.readyLatch().countDown();
    }

    private Bitmap loadIcon(String... urls) {
        Bitmap icon = null;
        try {
            String url = urls[0];
            String name = "ZHUI_ICONCACHE_" + DisplayUtil.hash(url) + ".png";
            if (phoneGap.getFileStreamPath(name).exists()) {
                icon = BitmapFactory.decodeFile(phoneGap.getFileStreamPath(name).getAbsolutePath());
            } else {
                Bitmap bitmap = HttpClient.getBitmap(context, url);
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                int screenWidth = phoneGap.getWindowManager().getDefaultDisplay().getWidth();
                int newWidth = screenWidth * 60 / 100;
                // The height keeps the aspect ratio: on a 1080 px wide screen, a 400 by 300 image
                // becomes 648 by 486.
                int newHeight = height * newWidth / width;
                icon = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
                bitmap.recycle();
                FileOutputStream fos = phoneGap.openFileOutput(name, Context.MODE_PRIVATE);
                icon.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return icon;
    }

    private Context context;
    private ImageView iconView;
    ArrayList infos;

    public AdvertIconLoadTask(PhoneGap phoneGap, Context ctx, ImageView view, ArrayList infos) {
        this.phoneGap = phoneGap;
        context = ctx;
        iconView = view;
        this.infos = infos;
    }
}
