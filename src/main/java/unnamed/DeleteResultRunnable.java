/*
 * Runs on the UI thread after a failed comment delete. It shows the server's message through the
 * detail view, which it reaches through two owner links.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopDetailPageView;

final class DeleteResultRunnable implements Runnable {
	private DeleteItemRunnable owner;
	private LoadResult result;
	
	DeleteResultRunnable(DeleteItemRunnable owner, LoadResult result) {
		this.owner = owner;
		this.result = result;
	}
	
	public final void run() {
		WeShopDetailPageView.showMessage(owner.owner.adapter.detailView, WeShopDetailPageView.getActivity(owner.owner.adapter.detailView), result.message);
	}
}
