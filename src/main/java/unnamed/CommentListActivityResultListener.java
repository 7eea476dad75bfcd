/*
 * Forwards an activity result to the comment list view. Only result code 222 calls
 * onCommentPosted, and any other code, cancel included, is ignored; the request code and data are
 * not read.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3551567.view.WeShopCommentListView;

public final class CommentListActivityResultListener implements ActivityResultListener
{
	private WeShopCommentListView listView;
	
	public CommentListActivityResultListener(WeShopCommentListView shopCommentListView)
	{
		listView = shopCommentListView;
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(resultCode == 222)
		{
			WeShopCommentListView.onCommentPosted(listView);
		}
	}
}
