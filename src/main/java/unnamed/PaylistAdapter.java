/*
 * Adapter for PaylistActivity's payment options, reading the activity's items list directly. Each
 * row inflates the payitem layout and shows the drawable named paylogo_ plus the item type: type 1
 * gives paylogo_1, and an unknown name gives resource id 0. It shows the label and gets a
 * PaylistClickListener bound to its position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3551567.PaylistActivity;
import cn.zhui.client3551567.R;

import java.util.ArrayList;

public final class PaylistAdapter extends BaseAdapter {
	final PaylistActivity activity;

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = inflater.inflate(R.layout.payitem, null);
		ImageView icon = v.findViewById(R.id.icon);
		TextView label = v.findViewById(R.id.label);
		int resId = activity.getResources().getIdentifier("paylogo_" + ((PaylistItem) items.get(position)).type, "drawable", activity.getPackageName());
		icon.setImageResource(resId);
		label.setText(((PaylistItem) items.get(position)).label);
		v.setOnClickListener(new PaylistClickListener(this, position));
		return v;
	}

	private LayoutInflater inflater;
	ArrayList items;
	Context context;

	public PaylistAdapter(PaylistActivity activity, Context context) {
		super();
		this.activity = activity;
		this.items = activity.items;
		this.context = context;
		// The inflater comes from the given context, which may differ from the activity used for
		// resources.
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

}
