/*
 * Refresh button handler. Each click calls the content view's refresh(), which decides how the
 * reload happens.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.ContentShowView;

/**
 * 刷新按钮的监听器
 */
public final class RefreshButtonListener implements View.OnClickListener {
    private ContentShowView view;

    public RefreshButtonListener(ContentShowView contentShowView) {
        this.view = contentShowView;
    }

    @Override
    public final void onClick(View paramView) {
        this.view.refresh();
    }
}
