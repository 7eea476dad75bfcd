/*
 * Turns a native module page into a column of buttons inside a container it keeps, each button
 * running its own action.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.Button;

import cn.zhui.client3551567.BaseActivity;

/**
 * Lays out a native module page: a button for each of its actions.
 */
public final class ModuleRenderer {
    /**
     * The container that each call to render empties and fills again.
     */
    private final ViewGroup layout;

    public ModuleRenderer(ViewGroup layout) {
        this.layout = layout;
    }

    public void render(ModulePage page, final BaseActivity activity) {
        // Cleared first, so rendering again replaces the buttons instead of adding to them.
        layout.removeAllViews();
        for (Object action : page.actions) {
            // Cast once for each row; the lambda captures this row's item, so each button runs
            // only its own action.
            final ActionItem item = (ActionItem) action;
            Button button = new Button(activity);
            button.setText(item.title);
            button.setOnClickListener(v -> ActionHandler.handle(activity, item, null));
            layout.addView(button);
        }
    }
}
