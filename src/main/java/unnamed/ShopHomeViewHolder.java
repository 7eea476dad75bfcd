/*
 * Caches the five views of each half of a shop home row (container, image, image box, title and
 * price) so ShopHomeAdapter can refill a recycled row without id lookups. The constructor argument
 * is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3551567.view.WeShopShopHomeView;

public final class ShopHomeViewHolder {
    LinearLayout leftLayout;
    ImageView leftImage;
    TextView leftTitle;
    TextView leftPrice;
    RelativeLayout leftBox;

    LinearLayout rightLayout;
    ImageView rightImage;
    TextView rightTitle;
    TextView rightPrice;
    RelativeLayout rightBox;

    ShopHomeViewHolder(WeShopShopHomeView view) {}
}
