/*
 * List adapter over the image items the detail view holds, with one inflated detail_image_item row
 * per entry. Rows are recycled through an ImageViewHolder kept in the row's tag. Each bind loads a
 * square thumbnail, sets the title and attaches an ImageItemClickListener for that item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.CommodityDetailPageView;

import java.util.ArrayList;

public final class DetailImageAdapter extends BaseAdapter
{
  BaseActivity context;
  private LayoutInflater inflater;
  private ArrayList list;

  public DetailImageAdapter(CommodityDetailPageView paramCommodityDetailPageView, BaseActivity paramBaseActivity)
  {
    this.context = paramBaseActivity;
    this.inflater = ((LayoutInflater)this.context.getSystemService("layout_inflater"));
    this.list = CommodityDetailPageView.getImages(paramCommodityDetailPageView);
  }

  public final int getCount()
  {
    return this.list.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.list.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    // Every row reports id 0.
    return 0L;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ImageItem localImageItem = (ImageItem)this.list.get(paramInt);
    if (localImageItem != null)
    {
      ImageViewHolder localImageViewHolder;
      // A recycled row is reused only when it carries a holder tag; otherwise a new row is
      // inflated and tagged.
      if ((paramView != null) && (paramView.getTag() != null))
      {
        localImageViewHolder = (ImageViewHolder)paramView.getTag();
      }
      else
      {
        localImageViewHolder = new ImageViewHolder(this, (byte)0);
        paramView = this.inflater.inflate(R.layout.detail_image_item, null);
        localImageViewHolder.image = paramView.findViewById(R.id.strip_image);
        localImageViewHolder.title = paramView.findViewById(R.id.strip_title);
        paramView.setTag(localImageViewHolder);
      }
      if (!localImageItem.imageUrl.equals(""))
      {
        // The single pixel size returned by DisplayUtil.dipToPx for 96 is used as both width and
        // height, for the request URL and for the loader.
        int i = DisplayUtil.dipToPx(this.context, 96.0F);
        this.context.imageLoader.load(this.context, ApiClient.buildImageUrl(this.context, localImageItem.imageUrl, i, i), localImageViewHolder.image, this.context.placeholder, i, i, null, 0);
      }
      if (!localImageItem.title.equals(""))
        localImageViewHolder.title.setText(localImageItem.title);
      else
        localImageViewHolder.title.setText("");
      // The listener is replaced on every bind, so a recycled row opens its current item and not
      // the one it showed before.
      paramView.setOnClickListener(new ImageItemClickListener(this, localImageItem));
    }
    return paramView;
  }
}
