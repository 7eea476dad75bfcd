/*
 * On an action callback, calls updateEmptyView on the full list view.
 */
package unnamed;

import cn.zhui.client3551567.view.CListFullView;

public final class FullViewRefreshListener implements ActionCallback {
    private CListFullView view;
    
    public FullViewRefreshListener(CListFullView view) {
        this.view = view;
    }
    
    public final void onAction() {
        CListFullView.updateEmptyView(view);
    }
}
