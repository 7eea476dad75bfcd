/*
 * Lets the user drag the touched view up and down, and turns a plain tap into a switch to the
 * toolbar. State lives in the content view: webviewtool_y holds the last raw touch Y, canscroll is
 * true between press and release, and change records whether a drag moved anything. Each move
 * shifts the touched view and the goback view by the same amount.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3551567.view.ContentShowView;

public final class ContentShowTouchListener implements View.OnTouchListener {
    private ContentShowView contentView;
    private ActionItem state;
    public ContentShowTouchListener(ContentShowView contentShowView, ActionItem event) {
        this.contentView = contentShowView;
        this.state = event;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int top;
        int right2;
        int bottom;
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw Y is measured on the screen, so it stays valid while the view itself moves.
                contentView.webviewtool_y = (int)event.getRawY();
                contentView.canscroll = true;
                contentView.change = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int diffY = ((int)event.getRawY()) - contentView.webviewtool_y;
                int left = contentView.goback.getLeft();
                int left2 = v.getLeft();
                top = diffY + v.getTop();
                int right = contentView.goback.getRight();
                right2 = v.getRight();
                bottom = diffY + v.getBottom();
                // Moves of 5 px or less are ignored, so a slightly shaky tap still counts as a tap
                // on release.
                if(!contentView.canscroll || ((Math.abs(top - v.getTop())) <= 5 && Math.abs(bottom - v.getBottom()) <= 5)) {
                    break;
                }
                // keep the toolbar inside the screen
                if(top < 0) {
                    // Clamped at the top, bottom becomes the view height so the size is kept; a 60
                    // px view dragged to top -20 lands at 0 to 60.
                    bottom = v.getHeight();
                    top = 0;
                }
                if(bottom > contentView.screenHeight) {
                    // Clamped at the bottom, the view ends at screenHeight; with screenHeight 1920
                    // and a height of 60 it spans 1860 to 1920.
                    bottom = contentView.screenHeight;
                    top = bottom - v.getHeight();
                }
                v.layout(left2, top, right2, bottom);
                // goback keeps its own left and right but takes the same top and bottom, so it
                // moves in step with the touched view.
                contentView.goback.layout(left, top, right, bottom);
                // Resetting the anchor makes each move relative to the last one rather than to the
                // press.
                contentView.webviewtool_y = (int)event.getRawY();
                contentView.change = true;
                break;
            case MotionEvent.ACTION_UP:
                // A release without a drag, when toolbarMode is not 1, hides goback and menu and
                // shows toolbar.
                if(!(contentView.change) && state.toolbarMode != 1) {
                    contentView.goback.setVisibility(View.GONE);
                    contentView.menu.setVisibility(View.GONE);
                    contentView.toolbar.setVisibility(View.VISIBLE);
                }
                contentView.canscroll = false;
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own handling still runs.
        return false;
    }
}
