/*
 * Adapter for the image viewer's toolbar. Each list element is an ActionItem drawn as an
 * icon-and-label button, and its action type decides the icon, the text and the click handler.
 * Rows are reused through a ToolbarItemHolder kept in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3551567.ImageViewerActivity;
import cn.zhui.client3551567.R;

import java.util.ArrayList;

public final class ImageListAdapter extends BaseAdapter {
	/**
	 * Package-visible so that ExecuteClickListener can read the viewer's current source.
	 */
	final ImageViewerActivity activity;

	private LayoutInflater inflater;

	/**
	 * Untyped list; getView casts every element to ActionItem, so any other element type throws
	 * ClassCastException.
	 */
	private ArrayList items;

	/**
	 * Package-visible so that HomeClickListener can start activities from it.
	 */
	Context context;

	public ImageListAdapter(ImageViewerActivity imageviewer, Context context,
			ArrayList items) {
		this.activity = imageviewer;
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the item ID.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ToolbarItemHolder holder;
		
		// A recycled view is reused only when its tag is a ToolbarItemHolder; otherwise a fresh
		// button layout is inflated and tagged.
		if ((convertView == null)
				|| (convertView.getTag() == null)
				|| (!(convertView.getTag() instanceof ToolbarItemHolder))) {
			holder = new ToolbarItemHolder(this);
			convertView = this.inflater.inflate(R.layout.htmlmode_toolbar_button, null);
			holder.icon = convertView.findViewById(R.id.toolbarIcon);
			holder.label = convertView.findViewById(R.id.toolbarText);
			convertView.setTag(holder);
		} else {
			holder = (ToolbarItemHolder) convertView.getTag();
		}
		
		//工具导航
		ActionItem item = (ActionItem) this.items.get(position);
		// Only types 100 (home) and 105 (execute) are set up; for any other type, a recycled view
		// keeps the icon, label and listener of the item it showed before.
		switch (item.actionType) {
		case 100:
			holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.ic_menu_home));
			holder.label.setText(this.activity.getResources().getString(R.string.title_home));
			convertView.setOnClickListener(new HomeClickListener(this));
			break;
		case 105:
			holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.ic_menu_execute));
    		holder.label.setText(this.activity.getResources().getString(R.string.title_execute));
    		convertView.setOnClickListener(new ExecuteClickListener(this));	
			break;	
		}
		return convertView;
	}
}
