/*
 * Backs a grid on the detail page with the given WeShopUser list, which it stores as passed
 * without copying. Each getView call builds a new ImageView, sizes it, has the activity's image
 * loader fill it and gives it a click listener bound to that user.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3551567.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * A grid of user avatars, each a square one eighth of the screen width. A click starts an action
 * carrying the user's uid.
 */
public final class DetailBuyerAdapter extends BaseAdapter {
    
    final WeShopDetailPageView page;
    
    /**
     * Elements are cast to WeShopUser in getView, so an element of another type throws
     * ClassCastException.
     */
    private ArrayList items;
    
    public DetailBuyerAdapter(WeShopDetailPageView page, ArrayList items) {
        this.page = page;
        this.items = items;
    }
    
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
        // The position doubles as the id, so ids follow positions, not users.
        return position;
    }

    @Override
    public final View getView(int arg0, View arg1, ViewGroup arg2) {
        WeShopUser user = (WeShopUser) items.get(arg0);
        if (user != null) {
            // A new view is made on every call, and the passed convertView is never reused for a
            // user.
            ImageView imageView =
                    new ImageView(WeShopDetailPageView.getActivity(this.page));
            // For example, a 720 px wide screen gives 90 x 90 avatars.
            AbsListView.LayoutParams layoutParams =
                    new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(this.page).screenWidth / 8,
                            WeShopDetailPageView.getActivity(this.page).screenWidth / 8);
            imageView.setLayoutParams(layoutParams);
            // The loader gets the same eighth-of-width size as the layout, plus null and 0 as its
            // last two arguments.
            WeShopDetailPageView.getActivity(this.page).imageLoader.displayImage(
                    WeShopDetailPageView.getActivity(this.page), user.avatarUrl, imageView,
                    WeShopDetailPageView.getActivity(this.page).screenWidth / 8,
                    WeShopDetailPageView.getActivity(this.page).screenWidth / 8, null, 0);
            imageView.setOnClickListener(new DetailUserClickListener(this, user));
            return imageView;
        }
        // A null entry returns convertView as given.
        return arg1;
    }

}
