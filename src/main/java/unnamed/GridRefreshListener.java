/*
 * On an action callback, hands the grid's adapter the view's current item list so that the grid
 * shows it.
 */
package unnamed;

import cn.zhui.client3551567.view.CListGridImgTxtView;

public final class GridRefreshListener implements ActionCallback {
    private CListGridImgTxtView view;

    public GridRefreshListener(CListGridImgTxtView view) {
        this.view = view;
    }

    public final void onAction() {
        CListGridImgTxtView.getAdapter(view).setItems(CListGridImgTxtView.getItemList(view));
    }
}
