/*
 * Feeds a two-column product grid: each list element is a ShopHomeEntry whose first and second
 * items fill the left and right halves of one row. A row is inflated only when no recycled view is
 * given, and its child views are cached in a ShopHomeViewHolder tag. Each bind sizes the image
 * boxes from the screen width, asks the activity's image loader for images sized from that width,
 * and attaches click listeners carrying each half's item. setItems only swaps the list reference
 * and does not call notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopShopHomeView;

import java.util.ArrayList;

// Each row shows two items side by side.
public final class ShopHomeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Holds ShopHomeEntry elements; the list passed in is held by reference, so outside changes
     * show on the next redraw.
     */
    private ArrayList items;
    BaseActivity activity;
    private WeShopShopHomeView shopView;

    public ShopHomeAdapter(WeShopShopHomeView weShopShopHomeView, BaseActivity baseActivity, ArrayList list) {
        super();
        items = new ArrayList();
        shopView = weShopShopHomeView;
        activity = baseActivity;
        items = list;
        inflater = LayoutInflater.from(activity);
    }

    public final void setItems(ArrayList list) {
        items = list;
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int i) {
        return items.get(i);
    }

    public final long getItemId(int i) {
        // The position is the id, so ids are not stable across list changes.
        return (long) i;
    }

    @Override
    public final View getView(final int i, View view, ViewGroup parent) {
        ShopHomeViewHolder holder;
        // Both halves are read before binding; right may be null, and that case hides the right
        // half below.
        final PersonalCenterItem left = ((ShopHomeEntry) items.get(i)).first;
        final PersonalCenterItem right = ((ShopHomeEntry) items.get(i)).second;

        // The holder and all ten view lookups are made only for a new row; recycled rows reuse the
        // tag.
        if (view == null) {
            holder = new ShopHomeViewHolder(shopView);
            view = inflater.inflate(R.layout.shop_home_row, null);

            holder.leftLayout = (LinearLayout) view.findViewById(R.id.shop_home_left_layout);
            holder.leftImage = (ImageView) view.findViewById(R.id.shop_home_left_image);
            holder.leftTitle = (TextView) view.findViewById(R.id.shop_home_left_title);
            holder.leftPrice = (TextView) view.findViewById(R.id.shop_home_left_price);
            holder.leftBox = (RelativeLayout) view.findViewById(R.id.shop_home_left_image_box);

            holder.rightBox = (RelativeLayout) view.findViewById(R.id.shop_home_right_image_box);
            holder.rightLayout = (LinearLayout) view.findViewById(R.id.shop_home_right_layout);
            holder.rightImage = (ImageView) view.findViewById(R.id.shop_home_right_image);
            holder.rightTitle = (TextView) view.findViewById(R.id.shop_home_right_title);
            holder.rightPrice = (TextView) view.findViewById(R.id.shop_home_right_price);

            view.setTag(holder);
        } else {
            holder = (ShopHomeViewHolder) view.getTag();
        }
        if (left == null) {
            view = null;
        } else {
            RelativeLayout.LayoutParams lFirstLayoutParams = (RelativeLayout.LayoutParams) holder.leftImage.getLayoutParams();
            LinearLayout.LayoutParams lSecondLayoutParams = (LinearLayout.LayoutParams) holder.leftBox.getLayoutParams();
            // Example: if dipToPx(activity, 30.0F) gives 90 on a screen 1080 pixels wide, both the
            // image and its box get a height of (1080 - 90) / 2 = 495.
            lFirstLayoutParams.height = (WeShopShopHomeView.getScreenWidth(shopView) - DisplayUtil.dipToPx(activity, 30.0F)) / 2;
            lSecondLayoutParams.height = (WeShopShopHomeView.getScreenWidth(shopView) - DisplayUtil.dipToPx(activity, 30.0F)) / 2;
            // Setting the params back is what makes the views lay out again with the new heights.
            holder.leftBox.setLayoutParams(lSecondLayoutParams);
            holder.leftImage.setLayoutParams(lFirstLayoutParams);
            // The image is requested square at (width - 15 dp in pixels) / 2; at the sizes above
            // with 15 dp as 45 pixels that is 1035 / 2 = 517 after integer division. Only the
            // first image is used, so each item needs at least one image or get(0) throws.
            activity.imageLoader.load(activity,
                    ApiClient.buildImageUrl(activity, (String) ((ShopHomeEntry) items.get(i)).first.images.get(0), (WeShopShopHomeView.getScreenWidth(shopView) - DisplayUtil.dipToPx(activity, 15.0F)) / 2, (WeShopShopHomeView.getScreenWidth(shopView) - DisplayUtil.dipToPx(activity, 15.0F)) / 2),
                    holder.leftImage, null, (WeShopShopHomeView.getScreenWidth(shopView) - DisplayUtil.dipToPx(activity, 15.0F)) / 2,
                    (WeShopShopHomeView.getScreenWidth(shopView) - DisplayUtil.dipToPx(activity, 15.0F)) / 2, null, 0);
            holder.leftTitle.setText(left.title);
            holder.leftPrice.setText(((ShopHomeEntry) items.get(i)).first.price.getText());
            // A new listener is made on every bind because a recycled row may now show a different
            // item.
            holder.leftLayout.setOnClickListener(new ShopHomeLeftClickListener(this, left));
            if (right == null) {
                // INVISIBLE keeps the right half's space in the row, so the left half does not
                // spread into it.
                holder.rightLayout.setVisibility(View.INVISIBLE);
            } else {
                // Made visible again because a recycled row may have been hidden by an earlier
                // bind.
                holder.rightLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lFirstLayoutParams2 = (RelativeLayout.LayoutParams) holder.rightImage.getLayoutParams();
                LinearLayout.LayoutParams lSecondLayoutParams1 = (LinearLayout.LayoutParams) holder.rightBox.getLayoutParams();
                // Same height rule as the left half, so both tiles in a row line up.
                lFirstLayoutParams2.height = (WeShopShopHomeView.getScreenWidth(shopView) - DisplayUtil.dipToPx(activity, 30.0F)) / 2;
                lSecondLayoutParams1.height = (WeShopShopHomeView.getScreenWidth(shopView) - DisplayUtil.dipToPx(activity, 30.0F)) / 2;
                holder.rightBox.setLayoutParams(lSecondLayoutParams1);
                holder.rightImage.setLayoutParams(lFirstLayoutParams2);
                activity.imageLoader.load(activity,
                        ApiClient.buildImageUrl(activity, (String) ((ShopHomeEntry) items.get(i)).second.images.get(0), (WeShopShopHomeView.getScreenWidth(shopView) - DisplayUtil.dipToPx(activity, 15.0F)) / 2, (WeShopShopHomeView.getScreenWidth(shopView) - DisplayUtil.dipToPx(activity, 15.0F)) / 2),
                        holder.rightImage, null, (WeShopShopHomeView.getScreenWidth(shopView) - DisplayUtil.dipToPx(activity, 15.0F)) / 2,
                        (WeShopShopHomeView.getScreenWidth(shopView) - DisplayUtil.dipToPx(activity, 15.0F)) / 2, null, 0);
                holder.rightTitle.setText(right.title);
                holder.rightPrice.setText(((ShopHomeEntry) items.get(i)).second.price.getText());
                holder.rightLayout.setOnClickListener(new ShopHomeRightClickListener(this, right));
            }
        }
        return view;
    }
}
