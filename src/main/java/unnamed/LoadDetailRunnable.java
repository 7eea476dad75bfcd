/*
 * Fetches one page of a post's detail off the UI thread and hands the outcome to the view's
 * handler. The tab picks which page counter is sent: tab 1 sends the comment page and tab 2 sends
 * the repost page. A failed status is posted for display, and a success posts a list update.
 */
package unnamed;

import cn.zhui.client3551567.view.WeiboDetailPageView;

public final class LoadDetailRunnable
  implements Runnable
{
  final WeiboDetailPageView view;

  public LoadDetailRunnable(WeiboDetailPageView paramWeiboDetailPageView)
  {
    this.view = paramWeiboDetailPageView;
  }

  public final void run()
  {
    try
    {
      // Any other tab value skips the fetch, so the status check below reads whatever result the
      // view last stored.
      switch (WeiboDetailPageView.getTab(this.view))
      {
      case 1:
        WeiboDetailPageView.setDetailResult(this.view, ApiClient.getWeiboDetail(WeiboDetailPageView.getActivity(this.view), WeiboDetailPageView.getWeiboId(this.view), WeiboDetailPageView.getCommentPage(this.view), false));
        break;
      case 2:
        WeiboDetailPageView.setDetailResult(this.view, ApiClient.getWeiboDetail(WeiboDetailPageView.getActivity(this.view), WeiboDetailPageView.getWeiboId(this.view), WeiboDetailPageView.getRepostPage(this.view), false));
        break;
      default:
        break;
      }
      if (!WeiboDetailPageView.getDetailResult(this.view).status.success)
      {
        LoadResult localLoadResult = WeiboDetailPageView.getDetailResult(this.view).status;
        WeiboDetailPageView.getHandler(this.view).post(new PostResultRunnable(this, localLoadResult));
        // On failure the loading dialog is closed here. On success UpdateListRunnable closes it
        // after the list changes.
        WeiboDetailPageView.getLoadingDialog(this.view).dismiss();
      }
      else
      {
        WeiboDetailPageView.getHandler(this.view).post(new UpdateListRunnable(this));
      }
    }
    catch (Exception localException)
    {
      // Any exception, including a missing result, is only printed and closes the loading dialog.
      // No message reaches the user.
      localException.printStackTrace();
      WeiboDetailPageView.getLoadingDialog(this.view).dismiss();
    }
  }
}
