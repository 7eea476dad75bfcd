/*
 * Binds each element of items, all PersonalCenterItem objects, to a list_simple_item row that is
 * reused through its tag. The icon is loaded through the activity's shared ImageLoader, the title
 * is rendered from HTML and the price comes from the item, while the time, review count, badge and
 * extra views stay hidden. getCount and getItem read the items field on every call, so they always
 * reflect the list it currently points to. Each bound row's click goes to a ListItemClickListener
 * holding that row's item.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.MListView;

import java.util.List;

/**
 * MListView的列表适配器
 */
public final class MListItemAdapter extends BaseListAdapter {
    /**
     * Kept so that new row holders can be created for this list view.
     */
    final MListView listView;
    /**
     * Supplies the shared imageLoader, the placeholder bitmap and the context for converting dp to
     * pixels.
     */
    private BaseActivity activity;
    private LayoutInflater inflater;//作用是把xml中定义的view实例化到程序中
    List items;

    /**
     * items is the same list MListView holds, and ListUpdateTask replaces it directly.
     */
    public MListItemAdapter(MListView mListView, BaseActivity baseActivity, AdapterData adapterData, List list) {
        super(baseActivity, adapterData, list);
        this.listView = mListView;
        this.activity = baseActivity;
        this.inflater = LayoutInflater.from(baseActivity);
        this.items = list;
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
        // The position is used as the item id, so ids change when the list changes.
        return position;
    }

    @Override
    protected final View getItemView(int position, View view, ViewGroup viewGroup) {
        // Every item must be a PersonalCenterItem, or the cast throws ClassCastException.
        PersonalCenterItem item = (PersonalCenterItem) this.items.get(position);
        ListItemViewHolder viewHolder;
        // Recycled rows take their holder from the tag. New rows inflate the layout and look up
        // each child view once.
        if (view == null) {
            viewHolder = new ListItemViewHolder(this.listView);
            // Inflating with a null parent means the root's XML layout parameters are not applied
            // to the row.
            view = this.inflater.inflate(R.layout.list_simple_item, null);
            viewHolder.icon = ((ImageView) view.findViewById(R.id.ImageView01));
            viewHolder.title = ((TextView) view.findViewById(R.id.TextView01));
            viewHolder.time = ((TextView) view.findViewById(R.id.TextView02));
            viewHolder.price = ((TextView) view.findViewById(R.id.textViewPrice));
            viewHolder.reviewCount = ((TextView) view.findViewById(R.id.textViewReviewCount));
            viewHolder.badge = ((ImageView) view.findViewById(R.id.jiaobiao));
            viewHolder.extra = ((TextView) view.findViewById(R.id.textExtra));
            view.setTag(viewHolder);
        } else {
            viewHolder = (ListItemViewHolder) view.getTag();
        }

        // images must hold at least one entry, or get(0) throws. An empty first entry hides the
        // icon. The image is requested at 95 dp converted to pixels, for both width and height.
        if (!((String) item.images.get(0)).equals("")) {
            viewHolder.icon.setVisibility(View.VISIBLE);
            int size = DisplayUtil.dipToPx(this.activity, 95F);
            // With a non-null placeholder, load puts it on the icon at once, so a recycled row
            // drops its old picture. It also records this URL as the one the icon wants, so a late
            // result for the row's earlier item is ignored.
            this.activity.imageLoader.load(this.activity, (ApiClient.buildImageUrl(this.activity, (String) item.images.get(0), size, size)), viewHolder.icon, this.activity.placeholder, size, size, null, 0);
        } else {
            viewHolder.icon.setVisibility(View.GONE);
        }

        // title must not be null. An empty title hides the title view. The text is parsed as HTML.
        if (!item.title.equals("")) {
            viewHolder.title.setVisibility(View.VISIBLE);
            viewHolder.title.setText(Html.fromHtml(item.title));
        } else {
            viewHolder.title.setVisibility(View.GONE);
        }

        // A null price hides the price view.
        if (item.price != null) {
            viewHolder.price.setVisibility(View.VISIBLE);
            viewHolder.price.setText(item.price.getText());
        } else {
            viewHolder.price.setVisibility(View.GONE);
        }

        //已隐藏
        viewHolder.time.setVisibility(View.GONE);
        // These views are hidden on every bind, not only when the row is first created, so a
        // recycled row never shows them.
        viewHolder.reviewCount.setVisibility(View.GONE);
        viewHolder.badge.setVisibility(View.GONE);
        viewHolder.extra.setVisibility(View.GONE);
        // A new listener on every bind ties the click to this row's current item, replacing the
        // one from the row's earlier use.
        view.setOnClickListener(new ListItemClickListener(this, item));
        return view;
    }
}
