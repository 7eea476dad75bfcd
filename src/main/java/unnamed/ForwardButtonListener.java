/*
 * Forward button handler. Each click calls the content view's forward(), and any check for an
 * empty forward history is left to that method.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.ContentShowView;

/**
 * 前进按钮
 */
public final class ForwardButtonListener implements View.OnClickListener {
    private ContentShowView view;

    public ForwardButtonListener(ContentShowView contentShowView) {
        this.view = contentShowView;
    }

    @Override
    public final void onClick(View paramView) {
        this.view.forward();
    }
}
