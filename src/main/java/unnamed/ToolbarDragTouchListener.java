/*
 * Lets the user drag a floating toolbar up and down, and treats a tap without dragging as Back.
 * DOWN records the finger's raw Y and allows dragging. MOVE shifts the toolbar and the view's menu
 * by the finger's movement, kept within the screen. UP goes back in history, or finishes the
 * activity, unless a drag happened. The state lives in the view's webviewtool_y, canscroll and
 * change fields.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3551567.view.ContentShowView;

/**
 * 工具栏拖动的监听器，未拖动时松开则返回
 *
 */
public final class ToolbarDragTouchListener implements View.OnTouchListener {
    private ContentShowView view;

    public ToolbarDragTouchListener(ContentShowView contentShowView) {
        this.view = contentShowView;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        switch (paramMotionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN://按下事件
                // Raw Y is measured on the screen, so it stays steady while the toolbar itself
                // moves.
                this.view.webviewtool_y = ((int) paramMotionEvent.getRawY());
                this.view.canscroll = true;
                this.view.change = false;
                break;
            case MotionEvent.ACTION_MOVE://移动事件
                // dy is the finger's movement since the last applied move, not since the press,
                // because webviewtool_y is updated after each move.
                int dy = (int) paramMotionEvent.getRawY() - this.view.webviewtool_y;
                int left = paramView.getLeft();
                int menuLeft = this.view.menu.getLeft();
                int top = paramView.getTop() + dy;
                int right = paramView.getRight();
                int menuRight = this.view.menu.getRight();
                int bottom = dy + paramView.getBottom();
                // Moves of 5 pixels or less are ignored, so small jitter during a tap does not
                // count as a drag; e.g. dy of 4 leaves change false.
                if ((this.view.canscroll) && ((Math.abs(top - paramView.getTop()) > 5) || (Math.abs(bottom - paramView.getBottom()) > 5))) {
                    // Clamps to the top edge and keeps the height; e.g. top -12 becomes 0 and
                    // bottom becomes the view's height.
                    if (top < 0) {
                        top = 0;
                        bottom = 0 + paramView.getHeight();
                    }
                    // Clamps to screenHeight in the same way. This check runs last, so it wins
                    // when the view is taller than the screen.
                    if (bottom > this.view.screenHeight) {
                        bottom = this.view.screenHeight;
                        top = bottom - paramView.getHeight();
                    }
                    paramView.layout(left, top, right, bottom);
                    // The menu keeps its own left and right edges but follows the toolbar's top
                    // and bottom.
                    this.view.menu.layout(menuLeft, top, menuRight, bottom);
                    this.view.webviewtool_y = ((int) paramMotionEvent.getRawY());
                    this.view.change = true;
                    break;
                }
                break;
            case MotionEvent.ACTION_UP://放开事件
                // Only a press with no applied move counts as a tap.
                if (!this.view.change) {
                    if (this.view.historyback.size() > 1)
                        this.view.back();
                    else
                        this.view.context.finish();

                }
                this.view.canscroll = false;
                break;
            default:
                break;
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // receives it.
        return false;
    }
}
