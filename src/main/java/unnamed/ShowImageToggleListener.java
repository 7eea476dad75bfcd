/*
 * Image-display menu handler. It toggles ShowImg in the "htmlshow" preferences between 1 and 0,
 * sets the menu item's title to match, and reloads content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.ContentShowView;

/**
 * 显示图片开关
 *
 */
public final class ShowImageToggleListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;

    public ShowImageToggleListener(ContentShowView contentShowView) {
        this.view = contentShowView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        SharedPreferences shared = this.view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = shared.edit();

        // The default is 1, so the first click with no stored value stores 0.
        int showimg = shared.getInt("ShowImg", 1);
        showimg++;
        // Adding one and taking mod 2 toggles the value: 1 becomes 0 and 0 becomes 1.
        showimg = showimg % 2;

        localEditor.putInt("ShowImg", showimg);
        localEditor.commit();
        // The title follows the new value: 0 gives ShowImgMenuOFF and 1 gives ShowImgMenuON.
        if (showimg == 0) {
            menuItem.setTitle(this.view.context.getString(R.string.ShowImgMenuOFF));
        } else {
            menuItem.setTitle(this.view.context.getString(R.string.ShowImgMenuON));
        }

        // Page 1 makes the reload rebuild the content from the start.
        this.view.CurrentPage = 1;
        new Thread(this.view.loadContent).start();
        return false;
    }
}
