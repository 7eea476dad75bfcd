/*
 * Dispatches a choice from a module page's option list by index. Indexes below the number of
 * result actions run that action through ActionHandler. The index right after them reloads the
 * page, unless the result hides retry.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3551567.view.ModulePageView;

public final class ModuleItemClickListener implements
		DialogInterface.OnClickListener {
	public ModuleItemClickListener(ModulePageView parent, LoadResult result,
			Context context, CharSequence[] items) {
		this.view = parent;
		this.loadResult = result;
		this.context = context;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// With three actions, for example, indexes 0 to 2 run actions and index 3 is retry. Any
		// other index triggers neither.
		if (which < loadResult.actions.size()) {
			ActionHandler.handle(context, (ActionItem) loadResult.actions.get(which), null);
		} else if ((which == loadResult.actions.size())
				&& (!loadResult.hideRetry)) {
			// the entry after the actions retries the load
			new Thread(ModulePageView
					.getLoadTask(view)).start();
		} else {
			CharSequence[] options = this.items;
		}
	}

	private Context context;
	private CharSequence[] items;
	private ModulePageView view;
	private LoadResult loadResult;
}
