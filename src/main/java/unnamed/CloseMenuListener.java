/*
 * Menu item handler that closes the hosting activity's options menu.
 */
package unnamed;

import android.view.MenuItem;

import cn.zhui.client3551567.view.ContentShowView;

/**
 * 关闭菜单监听器
 */
public final class CloseMenuListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;

    public CloseMenuListener(ContentShowView contentShowView) {
        this.view = contentShowView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem paramMenuItem) {
        this.view.context.closeOptionsMenu();
        // Returning false marks the click as not consumed, so the platform goes on with its normal
        // menu handling.
        return false;
    }
}
