/*
 * A row view that inflates the input list-item layout into itself. It exposes its icon, button,
 * text field and counter as public fields for callers to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.ActionView;

public final class InputLayout extends LinearLayout {
    public ImageView icon;
    public Button actionButton;
    public EditText inputText;
    public TextView countView;
   
    public InputLayout(ActionView actionView, Context context) {
        super(context);
        
        inflate(context, R.layout.list_item_input, this);
       
        // These lookups must follow the inflate call, because the ids live in the inflated layout.
        icon = findViewById(R.id.icon);
        actionButton = findViewById(R.id.button);
        inputText = findViewById(R.id.input);
        // MaxLengthTextWatcher rewrites this counter each time the text changes.
        countView = findViewById(R.id.count);
    }
}
