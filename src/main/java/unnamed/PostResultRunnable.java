/*
 * Runs on the view's handler after a failed detail load and passes the failing status, together
 * with the view's activity, to the view's showResult.
 */
package unnamed;

import cn.zhui.client3551567.view.WeiboDetailPageView;

final class PostResultRunnable
  implements Runnable
{
  private LoadDetailRunnable holder;
  private LoadResult result;

  PostResultRunnable(LoadDetailRunnable paramLoadDetailRunnable, LoadResult paramLoadResult)
  {
    this.holder = paramLoadDetailRunnable;
    this.result = paramLoadResult;
  }

  public final void run()
  {
    this.holder.view.showResult(WeiboDetailPageView.getActivity(this.holder.view), this.result);
  }
}
