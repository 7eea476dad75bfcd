/*
 * Expands or collapses the detail page's content on click. The choice follows the page's collapsed
 * flag, and each click starts a DetailExpandTask with the content's current height and a signed
 * step.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3551567.view.WeShopDetailPageView;

public final class DetailToggleClickListener implements View.OnClickListener {
    
    private WeShopDetailPageView page;
    
    public DetailToggleClickListener(WeShopDetailPageView page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        // Clicks during a run are dropped, because the task flips the collapsed flag only when it
        // finishes.
        if (!WeShopDetailPageView.isAnimating(this.page)) {
            if ((WeShopDetailPageView.isDetailCollapsed(this.page)).booleanValue()) {
                // The content is shown before expanding so it is visible while it moves. The
                // collapse path leaves it visible until the task hides it at the end.
                WeShopDetailPageView.getContentView(this.page).setVisibility(View.VISIBLE);
                // setRotation only exists from Honeycomb on, so older devices skip turning the
                // arrow.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    WeShopDetailPageView.getArrowView(this.page).setRotation(180.0f);
                }
                // Expanding moves 15 per step. Collapsing uses -22, so it takes fewer and larger
                // steps and gets no bounce.
                new DetailExpandTask(page).execute(new Integer[]{
                        Math.abs((WeShopDetailPageView.getContentView(this.page).getHeight())),
                        15});
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    WeShopDetailPageView.getArrowView(this.page).setRotation(360.0f);
                }
                new DetailExpandTask(page).execute(new Integer[]{
                        Math.abs((WeShopDetailPageView.getContentView(this.page).getHeight())),
                        -22});
            }
        }
    }
}
