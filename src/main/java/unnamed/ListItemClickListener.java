/*
 * Click handler for a row in MListView. It runs the row item's action through ActionHandler, using
 * the activity of the adapter's list view as the context.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.MListView;

/**
 * 列表项点击，执行对应的动作
 */
final class ListItemClickListener implements View.OnClickListener {
    private MListItemAdapter adapter;
    private PersonalCenterItem personalCenterItem;

    ListItemClickListener(MListItemAdapter listAdapter, PersonalCenterItem item) {
        this.adapter = listAdapter;
        this.personalCenterItem = item;
    }

    @Override
    public final void onClick(View view) {
        // The activity is looked up at click time rather than stored, and no extra argument is
        // passed.
        ActionHandler.handle(MListView.getActivity(this.adapter.listView), this.personalCenterItem.action, null);
    }
}
