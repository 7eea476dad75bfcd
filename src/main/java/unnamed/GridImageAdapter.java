/*
 * Shows the grid view's shop list as square image cells and opens a shop through ShopClickListener
 * when its cell is tapped. The refresh step points the items field at the grid view's shop list
 * and calls notifyDataSetChanged when a later page of shops arrives.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.component.MyGridImageView;
import cn.zhui.client3551567.view.CListGridView;

import java.util.ArrayList;

public final class GridImageAdapter extends BaseAdapter
{
  private CListGridView gridView;
  ArrayList items;
  BaseActivity activity;

  GridImageAdapter(CListGridView view, BaseActivity activity)
  {
    gridView = view;
    items = CListGridView.getShopList(view);
    this.activity = activity;
  }

  @Override
  public final int getCount()
  {
    return items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    MyGridImageView imageView = null;
    // The item is read before the recycle check, so a recycled cell is rebound to the shop now at
    // this position.
    ShopItem shopItem = (ShopItem)items.get(position);
    if (convertView == null)
    {
      if (shopItem == null)
        return imageView;
      imageView = new MyGridImageView(activity, true);
      // A new cell is sized to the grid's cell size on both sides.
      imageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getCellSize(gridView), CListGridView.getCellSize(gridView)));
      imageView.setAdjustViewBounds(false);
    }
    else
      imageView = (MyGridImageView)convertView;
    // The cell size goes into the image URL and to the loader as both width and height.
    activity.imageLoader.load(activity, ApiClient.buildImageUrl(activity, shopItem.imageUrl, CListGridView.getCellSize(gridView), CListGridView.getCellSize(gridView)), imageView, activity.placeholder, CListGridView.getCellSize(gridView), CListGridView.getCellSize(gridView), null, 0);
    imageView.setClickable(true);
    // A new listener on each bind keeps a recycled cell tied to its current shop.
    imageView.setOnClickListener(new ShopClickListener(activity, shopItem));
    return imageView;
  }
}
