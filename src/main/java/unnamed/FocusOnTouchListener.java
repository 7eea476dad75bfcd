/*
 * Gives a touched view focus on press or release if it does not already have it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3551567.main;

public final class FocusOnTouchListener implements View.OnTouchListener {

    public final boolean onTouch(View v, MotionEvent event) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
            if (!v.hasFocus()) {
                v.requestFocus();
            }
            break;
      }
      // Returning false leaves the event unconsumed, so the view's own touch handling still runs.
      return false;
    }

    public FocusOnTouchListener(main mainactivity) {
    }
}
