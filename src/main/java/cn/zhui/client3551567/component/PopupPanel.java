/*
 * A LinearLayout whose own code only hides it; the code around it shows it and calls hidePanel.
 */
package cn.zhui.client3551567.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A panel over the content that a button shows and a touch elsewhere hides.
 */
public class PopupPanel extends LinearLayout {
    public PopupPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hidePanel() {
        // GONE also frees the panel's space in the layout, unlike INVISIBLE.
        setVisibility(GONE);
    }
}
