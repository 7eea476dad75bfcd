/*
 * Builds the account-management screen. It inflates manage_account into this RelativeLayout and
 * stores the list view in the activity's listView field. It then fills the list with four labels,
 * attaches ManageAccountItemClickListener and sets the title bar. The label order fixes the
 * positions that the listener switches on, so reordering here changes which screen each row opens.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import cn.zhui.client3551567.ManageAccountActivity;
import cn.zhui.client3551567.R;

public final class ManageAccountLayout extends RelativeLayout {
    final ManageAccountActivity activity;

    public ManageAccountLayout(ManageAccountActivity aActivity, Context context) {
        super(context);
        activity = aActivity;
        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) context.getSystemService(infService);
        li.inflate(R.layout.manage_account, this);
        activity.listView = findViewById(R.id.tab_listview);
        // A one-pixel divider separates the rows.
        activity.listView.setDividerHeight(1);
        // The four labels come from string resources in this order: change username, change
        // password, bind_weibo, user info, at positions 0 to 3.
        activity.listView.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, new String[] { activity.getString(R.string.change_usrname_string), activity.getString(R.string.change_psw_string), activity.getString(R.string.bind_weibo_string), activity.getString(R.string.user_info_string) }));
        activity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));

        activity.setTitleBar(getResources().getString(R.string.manage_account_string), null);
    }
}
