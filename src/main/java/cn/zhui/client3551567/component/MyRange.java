/*
 * Builds a row of a minus button, a padded count label and a plus button. Both buttons go through
 * setCount, which clamps the value and shows it, so the label always matches the field.
 */
package cn.zhui.client3551567.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A count to pick: minus, the count and plus; the count stays at 1 or more.
 */
public class MyRange extends LinearLayout {
    private final TextView countView;
    private int count;

    public MyRange(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setText("-");
        minus.setOnClickListener(v -> setCount(count - 1));
        countView = new TextView(context);
        countView.setPadding(24, 0, 24, 0);
        Button plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(v -> setCount(count + 1));
        addView(minus);
        addView(countView);
        addView(plus);
        // Every range starts at 1, which also fills the label before the first draw.
        setCount(1);
    }

    public void setCount(int value) {
        // Example: setCount(0) or setCount(-3) both give 1, so minus at 1 stays at 1. There is no
        // upper bound; plus at Integer.MAX_VALUE wraps to a negative value, which then clamps to
        // 1.
        count = Math.max(1, value);
        countView.setText(String.valueOf(count));
    }

    public int getCount() {
        return count;
    }
}
