/*
 * Inflates the title_bar layout into this LinearLayout and exposes its loading indicator and title
 * text view as public fields. The activity argument is not used.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;

public final class TitleBarLayout extends LinearLayout {
    public View indicatorView;
    public TextView titleView;

    public TitleBarLayout(BaseActivity activity, Context context) {
        super(context);

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.title_bar, this);
        indicatorView = findViewById(R.id.loading);
        titleView = findViewById(R.id.title);
    }
}
