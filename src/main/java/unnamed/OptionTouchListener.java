/*
 * Touch handler that colours an options row on press and clears it on every other event.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * Highlights the touched options row while the finger is down; the click goes on as usual.
 */
final class OptionTouchListener implements View.OnTouchListener {
    OptionTouchListener(OptionAdapter adapter, int position) {
    }

    public final boolean onTouch(View v, MotionEvent event) {
        // Any action other than ACTION_DOWN, including MOVE, UP and CANCEL, resets the colour, so
        // the highlight lasts only until the next event.
        v.setBackgroundColor(event.getAction() == MotionEvent.ACTION_DOWN ? 0x331565C0 : Color.TRANSPARENT);
        // Returning false leaves the event to the view, so the row's click listener still fires.
        return false;
    }
}
