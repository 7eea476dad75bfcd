/*
 * Merges a successful detail page load into the adapter for the current tab on the UI thread: tab
 * 1 updates the comments and tab 2 the reposts. It removes the adapter's last row and appends the
 * new items. When a next page exists, it adds a load more row and advances the page counter. It
 * then refreshes the list and resizes it to its rows.
 */
package unnamed;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeiboDetailPageView;

import java.util.ArrayList;

final class UpdateListRunnable
  implements Runnable
{
  private LoadDetailRunnable holder;

  UpdateListRunnable(LoadDetailRunnable paramLoadDetailRunnable)
  {
    this.holder = paramLoadDetailRunnable;
  }

  public final void run()
  {
    switch (WeiboDetailPageView.getTab(this.holder.view))
    {
    case 1:
      // An empty page changes nothing, and the existing last row stays in place.
      if (WeiboDetailPageView.getDetailResult(this.holder.view).detail.list.items.size() > 0)
      {
        try
        {
          // drop the trailing "more" entry before appending the new page
          WeiboDetailPageView.getCommentAdapter(this.holder.view).items.remove(WeiboDetailPageView.getCommentAdapter(this.holder.view).getCount() - 1);
          // New items are appended in the order the result lists them, where the removed row used
          // to be.
          for (FeedItem localFeedItem : (ArrayList<FeedItem>)WeiboDetailPageView.getDetailResult(this.holder.view).detail.list.items)
          {
            WeiboDetailPageView.getCommentAdapter(this.holder.view).items.add(localFeedItem);
          }
          // A next page adds a fresh load more row and sets the counter to current + 1. For
          // example, after page 2 loads, page 3 is requested next. Without a next page the list
          // ends at the last item.
          if (WeiboDetailPageView.getDetailResult(this.holder.view).detail.list.nextPage != null)
          {
            WeiboDetailPageView.getCommentAdapter(this.holder.view).items.add(new MoreItem(WeiboDetailPageView.getActivity(this.holder.view).getString(R.string.load_more)));
            WeiboDetailPageView.setCommentPage(this.holder.view, WeiboDetailPageView.getDetailResult(this.holder.view).page.currentPage + 1);
          }
          WeiboDetailPageView.getCommentAdapter(this.holder.view).notifyDataSetChanged();
          // The height is recomputed after the data change so the list is sized to fit all its
          // rows.
          this.holder.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.holder.view));
        }
        catch (Exception localException1)
        {
          // Errors are only printed, which can leave the list partly updated. The dialog still
          // closes below.
          localException1.printStackTrace();
        }
      }
      break;
    case 2:
      if (WeiboDetailPageView.getDetailResult(this.holder.view).detail.list.items.size() > 0)
      {
        try
        {
          // Same steps as the comment tab, applied to the repost adapter and the repost page
          // counter.
          WeiboDetailPageView.getRepostAdapter(this.holder.view).items.remove(WeiboDetailPageView.getRepostAdapter(this.holder.view).getCount() - 1);
          for (FeedItem localFeedItem : (ArrayList<FeedItem>)WeiboDetailPageView.getDetailResult(this.holder.view).detail.list.items)
          {
            WeiboDetailPageView.getRepostAdapter(this.holder.view).items.add(localFeedItem);
          }
          if (WeiboDetailPageView.getDetailResult(this.holder.view).detail.list.nextPage != null)
          {
            WeiboDetailPageView.getRepostAdapter(this.holder.view).items.add(new MoreItem(WeiboDetailPageView.getActivity(this.holder.view).getString(R.string.load_more)));
            WeiboDetailPageView.setRepostPage(this.holder.view, WeiboDetailPageView.getDetailResult(this.holder.view).page.currentPage + 1);
          }
          WeiboDetailPageView.getRepostAdapter(this.holder.view).notifyDataSetChanged();
          this.holder.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.holder.view));
        }
        catch (Exception localException2)
        {
          localException2.printStackTrace();
        }
      }
      break;
    default:
      break;
    }
    // This runs on every path, including other tab values, empty pages and caught errors.
    WeiboDetailPageView.getLoadingDialog(this.holder.view).dismiss();
  }
}
