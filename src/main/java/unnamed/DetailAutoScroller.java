/*
 * Runs as a background loop that keeps one direction flag on the page and steps the detail page's
 * gallery once per round. Each round reads the selected position, clears the page's scroll flag,
 * steps the gallery and flips the page's scrolling-back flag when the position it read was an end.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopDetailPageView;

/**
 * Scrolls the picture gallery every three seconds, reversing direction at either end.
 */
public final class DetailAutoScroller implements Runnable {
    
    private WeShopDetailPageView page;
    
    public DetailAutoScroller(WeShopDetailPageView page) {
        this.page = page;
    }

    @Override
    public final void run() {
        // The loop ends when the page interrupts the thread, as it goes.
        while (true) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                return;
            }
            // The position is read before the scroll, so the flip comes one round after the end is
            // reached. With three pictures going forward, the round at 1 moves to 2, and the next
            // round at 2 still calls scrollToNext and only then reverses.
            int position =
                    WeShopDetailPageView.getGallery(this.page).getSelectedItemPosition();
            WeShopDetailPageView.setScrollFlag(this.page, false);
            if (WeShopDetailPageView.isScrollingBack(this.page)) {
                WeShopDetailPageView.getGallery(this.page).scrollToPrevious();
                // A gallery with no selection reports -1, which this test also counts as the
                // start.
                if (position <= 0) {
                    WeShopDetailPageView.setScrollingBack(this.page,
                            !WeShopDetailPageView.isScrollingBack(this.page));
                }
            } else {
                WeShopDetailPageView.getGallery(this.page).scrollToNext();
                // The last index is size minus one. An empty list gives -1, so every position
                // counts as the end and the direction flips each round.
                if (position >= (WeShopDetailPageView.getDetail(this.page).info.picList.size() - 1)) {
                    WeShopDetailPageView.setScrollingBack(this.page,
                            !WeShopDetailPageView.isScrollingBack(this.page));
                }
            }
        }
    }

}
