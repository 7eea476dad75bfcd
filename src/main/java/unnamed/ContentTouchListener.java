/*
 * Touch listener for the content view that reveals the menu and back controls and decides on each
 * move whether the sliding content layout may take touches. ACTION_DOWN stores the start x in
 * view.x1, and each ACTION_MOVE stores the latest x in view.x2 for that decision.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3551567.view.ContentShowView;

public final class ContentTouchListener
  implements View.OnTouchListener
{
  private ActionItem item;
  private ContentShowView view;

  public ContentTouchListener(ContentShowView paramContentShowView, ActionItem paramActionItem)
  {
    this.view = paramContentShowView;
    this.item = paramActionItem;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // Unless the item's toolbar mode is 1, every touch hides the toolbar and shows the menu and
    // back buttons.
    if (this.item.toolbarMode != 1)
    {
      this.view.toolbar.setVisibility(View.GONE);
      this.view.menu.setVisibility(View.VISIBLE);
      this.view.goback.setVisibility(View.VISIBLE);
    }
    switch (paramMotionEvent.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      this.view.x1 = paramMotionEvent.getX();
      if (!paramView.hasFocus())
        paramView.requestFocus();
      break;
    case MotionEvent.ACTION_UP:
      if (!paramView.hasFocus())
        paramView.requestFocus();
      break;
    // For example, a down at x=100 and then a move to x=140 gives x1 - x2 = -40, which is a
    // rightward swipe.
    case MotionEvent.ACTION_MOVE:
      this.view.x2 = paramMotionEvent.getX();
      // only a swipe towards the right at the left edge may reach the sliding layout
      if ((paramView.getScrollX() == 0) && (this.view.x1 - this.view.x2 < 0.0F))
      {
        this.view.context.contentLayout.setTouchable(true);
        break;
      }
      this.view.context.contentLayout.setTouchable(false);
      break;
    default:
      break;
    }
    // Returning false leaves the event unconsumed, so the touched view still scrolls and handles
    // clicks itself.
    return false;
  }
}
