/*
 * Builds the full-screen advert overlay on the UI thread. It makes the root layout the content
 * view and creates a centred, vertical container that fills it, coloured from the advert settings.
 * For styles 0 and 1 it adds an image view whose picture is loaded in the background from the
 * advert's image URL. A touch listener that closes the overlay is attached only when the advert is
 * set to close on touch. All state lives on parent.gap, which the other advert runnables share.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3551567.PhoneGap;

final class AdvertLayoutRunnable implements Runnable {
    final AdvertRunnable parent;

    @Override
    public final void run() {
        parent.gap.setContentView(PhoneGap.getRootLayout(parent.gap));
        parent.gap.container = new LinearLayout(parent.gap);
        parent.gap.container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        parent.gap.container.setGravity(Gravity.CENTER);
        parent.gap.container.setOrientation(LinearLayout.VERTICAL);
        parent.gap.container.setBackgroundColor(parent.gap.advert.color);
        if (parent.gap.advert.closeOnTouch) {
            parent.gap.container.setOnTouchListener(new AdvertTouchListener(this));
        }
        switch (parent.gap.advert.style) {
            case 1:
            case 0:
                parent.gap.iconView = new ImageView(parent.gap);
                parent.gap.iconView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                parent.gap.container.addView(parent.gap.iconView);
                // The container joins the root layout only for styles 0 and 1; any other style
                // leaves the root layout empty.
                PhoneGap.getRootLayout(parent.gap).addView(parent.gap.container);
                AdvertIconLoadTask task = new AdvertIconLoadTask(parent.gap, parent.gap, parent.gap.iconView, parent.gap.advert.actions);
                task.execute(new String[]{parent.gap.advert.imageUrl});
                break;
            default:
                // do nothing
                break;
        }
    }

    AdvertLayoutRunnable(AdvertRunnable parent) {
        this.parent = parent;
    }
}
