package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopPersonalCenterView;

final class PersonalCenterActionListener implements View.OnClickListener {
	private PersonalCenterParams outer;
	private PersonalCenterItem item;
	
	PersonalCenterActionListener(PersonalCenterParams outer, PersonalCenterItem item)
	{
		this.outer = outer;
		this.item = item;
	}

    @Override
    public final void onClick(View view)
    {
    	// The item's action is dispatched before the personal center view is flagged with
    	// b(outer.a, true).
    	ActionHandler.handle(outer.b, item.e, null);
		WeShopPersonalCenterView.b(outer.a, true);
    }
}
