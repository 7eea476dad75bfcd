/*
 * Runs loadComments on the stored comment list view and does nothing else.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopCommentListView;

public final class CommentListReloadRunnable implements Runnable
{
	private WeShopCommentListView listView;
	
	public CommentListReloadRunnable(WeShopCommentListView shopCommentListView)
	{
		listView = shopCommentListView;
	}
	
	@Override
	public final void run()
	{
		WeShopCommentListView.loadComments(listView);
	}
}
