/*
 * Captures the context and the shop when the row is bound. On tap it passes the shop's first
 * ActionItem to ActionHandler, with null as the third argument.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A tap on a shop runs its first action.
 */
public final class ShopClickListener implements View.OnClickListener {
    private final Context context;
    private final ShopItem shop;

    public ShopClickListener(Context context, ShopItem shop) {
        this.context = context;
        this.shop = shop;
    }

    public void onClick(View view) {
        // A shop with no actions ignores the tap instead of failing on get(0); actions itself must
        // not be null.
        if (!shop.actions.isEmpty()) {
            ActionHandler.handle(context, (ActionItem) shop.actions.get(0), null);
        }
    }
}
