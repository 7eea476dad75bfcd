package unnamed;

import cn.zhui.client3551567.view.CListGridImgTxtView;

public final class GridEmptyListener implements RefreshCallback {
    private CListGridImgTxtView view;

    public GridEmptyListener(CListGridImgTxtView view) {
        this.view = view;
    }

    /**
     * A refresh shows the empty grid state.
     */
    public final void onRefresh() {
        CListGridImgTxtView.showEmptyGrid(view);
    }
}
