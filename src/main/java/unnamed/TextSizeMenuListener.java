/*
 * Font-size menu handler. It reads the stored txtSize style from the "htmlshow" preferences, maps
 * it to one of three choices, and shows a single-choice dialog with that choice checked. The pick
 * is handled by TextSizeChoiceListener, which receives this listener, and the dialog is stored in
 * view.dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.ContentShowView;

/**
 * 字号菜单的监听器
 */
public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener {
    final ContentShowView view;

    public TextSizeMenuListener(ContentShowView contentShowView) {
        this.view = contentShowView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem paramMenuItem) {
        SharedPreferences shared = this.view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);

        //获取字体大小
        int txtSize = shared.getInt("txtSize", android.R.style.TextAppearance_Small);
        // Maps the stored style to the checked index: Small is 0, Medium is 1, and any other
        // value, including an unknown ID, is 2. With nothing stored, the Small default gives 0.
        int option = -1;
        if (txtSize == android.R.style.TextAppearance_Small) {
            option = 0;
        } else if (txtSize == android.R.style.TextAppearance_Medium) {
            option = 1;
        } else {
            option = 2;
        }

        // The item order (small, medium, large) must match the indexes above. The dialog is kept
        // on the view so code outside this method can reach it.
        view.dialog = new AlertDialog.Builder(view.context)
                .setIcon(R.drawable.icon)
                .setTitle(R.string.fontSizeChoice).setSingleChoiceItems(new CharSequence[]{view.context.getString(R.string.txt_small), view.context.getString(R.string.txt_main), view.context.getString(R.string.txt_big)}, option, new TextSizeChoiceListener(this))
                .show();
        // false leaves the click to normal menu handling as well.
        return false;
    }
}
