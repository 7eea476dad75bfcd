/*
 * Item-click handler for the coupon chooser dialog; it keeps the order view and the dialog to
 * close.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3551567.view.WeShopOrderSubmitView;

/**
 * A coupon picked in the order's chooser: the chooser closes and the server works the order out
 * again with it.
 */
public final class OrderCouponClickListener implements AdapterView.OnItemClickListener {
    /**
     * Package-visible because OrderSubmitTask reaches the view through it.
     */
    final WeShopOrderSubmitView view;
    private final Dialog dialog;

    public OrderCouponClickListener(WeShopOrderSubmitView view, Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
        // The chooser is closed before the new coupon is stored and the reload starts.
        dialog.dismiss();
        // The picked row's item has to be an OrderCoupon, and only its id is kept on the view.
        WeShopOrderSubmitView.setCouponId(view, ((OrderCoupon) parent.getItemAtPosition(position)).id);
        WeShopOrderSubmitView.reload(view);
    }
}
