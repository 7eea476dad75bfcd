package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopPersonalCenterView;

final class PersonalCenterSecondaryActionListener implements View.OnClickListener {
	private PersonalCenterAdapter outer;
	private PersonalCenterItem item;
	
	PersonalCenterSecondaryActionListener(PersonalCenterAdapter outer, PersonalCenterItem item)
	{
		this.outer = outer;
		this.item = item;
	}

    @Override
    public final void onClick(View view)
    {
		// Same effect as PersonalCenterActionListener: the same item action, then the same
		// follow-up call.
		ActionHandler.handle(outer.activity, item.action, null);
		WeShopPersonalCenterView.setRefreshOnResume(outer.view, true);
    }

}
