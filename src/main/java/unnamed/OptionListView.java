/*
 * Inflates option_list into itself and gives the found list to the activity's listView with
 * dividers one pixel high. Only after that does it let OptionListActivity build the menu.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import cn.zhui.client3551567.OptionListActivity;
import cn.zhui.client3551567.R;

public final class OptionListView extends RelativeLayout
{
  public OptionListView(OptionListActivity activity, Context context)
  {
    super(context);
    inflate(context, R.layout.option_list, this);
    activity.listView = findViewById(R.id.option_list);
    activity.listView.setDividerHeight(1);
    OptionListActivity.initMenu(activity);
  }
}
