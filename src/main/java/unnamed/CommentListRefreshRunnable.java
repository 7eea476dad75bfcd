/*
 * Reloads comments by calling loadComments on the stored list view when run.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopCommentListView;

public final class CommentListRefreshRunnable implements Runnable
{
	private WeShopCommentListView listView;
	
	public CommentListRefreshRunnable(WeShopCommentListView shopCommentListView)
	{
		listView = shopCommentListView;
	}
	
	@Override
	public final void run()
	{
		WeShopCommentListView.loadComments(listView);
	}
}
