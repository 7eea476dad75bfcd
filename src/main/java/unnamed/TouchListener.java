/*
 * The callback returns nothing, so it only observes the event.
 */
package unnamed;

import android.view.MotionEvent;

/** Sees every touch on BaseActivity before its views do. */
public interface TouchListener {
    void onTouch(MotionEvent event);
}
