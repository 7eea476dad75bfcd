/*
 * Opens a sub-item's image: a click starts ImageViewDialogActivity from the adapter's activity,
 * passing the sub-item's imageUrl as the SourceID extra, in the same way PersonImageClickListener
 * does for the main image.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3551567.ImageViewDialogActivity;

final class PersonSubImageClickListener implements View.OnClickListener {
    private PersonDetailAdapter adapter;
    private PersonSubItem  subItem;

    PersonSubImageClickListener(PersonDetailAdapter adapter, PersonSubItem subItem) {
        this.adapter = adapter;
        this.subItem = subItem;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ImageViewDialogActivity.class);
        intent.putExtra("SourceID", subItem.imageUrl);
        adapter.activity.startActivity(intent);
    }
}
