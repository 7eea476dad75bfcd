/*
 * Handles a click on a buyer entry by building an action of type 200009 with the user's uid as its
 * parameter. It hands that action to ActionHandler with the activity of the adapter's detail page
 * and a null third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopDetailPageView;

final class DetailUserClickListener implements View.OnClickListener {
    
    private WeShopUser item;
    
    private DetailBuyerAdapter adapter;
    
    DetailUserClickListener(DetailBuyerAdapter adapter, WeShopUser user) {
        this.adapter = adapter;
        this.item = user;
    }

    @Override
    public final void onClick(View v) {
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 200009;
        // String concatenation turns a null uid into the text "null".
        actionItem.actionParam = "&hpUid=" + item.uid;
        ActionHandler.handle(WeShopDetailPageView.getActivity(this.adapter.page), actionItem,
                null);
    }

}
