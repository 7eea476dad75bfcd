/*
 * Opens an item's main image: a click starts ImageViewDialogActivity from the adapter's activity,
 * with the item's imageUrl as the SourceID extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3551567.ImageViewDialogActivity;

final class PersonImageClickListener implements View.OnClickListener {
    private PersonDetailAdapter adapter;
    private PersonItem item;

    PersonImageClickListener(PersonDetailAdapter adapter, PersonItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ImageViewDialogActivity.class);
        intent.putExtra("SourceID", item.imageUrl);
        adapter.activity.startActivity(intent);
    }
}
