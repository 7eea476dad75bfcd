package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopOrderSubmitView;

public final class OrderSubmitClickListener implements View.OnClickListener {
    private WeShopOrderSubmitView view;

    public OrderSubmitClickListener(WeShopOrderSubmitView view)
    {
        this.view = view;
    }
    @Override
    public final void onClick(View view) {
    	// Dispatches field j of WeShopOrderSubmitView.b(view) with WeShopOrderSubmitView.a(view)
    	// as context and a null third argument.
    	ActionHandler.handle(WeShopOrderSubmitView.a(this.view), WeShopOrderSubmitView.b(this.view).j, null);
    }
}
