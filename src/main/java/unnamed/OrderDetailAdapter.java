package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopOrderDetailPage;

/**
 * Adapter over detail.items. Entries with a non-null action get the product row layout; every other
 * entry gets the summary row built from detail.info and detail.amounts.
 */
public final class OrderDetailAdapter extends BaseAdapter {
   BaseActivity activity;
    private LayoutInflater inflater;
    private OrderDetailInfo detail;
   

    /**
     * The view argument is not kept. Only the activity, used for inflating and resources, and the
     * order info are stored.
     */
    public OrderDetailAdapter(WeShopOrderDetailPage view, BaseActivity activity, OrderDetailInfo info )
    {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        detail=info;
        
    }

    @Override
    public final int getCount()
    {
        // The row count is the size of detail.items, so detail and its list must be non-null before
        // the list is shown.
        return detail.items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return detail.items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // Ids are plain positions, so they do not stay attached to an entry when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent)
    {
    	OrderItem entry = (OrderItem) detail.items.get(position);
    	// A null entry hands back the recycled view as it is, and that view may itself be null.
    	if(entry == null) return view;
    	if(entry.action != null)
    	{
	        OrderProductHolder holder = null;
	        // A recycled view without a tag is treated as new and inflated again.
	        if(view == null || view.getTag() == null)
	        {
	            holder = new OrderProductHolder(this);
	            view = inflater.inflate(R.layout.order_detail_item, null);
	            holder.image = view.findViewById(R.id.order_image);
	            holder.tag = view.findViewById(R.id.order_tag);
	            holder.name = view.findViewById(R.id.order_name);
	            holder.spec = view.findViewById(R.id.order_spec);
	            holder.price = view.findViewById(R.id.coupon_shop);
	            holder.count = view.findViewById(R.id.item_count);
	            holder.firstButton = view.findViewById(R.id.order_action1);
	            holder.secondButton = view.findViewById(R.id.order_action2);
	        } else if(view != null && view.getTag() != null)
	        {
	            holder = (OrderProductHolder)view.getTag();
	        }
	        activity.imageLoader.displayImage(activity, ApiClient.getImageUrl(activity, entry.imageUrl, 0), holder.image, 0, 0, null, 0);
	        // A null or empty entry.tag hides holder.tag and frees its space.
	        if(entry.tag == null || entry.tag.equals(""))
	        {
	            holder.tag.setVisibility(View.GONE);
	        } else
	        {
	            holder.tag.setVisibility(View.VISIBLE);
	            holder.tag.setText(entry.tag);
	        }
	        holder.name.setText(entry.name);
	        holder.spec.setText(entry.spec);
	        holder.price.setText(entry.price.getText());
	        holder.count.setText((new StringBuilder(String.valueOf(activity.getString(R.string.order_quantity)))).append(entry.count).toString());
	        // Only the first two entries of actions are shown, as the two buttons, and any further ones
	        // are ignored. A missing or null entry hides its button.
	        if(entry.actions != null)
	        {
	            if(entry.actions.size() > 0 && entry.actions.get(0) != null)
	            {
	                holder.firstButton.setVisibility(View.VISIBLE);
	                holder.firstButton.setText(((ActionItem)entry.actions.get(0)).title);
	                // Codes 244 and 245 get the alternate background and a resource colour. Every
	                // other code gets the default background with white text.
	                if(((ActionItem)entry.actions.get(0)).actionType != 244 && ((ActionItem)entry.actions.get(0)).actionType != 245)
	                {
	                    holder.firstButton.setBackgroundResource(R.drawable.order_action_bg);
	                    holder.firstButton.setTextColor(Color.WHITE);
	                } else
	                {
	                    holder.firstButton.setBackgroundResource(R.drawable.order_action_alt_bg);
	                    holder.firstButton.setTextColor(activity.getResources().getColor(R.color.order_action_alt_text));
	                }
	                // Each bind sets a new listener tied to this entry, so a recycled row never
	                // fires the previous entry's action.
	                holder.firstButton.setOnClickListener(new OrderActionClickListener(this, entry));
	            } else
	            {
	                holder.firstButton.setVisibility(View.GONE);
	            }
	            // Same rules as the first button, applied to the second entry of actions.
	            if(entry.actions.size() > 1 && entry.actions.get(1) != null)
	            {
	                holder.secondButton.setVisibility(View.VISIBLE);
	                holder.secondButton.setText(((ActionItem)entry.actions.get(1)).title);
	                if(((ActionItem)entry.actions.get(1)).actionType != 244 && ((ActionItem)entry.actions.get(1)).actionType != 245)
	                {
	                    holder.secondButton.setBackgroundResource(R.drawable.order_action_bg);
	                    holder.secondButton.setTextColor(Color.WHITE);
	                } else
	                {
	                    holder.secondButton.setBackgroundResource(R.drawable.order_action_alt_bg);
	                    holder.secondButton.setTextColor(activity.getResources().getColor(R.color.order_action_alt_text));
	                }
	                holder.secondButton.setOnClickListener(new OrderSecondActionClickListener(this, entry));
	            } else
	            {
	                holder.secondButton.setVisibility(View.GONE);
	            }
	        } else
	        {
	            // A null actions list hides both buttons, so a recycled row shows none from an earlier entry.
	            holder.firstButton.setVisibility(View.GONE);
	            holder.secondButton.setVisibility(View.GONE);
	        }
	        view.setOnClickListener(new OrderItemClickListener(this, entry));
    	}else{
    		OrderSummaryHolder holder = null;
    		if(view == null || view.getTag() == null){
    			holder = new OrderSummaryHolder(this);
    			view = inflater.inflate(R.layout.order_detail_summary, null);
    			holder.orderText = view.findViewById(R.id.order_summary1);
        		holder.statusText = view.findViewById(R.id.order_summary2);
        		holder.addressText = view.findViewById(R.id.order_summary3);
        		holder.amountText = view.findViewById(R.id.order_summary4);
        		holder.paidText = view.findViewById(R.id.order_summary5);
    		} else {
    			holder = (OrderSummaryHolder)view.getTag();
    		}
    		// Summary rows read only detail.info and detail.amounts, not the entry, so every summary row
    		// shows the same text.
    		holder.orderText.setText(detail.info.first);
    		holder.statusText.setText(detail.info.second);
    		holder.addressText.setText(detail.info.third);
    		holder.amountText.setText(detail.amounts.first);
    		holder.paidText.setText(detail.amounts.second);
    	}
        return view;
    }
}
