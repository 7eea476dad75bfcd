package cn.zhui.client3551567.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The nearby shops; its own issue writes it. Until then only its type, which DialogDismissListener
 * names.
 */
public class WeShopAroundView extends LinearLayout {
    public WeShopAroundView(Context context) {
        super(context);
    }
}
