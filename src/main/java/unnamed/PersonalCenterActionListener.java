package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopPersonalCenterView;

final class PersonalCenterActionListener implements View.OnClickListener {
	private PersonalCenterAdapter outer;
	private PersonalCenterItem item;
	
	PersonalCenterActionListener(PersonalCenterAdapter outer, PersonalCenterItem item)
	{
		this.outer = outer;
		this.item = item;
	}

    @Override
    public final void onClick(View view)
    {
    	// The item's action is dispatched before the personal center view is flagged to load
    	// again when it shows again.
    	ActionHandler.handle(outer.activity, item.action, null);
		WeShopPersonalCenterView.setRefreshOnResume(outer.view, true);
    }
}
