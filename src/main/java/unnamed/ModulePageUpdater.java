/*
 * Applies loaded module page data to the screen. If the data carries HTML, the native layout is
 * hidden and the HTML is rendered in the WebView. Otherwise the WebView is hidden and the page
 * renderer fills the layout, with an optional background colour and image. The page view is
 * refreshed in both cases.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.ModulePageView;

public final class ModulePageUpdater implements Runnable {
	public ModulePageUpdater(ModulePageView parent) {
		this.view = parent;
	}

	@Override
	public final void run() {
		if (!ModulePageView.getPageData(this.view).html
				.equals("")) {
			ModulePageView.getContentLayout(this.view)
					.setVisibility(View.GONE);
			ModulePageView.getWebView(this.view)
					.setVisibility(View.VISIBLE);
			// Relative links in the HTML resolve against the server URL that AppConfig returns.
			ModulePageView.getWebView(this.view)
					.loadDataWithBaseURL(
							AppConfig.getServerUrl(
									ModulePageView.getActivity(this.view),
									""),
							ModulePageView.getPageData(this.view).html,
							"text/html", "utf-8",
							"");
		} else {
			ModulePageView.getWebView(this.view)
					.setVisibility(View.GONE);
			ModulePageView.getContentLayout(this.view)
					.setVisibility(View.VISIBLE);
			// A colour of 0 counts as unset, so the layout keeps its current background and fully
			// transparent black can never be applied.
			if (ModulePageView.getPageData(this.view).backgroundColor != 0) {
				ModulePageView.getContentLayout(this.view)
						.setBackgroundColor(
								ModulePageView
										.getPageData(this.view).backgroundColor);
			}

			// A null or empty image name skips the background image task.
			if ((ModulePageView.getPageData(this.view).backgroundImage != null)
					&& (!ModulePageView.getPageData(this.view).backgroundImage
							.equals(""))) {
				new ImageLoadTask(ModulePageView.getActivity(this.view),
						ModulePageView.getContentLayout(this.view),
						ModulePageView.getPageData(this.view).backgroundImage)
						.execute();
			}

			ModulePageView.getRenderer(this.view)
					.render(
							ModulePageView.getPageData(this.view),
							ModulePageView
									.getActivity(this.view));
			// On this branch the loading flag is cleared right after rendering. The HTML branch
			// leaves it untouched.
			ModulePageView.setLoading(this.view, false);
		}

		ModulePageView.refresh(this.view);
	}

	private ModulePageView view;
}
