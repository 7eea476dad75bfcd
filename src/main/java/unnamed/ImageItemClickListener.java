/*
 * Click handler bound to one strip image: it builds an Intent for ImageViewDialogActivity from the
 * adapter's context and starts it with the item's source id as the only extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3551567.ImageViewDialogActivity;

/**
 * Opens the image viewer for a strip image and passes its source in the "SourceID" extra.
 */
final class ImageItemClickListener implements View.OnClickListener {
    private DetailImageAdapter adapter;
    private ImageItem item;

    ImageItemClickListener(DetailImageAdapter adapter, ImageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The item's sourceId is read when the click happens, so a change to the item after
        // binding is what gets sent.
        Intent intent = new Intent(adapter.context, ImageViewDialogActivity.class);
        intent.putExtra("SourceID", item.sourceId);
        adapter.context.startActivity(intent);
    }
}
