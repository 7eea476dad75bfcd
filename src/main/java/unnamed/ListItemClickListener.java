package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.MListView;

/**
 * 列表项点击，执行对应的动作
 */
final class ListItemClickListener implements View.OnClickListener {
    private ListItemAdapter2 adapter2;
    private PersonalCenterItem personalCenterItem;

    ListItemClickListener(ListItemAdapter2 paramListItemAdapter2, PersonalCenterItem paramPersonalCenterItem) {
        this.adapter2 = paramListItemAdapter2;
        this.personalCenterItem = paramPersonalCenterItem;
    }

    @Override
    public final void onClick(View paramView) {
        // Runs the action of the item captured at bind time, with the list's activity as the
        // context.
        ActionHandler.handle(MListView.getActivity(this.adapter2.listView), this.personalCenterItem.action, null);
    }
}
