/*
 * Adapter that renders the action list, one inflated actionitem row per ActionItem, with a view
 * holder cached in each row's tag. Icon URLs are rewritten from the 32x32 size to one that matches
 * the screen density, then loaded through the activity's image loader. Rows behave differently
 * depending on MyApplication.templateId. Under template 26, every row is an action and may show a
 * notice-count badge. Under any other template, the last position is replaced by a fixed options
 * row.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3551567.MyApplication;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.main;

import java.util.ArrayList;

public final class ItemAdapter extends BaseAdapter {
    /**
     * The inflater is taken from the given context once and reused for every row that has to be
     * created.
     */
    public ItemAdapter(main mainactivity, Context c, ArrayList i) {
        activity = mainactivity;
        context = c;
        items = i;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    final main activity;
    private LayoutInflater inflater;
    private ArrayList items;
    Context context;

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        final ActionItem item = (ActionItem) items.get(position);
        ItemViewHolder viewHolder;

        // A recycled row is reused only if its tag is an ItemViewHolder; any other row is replaced
        // by a freshly inflated one, inflated with no parent.
        if (convertView != null && convertView.getTag() != null && (convertView.getTag() instanceof ItemViewHolder)) {
            viewHolder = (ItemViewHolder) convertView.getTag();
        } else {
            viewHolder = new ItemViewHolder(ItemAdapter.this);
            convertView = inflater.inflate(R.layout.actionitem, null);
            convertView.findViewById(R.id.child);
            viewHolder.icon = convertView.findViewById(R.id.img);
            viewHolder.title = convertView.findViewById(R.id.text);
            viewHolder.notice = convertView.findViewById(R.id.notice);
            convertView.setTag(viewHolder);
        }

        // Display metrics are read again on every getView call and used only to pick the icon
        // size.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        String iconLink = item.iconUrl;
        // The density is compared exactly. For example, density 1.5 turns "a_32x32.png" into
        // "a_96x96.png", while a density such as 3.0 matches no case and falls back to 64x64.
        if (dm.density == 0.75) {
            iconLink = iconLink.replace("32x32", "48x48");
        } else if (dm.density == 1.0) {
            iconLink = iconLink.replace("32x32", "64x64");
        } else if (dm.density == 1.5) {
            iconLink = iconLink.replace("32x32", "96x96");
        } else if (dm.density == 2.0) {
            iconLink = iconLink.replace("32x32", "128x128");
        } else {
            iconLink = iconLink.replace("32x32", "64x64");
        }

        viewHolder.title.setText(item.title);
        if (MyApplication.templateId != 26) {
            // Every position except the last is an ordinary action row. The last position always
            // becomes the options entry, whatever item it holds.
            if (position != (items.size() - 1)) {

                activity.imageLoader.load(context, ApiClient.buildImageUrl(context, iconLink, 0, 0), viewHolder.icon, null, 0, 0, null, 0);

                convertView.setOnClickListener(new NoticeItemClickListener(this, item));
            } else {
                // The options row takes a fixed icon and title, overriding the item's own values
                // set above.
                viewHolder.icon.setImageResource(R.drawable.options);
                viewHolder.title.setText(activity.getResources().getString(R.string.options));
                convertView.setOnClickListener(new OpenOptionsClickListener(ItemAdapter.this));
            }
        } else { 
            activity.imageLoader.load(context, ApiClient.buildImageUrl(context, iconLink, 0, 0), viewHolder.icon, null, 0, 0, null, 0);
            // The badge appears only for action id 250, and only when the notice is enabled and
            // the count is positive. Every other row sets it to GONE, which also clears a badge
            // left on a recycled row.
            if(main.isNoticeShown(activity) && item.actionId == 250 && MyApplication.noticeCount > 0){
                viewHolder.notice.setVisibility(View.VISIBLE);
                viewHolder.notice.setText(""+ MyApplication.noticeCount);
            } else {
                viewHolder.notice.setVisibility(View.GONE);
            }

            convertView.setOnClickListener(new NoticeItemClickListener(this, item));

        }

        return convertView;

    }
}
