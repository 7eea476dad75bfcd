/*
 * Feeds a coupon list in which each CouponItem becomes one of three row layouts, chosen by its
 * type and by whether it carries a coupon id. Types 1 and 3 without an id use a compact row, type
 * 2 without an id uses a shop row, and any of these with an id uses the offer row with accept and
 * reject buttons. Each layout keeps its views in its own holder stored as the view tag. A recycled
 * view is reused only when its tag is the holder class the row needs. Button clicks reach
 * MyCouponActivity through listeners built here, which read the activity field.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3551567.MyCouponActivity;
import cn.zhui.client3551567.R;

import java.util.ArrayList;

public final class CouponAdapter
  extends BaseAdapter
{
  /**
   * Package-visible so the click listeners created in getView can pass coupon ids to this
   * activity.
   */
  final MyCouponActivity activity;
  private Context context;
  private LayoutInflater inflater;
  /**
   * Held by reference as passed in; getView casts every element it shows to CouponItem, so the
   * list must hold only those.
   */
  private ArrayList items;

  public CouponAdapter(MyCouponActivity activity, Context context, ArrayList items)
  {
    this.activity = activity;
    this.items = items;
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    // The id is just the position, so it does not follow an item when the list changes.
    return position;
  }

  @Override
  public final View getView(int position, View view, ViewGroup parent)
  {
    CouponItem item = (CouponItem)this.items.get(position);
    // Types other than 1, 2 and 3 fall to default, so the passed-in view, which may be null, is
    // returned untouched.
    switch (item.type)
    {
    case 1:
    case 3:
    {
      // Entries without an id use the compact layout without action buttons
      if (item.couponId == 0)
      {
        CouponViewHolder holder;
        // The instanceof check matters because this list mixes three holder classes: a recycled
        // offer or shop row must not be cast here, so a fresh compact row is inflated instead.
        if ((view != null) && (view.getTag() != null) && ((view.getTag() instanceof CouponViewHolder)))
        {
          holder = (CouponViewHolder)view.getTag();
        }
        else
        {
          holder = new CouponViewHolder(this.activity);
          // Inflating without a parent drops the layout parameters of the XML root, and the list
          // supplies its own when the row is attached.
          view = this.inflater.inflate(R.layout.coupon_row, null);
          holder.icon = view.findViewById(R.id.item_icon);
          holder.title = view.findViewById(R.id.item_title);
          holder.subtitle = view.findViewById(R.id.coupon_shop);
          holder.validity = view.findViewById(R.id.item_label);
          holder.dateRange = view.findViewById(R.id.coupon_dates);
          view.setTag(holder);
        }
        holder.title.setText(item.title);
        // A null shop clears the text so a recycled row does not keep the previous shop name.
        if (item.shop != null)
          holder.subtitle.setText(item.shop.getName());
        else
          holder.subtitle.setText("");
        if (item.usage != null)
        {
          // The line is shown only when a usage is attached.
          holder.validity.setVisibility(View.VISIBLE);
          holder.validity.setText(String.format(this.activity.getResources().getString(R.string.coupon_usage_text), new Object[] { item.usage.name }));
        }
        else
        {
          holder.validity.setVisibility(View.GONE);
        }
        // With isLongTerm set, both dates are shown after the validity label with each dash turned
        // into a dot and joined by one dash; both must be non-null on this path. Otherwise the
        // fixed long-term text follows the label.
        if (item.isLongTerm)
        {
          holder.dateRange.setText(this.context.getResources().getString(R.string.coupon_valid) + item.startDate.replace("-", ".") + "-" + item.endDate.replace("-", "."));
        }
        else
        {
          holder.dateRange.setText(this.context.getResources().getString(R.string.coupon_valid) + this.context.getResources().getString(R.string.coupon_long_term));
        }
        // The case labels admit only 1 and 3, so exactly one of the two icons is set before the
        // break.
        if (item.type == 1)
        {
          holder.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.coupon_type1));
          break;
        }
        if (item.type == 3)
          holder.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.coupon_type3));
        break;
      }
      // Entries with a coupon id get the layout with the accept and reject buttons.
      CouponOfferViewHolder holder;
      // A compact or shop holder from a recycled view fails this check, and a new offer row is
      // inflated.
      if ((view != null) && (view.getTag() != null) && ((view.getTag() instanceof CouponOfferViewHolder)))
      {
        holder = (CouponOfferViewHolder)view.getTag();
      }
      else
      {
        holder = new CouponOfferViewHolder(this.activity);
        view = this.inflater.inflate(R.layout.coupon_offer_row, null);
        holder.icon = view.findViewById(R.id.item_icon);
        holder.title = view.findViewById(R.id.item_title);
        holder.subtitle = view.findViewById(R.id.coupon_shop);
        holder.validity = view.findViewById(R.id.item_label);
        holder.status = view.findViewById(R.id.coupon_status);
        holder.acceptButton = view.findViewById(R.id.coupon_accept);
        holder.rejectButton = view.findViewById(R.id.coupon_reject);
        holder.extraText = view.findViewById(R.id.coupon_usage);
        view.setTag(holder);
      }
      holder.title.setText(item.title);
      if (item.type == 1)
        holder.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.coupon_type1));
      else if (item.type == 3)
        holder.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.coupon_type3));
      // A type 2 row hides the subtitle, so a recycled view shows it again.
      holder.subtitle.setVisibility(View.VISIBLE);
      if (item.shop != null)
        holder.subtitle.setText(item.shop.getName());
      else
        holder.subtitle.setText("");
      // Fills the used and total counts, in that order, into the coupon_used_total format string.
      holder.validity.setText(String.format(this.activity.getResources().getString(R.string.coupon_used_total), new Object[] { item.used, item.total }));
      // The status shows the remark, and nothing when it is empty.
      if ((item.remark != null) && (!item.remark.equals("")))
        holder.status.setText(item.remark);
      else
        holder.status.setText("");
      if (item.usage != null)
      {
        holder.extraText.setVisibility(View.VISIBLE);
        holder.extraText.setText(String.format(this.activity.getResources().getString(R.string.coupon_usage_text), new Object[] { item.usage.name }));
      }
      else
      {
        holder.extraText.setVisibility(View.GONE);
      }
      // Listeners are rebuilt on every bind so a recycled row acts on the item it now shows, not
      // the one it showed before.
      holder.acceptButton.setOnClickListener(new CouponUseClickListener(this, item));
      holder.rejectButton.setOnClickListener(new CouponRejectClickListener(this, item));
      break;
    }
    // Type 2 splits on the coupon id in the same way, but uses the shop row or a trimmed offer row
    // with the type 2 icon.
    case 2:
    {
      if (item.couponId == 0)
      {
        ShopViewHolder holder;
        if ((view != null) && (view.getTag() != null) && ((view.getTag() instanceof ShopViewHolder)))
        {
          holder = (ShopViewHolder)view.getTag();
        }
        else
        {
          holder = new ShopViewHolder(this.activity);
          view = this.inflater.inflate(R.layout.coupon_shop_row, null);
          holder.icon = view.findViewById(R.id.item_icon);
          holder.title = view.findViewById(R.id.item_title);
          holder.detail = view.findViewById(R.id.coupon_dates);
          view.setTag(holder);
        }
        holder.title.setText(item.title);
        holder.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.coupon_type2));
        // Same flag choice as the compact row: dates with dots when isLongTerm is set, otherwise
        // the long-term text.
        if (item.isLongTerm)
        {
          holder.detail.setText(this.context.getResources().getString(R.string.coupon_valid) + item.startDate.replace("-", ".") + "-" + item.endDate.replace("-", "."));
          break;
        }
        holder.detail.setText(this.context.getResources().getString(R.string.coupon_valid) + this.context.getResources().getString(R.string.coupon_long_term));
        break;
      }
      CouponOfferViewHolder holder;
      if ((view != null) && (view.getTag() != null) && ((view.getTag() instanceof CouponOfferViewHolder)))
      {
        holder = (CouponOfferViewHolder)view.getTag();
      }
      else
      {
        holder = new CouponOfferViewHolder(this.activity);
        view = this.inflater.inflate(R.layout.coupon_offer_row, null);
        holder.icon = view.findViewById(R.id.item_icon);
        holder.title = view.findViewById(R.id.item_title);
        holder.subtitle = view.findViewById(R.id.coupon_shop);
        holder.validity = view.findViewById(R.id.item_label);
        holder.status = view.findViewById(R.id.coupon_status);
        holder.acceptButton = view.findViewById(R.id.coupon_accept);
        holder.rejectButton = view.findViewById(R.id.coupon_reject);
        holder.extraText = view.findViewById(R.id.coupon_usage);
        view.setTag(holder);
      }
      // Both lines are hidden on every bind, since an offer row recycled from type 1 or 3 may
      // still have them visible.
      holder.extraText.setVisibility(View.GONE);
      holder.subtitle.setVisibility(View.GONE);
      holder.title.setText(item.title);
      holder.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.coupon_type2));
      // Without a shop the hidden subtitle keeps its old text; it is not shown for type 2 in any
      // case.
      if (item.shop != null)
        holder.subtitle.setText(item.shop.getName());
      holder.validity.setText(String.format(this.activity.getResources().getString(R.string.coupon_used_total), new Object[] { item.used, item.total }));
      if ((item.remark != null) && (!item.remark.equals("")))
        holder.status.setText(item.remark);
      else
        holder.status.setText("");
      // Type 2 offers use the shop listeners; the accept one passes the coupon id to useCoupon
      // exactly as the coupon listener does.
      holder.acceptButton.setOnClickListener(new ShopUseClickListener(this, item));
      holder.rejectButton.setOnClickListener(new ShopRejectClickListener(this, item));
      break;
    }
    default:
      break;
    }
    // Returns the original view, possibly null, when the type matched no case.
    return view;
  }
}
