/*
 * Click listener that switches the detail page to tab 2 through its setTab method. The clicked
 * view is ignored.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopDetailPageView;

public final class DetailTabTwoClickListener implements View.OnClickListener {
    
    private WeShopDetailPageView page;
    
    public DetailTabTwoClickListener(WeShopDetailPageView page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        this.page.setTab(2);
    }

}
