package unnamed;

import cn.zhui.client3551567.view.WeShopCommentListView;

/**
 * Posted after a load exception or an empty set. It only closes the progress dialog and leaves the comment data as
 * it was.
 */
final class CommentListLoadErrorRunnable implements Runnable
{
	private CommentListLoadTask task; 
	
	CommentListLoadErrorRunnable(CommentListLoadTask commentListLoadTask)
	{
		task = commentListLoadTask;
	}
	
	@Override
	public final void run()
	{
		WeShopCommentListView.getProgressDialog(task.listView)
				.dismiss();
	}
}
