/*
 * Binds a list of PersonItem entries to person_item rows. Each row shows the avatar, title,
 * content and footer only when their strings are non-empty. Below them it shows either the item's
 * own image or a sub-item block, never both, and the image wins when imageUrl is set. Images go
 * through the activity's image loader, and image clicks open ImageViewDialogActivity. Views are
 * cached in a PersonItemHolder tag, so every branch sets visibility explicitly to undo what a
 * recycled row showed before.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.PersonDetailPageView;

import java.util.ArrayList;

public final class PersonDetailAdapter extends BaseAdapter {
    BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * Raw list; entries are cast to PersonItem and may be null.
     */
    private ArrayList items;

    public PersonDetailAdapter(PersonDetailPageView personDetailPageView, BaseActivity activity, ArrayList items) {
        this.items = items;
        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    final public int getCount() {
        return items.size();
    }

    @Override
    final public Object getItem(int index) {
        return items.get(index);
    }

    @Override
    final public long getItemId(int index) {
        return index;
    }

    @Override
    final public View getView(int index, View view, ViewGroup unused) {
        PersonItem i = (PersonItem) items.get(index);
        // A null item skips binding and hands back the given view as is, which may itself be null.
        if (i != null) {
            PersonItemHolder holder;
            // The instanceof test keeps a view tagged with some other object from being reused as
            // a person row.
            if (view != null && view.getTag() != null && view.getTag() instanceof PersonItemHolder) {
                holder = (PersonItemHolder) view.getTag();
            } else {
                holder = new PersonItemHolder(this, (byte) 0);
                view = inflater.inflate(R.layout.person_item, null);
                holder.avatar = view.findViewById(R.id.avatar);
                holder.title = view.findViewById(R.id.title);
                holder.content = view.findViewById(R.id.person_content);
                holder.image = view.findViewById(R.id.person_image);
                holder.subLayout = view.findViewById(R.id.person_sub);
                holder.subTitle = view.findViewById(R.id.person_sub_title);
                holder.subContent = view.findViewById(R.id.person_sub_content);
                holder.subImage = view.findViewById(R.id.person_sub_image);
                holder.footer = view.findViewById(R.id.person_footer);
                holder.subExtraInfo = view.findViewById(R.id.person_sub_extra);
                holder.subDetailInfo = view.findViewById(R.id.person_sub_detail);
                view.setTag(holder);
            }
            // String fields are compared with equals, so they must be non-null; an empty string
            // means the part is hidden.
            if (!i.avatarUrl.equals("")) {
                holder.avatar.setVisibility(View.VISIBLE);
                // The size from dipToPx for 32 is used both in the image URL and as the loader's
                // target size.
                int size = DisplayUtil.dipToPx(this.activity, 32.0f);
                this.activity.imageLoader.load(activity, ApiClient.buildImageUrl(activity, i.avatarUrl, size, size), holder.avatar, this.activity.placeholder, size, size, null, 0);
            } else {
                holder.avatar.setVisibility(View.GONE);
            }
            if (!i.title.equals("")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(i.title);
            } else {
                holder.title.setVisibility(View.GONE);
            }
            if (!i.content.equals("")) {
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(i.content);
            } else {
                holder.content.setVisibility(View.GONE);
            }
            if (!i.imageUrl.equals("")) {
                holder.image.setVisibility(View.VISIBLE);
                // Hiding the sub block here keeps a recycled row from showing a stale sub-item
                // next to the image.
                holder.subLayout.setVisibility(View.GONE);
                int size = DisplayUtil.dipToPx(activity, 150.0f);
                this.activity.imageLoader.load(activity, ApiClient.buildImageUrl(activity, i.imageUrl, size, size), holder.image, this.activity.placeholder, size, size, null, 0);
                // The listener is set anew on each bind so it points at this item.
                holder.image.setOnClickListener(new PersonImageClickListener(this,i));
            } else if (i.subItem == null) {
                // With no image and no sub-item, both areas are hidden.
                holder.subLayout.setVisibility(ViewGroup.GONE);
                holder.image.setVisibility(ViewGroup.GONE);
            } else {
                holder.subLayout.setVisibility(ViewGroup.VISIBLE);
                holder.image.setVisibility(View.GONE);
                if (i.subItem != null) {
                    PersonSubItem subItem = i.subItem;
                    if (!subItem.title.equals("")) {
                        holder.subTitle.setVisibility(View.VISIBLE);
                        holder.subTitle.setText(subItem.title);
                    } else {
                        holder.subTitle.setVisibility(View.GONE);
                    }
                    if (!subItem.content.equals("")) {
                        holder.subContent.setVisibility(View.VISIBLE);
                        holder.subContent.setText(subItem.content);
                    } else {
                        holder.subContent.setVisibility(View.GONE);
                    }
                    if (!subItem.imageUrl.equals("")) {
                        holder.subImage.setVisibility(View.VISIBLE);
                        int size = DisplayUtil.dipToPx(this.activity, 150.0f);
                        this.activity.imageLoader.load(this.activity, ApiClient.buildImageUrl(this.activity, subItem.imageUrl, size, size), holder.subImage, this.activity.placeholder, size, size, null, 0);
                        holder.subImage.setOnClickListener(new PersonSubImageClickListener(this, subItem));
                    } else {
                        holder.subImage.setVisibility(View.GONE);
                    }
                    // The extra and detail lines always show, with their string-resource prefixes;
                    // only the sub-item's title, content and image can be hidden.
                    holder.subExtraInfo.setText(this.activity.getString(R.string.person_extra_prefix) + subItem.extraInfo);
                    holder.subDetailInfo.setText(this.activity.getString(R.string.person_detail_prefix) + subItem.detailInfo);
                }
            }
            if (!i.footer.equals("")) {
                holder.footer.setVisibility(View.VISIBLE);
                holder.footer.setText(i.footer);
            } else {
                holder.footer.setVisibility(View.GONE);
            }
            // Every bind attaches new touch and click listeners tied to the current item and
            // resets the background color, so a recycled row never keeps the previous item's
            // handlers.
            view.setOnTouchListener(new PersonItemTouchListener(this));
            view.setBackgroundColor(view.getResources().getColor(R.color.person_item_bg));
            view.setClickable(true);
            view.setOnClickListener(new PersonItemClickListener(this, i));
        }
        return view;
    }
}
