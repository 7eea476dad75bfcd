package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.view.WeShopOrderDetailPage;

/**
 * Adapter over detail.e. Entries with a non-null d get the product row layout; every other entry
 * gets the summary row built from detail.g and detail.f.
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
        // The row count is the size of detail.e, so detail and its list must be non-null before
        // the list is shown.
        return detail.e.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return detail.e.get(position);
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
    	OrderItem entry = (OrderItem) detail.e.get(position);
    	// A null entry hands back the recycled view as it is, and that view may itself be null.
    	if(entry == null) return view;
    	if(entry.d != null)
    	{
	        OrderItemHolder2 holder = null;
	        // A recycled view without a tag is treated as new and inflated again.
	        if(view == null || view.getTag() == null)
	        {
	            holder = new OrderItemHolder2(this);
	            view = inflater.inflate(2130903209, null);
	            holder.a = (ImageView)view.findViewById(2131362305);
	            holder.b = (TextView)view.findViewById(2131362507);
	            holder.c = (TextView)view.findViewById(2131362458);
	            holder.d = (TextView)view.findViewById(2131362521);
	            holder.e = (TextView)view.findViewById(2131362133);
	            holder.f = (TextView)view.findViewById(2131362459);
	            holder.g = (TextView)view.findViewById(2131362460);
	            holder.h = (TextView)view.findViewById(2131362461);
	        } else if(view != null && view.getTag() != null)
	        {
	            holder = (OrderItemHolder2)view.getTag();
	        }
	        activity.imageLoader.displayImage(activity, ApiClient.getImageUrl(activity, entry.g, 0), holder.a, 0, 0, null, 0);
	        // Visibility 8 is GONE and 0 is VISIBLE. A null or empty entry.i hides holder.b and
	        // frees its space.
	        if(entry.i == null || entry.i.equals(""))
	        {
	            holder.b.setVisibility(8);
	        } else
	        {
	            holder.b.setVisibility(0);
	            holder.b.setText(entry.i);
	        }
	        holder.c.setText(entry.c);
	        holder.d.setText(entry.h);
	        holder.e.setText(entry.f.getText());
	        holder.f.setText((new StringBuilder(String.valueOf(activity.getString(2131165553)))).append(entry.e).toString());
	        // Only the first two entries of j are shown, as buttons g and h, and any further ones
	        // are ignored. A missing or null entry hides its button.
	        if(entry.j != null)
	        {
	            if(entry.j.size() > 0 && entry.j.get(0) != null)
	            {
	                holder.g.setVisibility(0);
	                holder.g.setText(((ActionItem)entry.j.get(0)).title);
	                // Codes 244 and 245 get the alternate background and a resource colour. Every
	                // other code gets the default background with white text.
	                if(((ActionItem)entry.j.get(0)).actionType != 244 && ((ActionItem)entry.j.get(0)).actionType != 245)
	                {
	                    holder.g.setBackgroundResource(2130837565);
	                    holder.g.setTextColor(Color.WHITE);
	                } else
	                {
	                    holder.g.setBackgroundResource(2130837549);
	                    holder.g.setTextColor(activity.getResources().getColor(2131230817));
	                }
	                // Each bind sets a new listener tied to this entry, so a recycled row never
	                // fires the previous entry's action.
	                holder.g.setOnClickListener(new OrderActionClickListener(this, entry));
	            } else
	            {
	                holder.g.setVisibility(8);
	            }
	            // Same rules as the first button, applied to the second entry of j.
	            if(entry.j.size() > 1 && entry.j.get(1) != null)
	            {
	                holder.h.setVisibility(0);
	                holder.h.setText(((ActionItem)entry.j.get(1)).title);
	                if(((ActionItem)entry.j.get(1)).actionType != 244 && ((ActionItem)entry.j.get(1)).actionType != 245)
	                {
	                    holder.h.setBackgroundResource(2130837565);
	                    holder.h.setTextColor(Color.WHITE);
	                } else
	                {
	                    holder.h.setBackgroundResource(2130837549);
	                    holder.h.setTextColor(activity.getResources().getColor(2131230817));
	                }
	                holder.h.setOnClickListener(new OrderSecondActionClickListener(this, entry));
	            } else
	            {
	                holder.h.setVisibility(8);
	            }
	        } else
	        {
	            // A null j hides both buttons, so a recycled row shows none from an earlier entry.
	            holder.g.setVisibility(8);
	            holder.h.setVisibility(8);
	        }
	        view.setOnClickListener(new OrderItemClickListener(this, entry));
    	}else{
    		OrderSummaryHolder holder = null;
    		if(view == null || view.getTag() == null){
    			holder = new OrderSummaryHolder(this);
    			view = inflater.inflate(2130903210, null);
    			holder.a = (TextView)view.findViewById(2131362522);
        		holder.b = (TextView)view.findViewById(2131362523);
        		holder.c = (TextView)view.findViewById(2131362524);
        		holder.d = (TextView)view.findViewById(2131362525);
        		holder.e = (TextView)view.findViewById(2131362526);
    		} else {
    			holder = (OrderSummaryHolder)view.getTag();
    		}
    		// Summary rows read only detail.g and detail.f, not the entry, so every summary row
    		// shows the same text.
    		holder.a.setText(detail.g.a);
    		holder.b.setText(detail.g.b);
    		holder.c.setText(detail.g.c);
    		holder.d.setText(detail.f.a);
    		holder.e.setText(detail.f.b);
    	}
        return view;
    }
}
