/*
 * Downloads the file named by a string resource into the activity's download directory, in 1 KB
 * chunks. It updates the activity's byte counters so DownloadHandler can compute progress.
 * Messages go out in order: 0 before the first read, 1 after each chunk, and 2 only after both
 * streams close without error. Any exception closes whatever was opened and sends the error text
 * instead.
 */
package unnamed;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.WeShopPayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadThread extends Thread {
    private DownloadClickListener parent;

    @Override
    public final void run() {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(parent.activity.getString(R.string.ums_plugin_url));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            is = conn.getInputStream();
            // getContentLength gives -1 when the server sends no length, and DownloadHandler then
            // divides by 1.
            parent.activity.totalBytes = conn.getContentLength();
            File file = new File(parent.activity.downloadDir + "/umspay.apk");
            fos = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int ch = 0;
            parent.activity.downloadedBytes = 0;
            WeShopPayActivity.sendMessage(parent.activity, 0);
            while ((ch = is.read(buf)) != -1) {
                fos.write(buf, 0, ch);
                parent.activity.downloadedBytes += ch;
                WeShopPayActivity.sendMessage(parent.activity, 1);
            }
            is.close();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();
            } catch (Exception ignored) {
            }
            // A failed download installs nothing: the dialog tells why.
            WeShopPayActivity.sendError(parent.activity, e.toString());
            return;
        }
        WeShopPayActivity.sendMessage(parent.activity, 2);
    }

    DownloadThread(DownloadClickListener listener) {
        this.parent = listener;
    }

}
