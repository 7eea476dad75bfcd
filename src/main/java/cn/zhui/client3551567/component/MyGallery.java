/*
 * Both moves post to the view's message queue, so the selection change runs on the UI thread
 * whichever thread calls them, and animates.
 */
package cn.zhui.client3551567.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A gallery that a worker thread may move by one picture either way; it stops at either end.
 */
public class MyGallery extends Gallery {
    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollToNext() {
        // With 5 pictures, at position 4, min(5, 4) keeps the selection at 4.
        post(() -> setSelection(Math.min(getSelectedItemPosition() + 1, getCount() - 1), true));
    }

    public void scrollToPrevious() {
        // At position 0, max(-1, 0) keeps the selection at 0.
        post(() -> setSelection(Math.max(getSelectedItemPosition() - 1, 0), true));
    }
}
