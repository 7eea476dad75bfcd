package unnamed;

import cn.zhui.client3551567.view.WeiboDetailPageView;

public final class LoadHtmlRunnable implements Runnable {
	final WeiboDetailPageView view;

	public LoadHtmlRunnable(WeiboDetailPageView weiboDetailPageView) {
		view = weiboDetailPageView;
	}

	public void run() {
		// The loading flag keeps a second run from starting while one is in progress.
		if ( !(WeiboDetailPageView.isLoading(view)) ) {
			WeiboDetailPageView.setLoading(view, true);
			
			ApiClient.log( "AppDebug", "StartLoadingHtml" );
			try {
				WeiboDetailPageView.setHtml(view, ApiClient.request(WeiboDetailPageView.getActivity(view),
						WeiboDetailPageView.getParams(view).action, WeiboDetailPageView.getParams(view).id, "", 
						WeiboDetailPageView.getParams(view).token, 1, 0, "", "", 200,
						WeiboDetailPageView.getParams(view), true ));
				ApiClient.log( "AppDebug", "EndLoadingHtml" );
				
				// On failure the flag stays set and the dialog stays open; the result is posted to
				// the handler.
				if (!WeiboDetailPageView.getState(view).result.success) {
					final LoadResult result = WeiboDetailPageView.getState(view).result;
					WeiboDetailPageView.getHandler(view).post(new HtmlResultRunnable(this,result));
				} 
				else {
					WeiboDetailPageView.renderHtml(view, WeiboDetailPageView.getActivity(view),
							WeiboDetailPageView.getState(view).request.page);
					WeiboDetailPageView.setLoading(view, false);
					
					WeiboDetailPageView.getDialog(view).dismiss();
				}
			} catch (final Exception e) {
				e.printStackTrace();
				
				WeiboDetailPageView.setLoading(view, false);
				WeiboDetailPageView.getDialog(view).dismiss();
				
				WeiboDetailPageView.getHandler(view).post(new ErrorAlertRunnable(this,e));
			}
		}
	}
};
