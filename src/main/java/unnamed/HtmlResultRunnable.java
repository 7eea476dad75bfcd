/*
 * LoadHtmlRunnable posts this to the view's handler when an HTML load fails, so the failed result
 * is passed to the view for display there.
 */
package unnamed;

import cn.zhui.client3551567.view.WeiboDetailPageView;

final class HtmlResultRunnable implements Runnable {
	private LoadHtmlRunnable owner;
	private LoadResult result;

	HtmlResultRunnable(LoadHtmlRunnable owner,LoadResult result){
		this.owner = owner;
		this.result = result;
	}

	public void run(){
		owner.view.showResult(WeiboDetailPageView.getActivity(owner.view), result);
	}
}
