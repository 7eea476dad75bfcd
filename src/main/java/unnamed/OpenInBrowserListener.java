/*
 * Menu handler that opens the content view's webUrl in an external app through an ACTION_VIEW
 * intent. When webUrl is null, it does nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.zhui.client3551567.view.ContentShowView;

/**
 * 在浏览器中打开
 *
 */
public final class OpenInBrowserListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;

    public OpenInBrowserListener(ContentShowView contentShowView) {
        this.view = contentShowView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem paramMenuItem) {
        boolean flag;
        // Both branches return false, so the platform goes on with its normal menu handling either
        // way.
        if (this.view.webUrl != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(this.view.webUrl));
            this.view.context.startActivity(intent);
            flag = false;
        } else {
            flag = false;
        }
        return flag;
    }
}
