/*
 * Swaps a person row's background between the pressed colour and the normal colour, both taken
 * from the adapter's activity resources, as a touch starts and ends.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3551567.R;

/**
 * A pressed person row shows the pressed colour until the touch ends; the tap itself goes on to
 * the row's click listener.
 */
final class PersonItemTouchListener implements View.OnTouchListener {
    private PersonDetailAdapter adapter;

    PersonItemTouchListener(PersonDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(adapter.activity.getResources().getColor(R.color.person_item_pressed));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            v.setBackgroundColor(adapter.activity.getResources().getColor(R.color.person_item_bg));
        }
        return false;
    }
}
