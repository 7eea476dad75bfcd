/*
 * Calls resetList on the full list view whenever a refresh callback arrives.
 */
package unnamed;

import cn.zhui.client3551567.view.CListFullView;

public final class FullViewEmptyListener implements RefreshCallback {
    private CListFullView view;

    public FullViewEmptyListener(CListFullView view) {
        this.view = view;
    }

    public final void onRefresh() {
        CListFullView.resetList(view);
    }
}
