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
    	// Dispatches the submit action j of the page's order with its host activity
    	// as context and a null third argument.
    	ActionHandler.handle(WeShopOrderSubmitView.getHostActivity(this.view), WeShopOrderSubmitView.getSubmitResult(this.view).submitAction, null);
    }
}
