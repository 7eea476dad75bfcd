/*
 * A row view that inflates the item list-item layout into itself. It keeps its top and bottom
 * sections, icon and button as public fields for callers to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.ActionView;

public final class ItemLayout extends LinearLayout {
    public RelativeLayout topLayout;
    public RelativeLayout bottomLayout;
    public ImageView iconView;
    public Button actionButton;

    public ItemLayout(ActionView actionView, Context context) {
        super(context);
        
        inflate(context, R.layout.list_item_item, this);
        
        // These lookups must follow the inflate call, because the ids exist only in the inflated
        // layout.
        topLayout = this.findViewById(R.id.item_layout_top);
        bottomLayout = this.findViewById(R.id.item_layout_bottom);
        iconView = this.findViewById(R.id.item_icon);
        actionButton = this.findViewById(R.id.item_button);
        
    }
}
