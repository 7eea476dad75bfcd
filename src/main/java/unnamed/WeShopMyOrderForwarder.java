/*
 * Forwards a MyOrderRequest unchanged to the handleOrder method of the wrapped WeShopMyOrderView.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopMyOrderView;

public class WeShopMyOrderForwarder {
    public final WeShopMyOrderView view;

    public WeShopMyOrderForwarder(WeShopMyOrderView aV) {
        view = aV;
    }

    public void dispatch(final MyOrderRequest myOrderRequest) {
        view.handleOrder(myOrderRequest);
    }
}
