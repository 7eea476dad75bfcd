package unnamed;

import cn.zhui.client3551567.view.CListGridImgTxtView;

public final class GridEmptyListener implements RefreshCallback {
    private CListGridImgTxtView view;

    public GridEmptyListener(CListGridImgTxtView view) {
        this.view = view;
    }

    /**
     * A refresh empties the grid and loads it again.
     */
    public final void onRefresh() {
        CListGridImgTxtView.resetList(view);
    }
}
