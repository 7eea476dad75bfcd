/*
 * Shows the grid view's category list as square image cells; tapping a cell restarts the list for
 * that category. The adapter starts with the list object held by the grid view. The refresh step
 * may point the package-visible items field at that list again and call notifyDataSetChanged when
 * a later page of categories arrives.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.component.MyGridImageView;
import cn.zhui.client3551567.view.CListGridView;

import java.util.ArrayList;

public final class GridCategoryAdapter extends BaseAdapter
{
  final CListGridView gridView;
  ArrayList items;
  private BaseActivity activity;

  GridCategoryAdapter(CListGridView view, BaseActivity activity)
  {
    gridView = view;
    items = CListGridView.getCategoryList(view);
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
    if (convertView == null)
    {
      if ((CategoryItem)items.get(position) == null)
        return imageView;
      imageView = new MyGridImageView(activity, true);
      // A new cell is a square whose sides are both the grid's cell size.
      imageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getCellSize(gridView), CListGridView.getCellSize(gridView)));
      imageView.setAdjustViewBounds(false);
      // CENTER draws the loaded image unscaled in the middle of the cell.
      imageView.setScaleType(ImageView.ScaleType.CENTER);
    }
    else
      imageView = (MyGridImageView)convertView;
    // The item is read again after the recycle check, so a recycled cell is rebound to the
    // category now at this position.
    CategoryItem categoryItem = (CategoryItem)items.get(position);
    // The cell size is passed as the first size and 0 as the second, both in the image URL and to
    // the loader, unlike the shop grid, which passes the cell size twice.
    activity.imageLoader.load(activity, ApiClient.buildImageUrl(activity, categoryItem.imageUrl, CListGridView.getCellSize(gridView), 0), imageView, activity.placeholder, CListGridView.getCellSize(gridView), 0, null, 0);
    imageView.setClickable(true);
    // A fresh listener is attached on every bind, so a recycled cell always opens the category it
    // currently shows.
    imageView.setOnClickListener(new CategoryClickListener(this, categoryItem));
    return imageView;
  }
}
