/*
 * On a refresh callback, resets the full list view through its static resetList helper.
 */
package unnamed;

import cn.zhui.client3551567.view.CListFullView;

public final class FullViewClearListener implements RefreshCallback {
    private CListFullView view;

    public FullViewClearListener(CListFullView view) {
        this.view = view;
    }

    public final void onRefresh() {
        CListFullView.resetList(view);
    }
}
