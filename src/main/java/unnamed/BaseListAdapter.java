/*
 * Base of list adapters whose getView only delegates to the abstract getItemView. Subclasses
 * supply the rows, and must still implement getCount, getItem and getItemId themselves.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3551567.BaseActivity;

import java.util.List;

/**
 * An adapter of a screen's list: subclasses make each row in getItemView.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    public BaseListAdapter(BaseActivity activity, AdapterData data, List items) {
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);
}
