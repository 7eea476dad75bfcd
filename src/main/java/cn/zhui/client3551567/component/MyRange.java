package cn.zhui.client3551567.component;

import android.content.Context;
import android.widget.NumberPicker;

/** A picker of a whole number within a range, such as the count to buy; a() is the number picked. */
public class MyRange extends NumberPicker {
    public MyRange(Context context, int min, int max, int value) {
        super(context);
        setMinValue(min);
        setMaxValue(max);
        setValue(value);
    }

    public int a() {
        return getValue();
    }
}
