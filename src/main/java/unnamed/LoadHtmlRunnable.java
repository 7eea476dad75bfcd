/*
 * Fetches a detail page's content through ApiClient and then either renders its HTML or hands the
 * outcome to the view's handler. A loading flag on the view keeps runs from overlapping. On
 * success or on an exception the flag is cleared and the loading dialog dismissed. A failed result
 * is posted as an HtmlResultRunnable, and an exception is posted as an ErrorAlertRunnable.
 */
package unnamed;

import cn.zhui.client3551567.view.WeiboDetailPageView;

public final class LoadHtmlRunnable implements Runnable {
	final WeiboDetailPageView view;

	public LoadHtmlRunnable(WeiboDetailPageView weiboDetailPageView) {
		view = weiboDetailPageView;
	}

	public void run() {
		// A run that starts while another load is in progress returns without doing anything.
		if ( !(WeiboDetailPageView.isLoading(view)) ) {
			WeiboDetailPageView.setLoading(view, true);
			
			ApiClient.log( "AppDebug", "StartLoadingHtml" );
			try {
				// The fetched state is stored on the view, so the steps below and the view's
				// callbacks read it from there.
				WeiboDetailPageView.setState(view, ApiClient.getContentShow(WeiboDetailPageView.getActivity(view),
						WeiboDetailPageView.getParams(view).actionType, WeiboDetailPageView.getParams(view).actionId, "", 
						WeiboDetailPageView.getParams(view).actionParam, 1, 0, "", "", 200,
						WeiboDetailPageView.getParams(view), true ));
				ApiClient.log( "AppDebug", "EndLoadingHtml" );
				
				// On failure the flag stays set and the dialog open until the view shows the result,
				// which is posted to the handler.
				if (!WeiboDetailPageView.getState(view).result.success) {
					final LoadResult result = WeiboDetailPageView.getState(view).result;
					WeiboDetailPageView.getHandler(view).post(new HtmlResultRunnable(this,result));
				} 
				else {
					WeiboDetailPageView.renderHtml(view, WeiboDetailPageView.getActivity(view),
							WeiboDetailPageView.getState(view).html);
					WeiboDetailPageView.setLoading(view, false);
					
					WeiboDetailPageView.getLoadingDialog(view).dismiss();
				}
			} catch (final Exception e) {
				e.printStackTrace();
				
				WeiboDetailPageView.setLoading(view, false);
				WeiboDetailPageView.getLoadingDialog(view).dismiss();
				
				WeiboDetailPageView.getHandler(view).post(new ErrorAlertRunnable(this,e));
			}
		}
	}
};
