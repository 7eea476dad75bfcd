/*
 * Applies a loaded result to an MListView. Page 1 replaces the item list and later pages append to
 * it. The adapter is created on first use; after that it is given the current list and notified.
 */
package unnamed;

import cn.zhui.client3551567.view.MListView;

/**
 * 用加载到的数据更新列表并显示
 */
public final class ListUpdateTask implements Runnable {
    private MListView listView;

    public ListUpdateTask(MListView mListView) {
        this.listView = mListView;
    }

    @Override
    public final void run() {
        // E.g. on page 2 the new result items are added after page 1's items, while on page 1 the
        // result's list itself becomes the item list.
        if (MListView.getCurrentPage(this.listView) > 1) {
            MListView.getItems(this.listView).addAll(MListView.getResult(this.listView).items);
        } else {
            MListView.setItems(this.listView, (MListView.getResult(this.listView).items));
        }

        // The adapter is attached to the ListView only once; later runs reuse it so the list view
        // is not reset.
        if (MListView.getAdapter(this.listView) == null) {
            MListView.setAdapter(this.listView, (new MListItemAdapter(this.listView, MListView.getActivity(this.listView), MListView.getAdapterData(this.listView), MListView.getItems(this.listView))));
            MListView.getListView(this.listView).setAdapter(MListView.getAdapter(this.listView));
        } else {
            // Assigning items again is needed after a page 1 load, where setItems replaced the
            // list object the adapter held.
            MListView.getAdapter(this.listView).items = MListView.getItems(this.listView);
            MListView.getAdapter(this.listView).notifyDataSetChanged();
        }
    }
}
