/*
 * Feeds a ListView with the receiver addresses held by the address management view. Every call
 * reads that view's list through a static accessor, so the rows always reflect the list's current
 * contents. A row is inflated only when no recycled view is passed in; its text views are cached
 * in a holder stored as the row's tag and refilled on reuse. Each bind attaches a select listener
 * and an edit listener that record the row position and reach back to this adapter's activity and
 * view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressAdapter extends BaseAdapter {
    /**
     * Package-visible so the row listeners can start activities on this activity and set its
     * result.
     */
    BaseActivity activity;
    private LayoutInflater inflater;
    final WeShopReceiverAddressMgtView addressView;

    public ReceiverAddressAdapter(WeShopReceiverAddressMgtView weShopReceiverAddressMgtView, BaseActivity baseActivity) {
        super();
        addressView = weShopReceiverAddressMgtView;
        activity = baseActivity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount() {
        // Reads the same list that getItem and getView read, so the count always matches the rows
        // they can bind.
        return WeShopReceiverAddressMgtView.getAddressList(addressView).addresses.size();
    }

    @Override
    public final Object getItem(int position) {
        return WeShopReceiverAddressMgtView.getAddressList(addressView).addresses.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position serves as the id, so ids change whenever the list is reordered or shrinks.
        return position;
    }

    @Override
    public final View getView(final int position, View view, ViewGroup parent) {
        ReceiverAddressViewHolder holder;
        // A null view means nothing can be recycled; otherwise the holder comes back from the tag
        // set at inflation.
        if (view == null) {
            view = inflater.inflate(R.layout.receiver_address_row, null);
            holder = new ReceiverAddressViewHolder(addressView);
            holder.selectText = view.findViewById(R.id.receiver_row_select);
            holder.editText = view.findViewById(R.id.receiver_row_edit);
            holder.nameText = view.findViewById(R.id.receiver_row_name);
            holder.addressText = view.findViewById(R.id.receiver_row_address);
            holder.defaultLabel = view.findViewById(R.id.receiver_default_tag);
            view.setTag(holder);
        } else {
            holder = (ReceiverAddressViewHolder) view.getTag();
        }
        ReceiverInfo receiver = (ReceiverInfo) WeShopReceiverAddressMgtView.getAddressList(addressView).addresses.get(position);
        // The label is set in both branches because a recycled row may still show the previous
        // address's default label.
        if (receiver.isDefault == true) {
            holder.defaultLabel.setVisibility(View.VISIBLE);
        } else {
            holder.defaultLabel.setVisibility(View.GONE);
        }
        holder.nameText.setText(receiver.receiverName);
        holder.addressText.setText(receiver.address);
        // Fresh listeners are made on every bind because a recycled row may now stand for a
        // different position.
        holder.selectText.setOnClickListener(new ReceiverAddressSelectListener(this, position));
        holder.editText.setOnClickListener(new ReceiverAddressEditListener(this, position));
        return view;
    }
}
