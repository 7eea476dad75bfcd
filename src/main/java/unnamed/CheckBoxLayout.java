/*
 * A row view that inflates the checkbox list-item layout into itself and exposes its checkbox for
 * callers to read or set.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.ActionView;

public final class CheckBoxLayout extends LinearLayout {    
    public CheckBox checkBox;
    
    public CheckBoxLayout(ActionView actionView, Context context) {
        super(context);
        
        inflate(context, R.layout.list_item_checkbox, this);
        
        // This lookup must follow the inflate call, because the id lives in the inflated layout.
        checkBox = this.findViewById(R.id.checkbox);
    }
}
