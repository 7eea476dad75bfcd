/*
 * Reads its two extras, prepares a loading dialog and builds its screen from OptionListView.
 * initMenu reads the public listView, so it can run only once something has assigned that field.
 * The handler is made on the UI thread, so runnables posted to it run there.
 */
package cn.zhui.client3551567;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.OptionAdapter;
import unnamed.OptionItem;
import unnamed.OptionListView;

/**
 * The options list, opened from the home menu's last cell with isExtends and HideAccount, and from
 * the user page's settings button with isFromUserInfo.
 */
public class OptionListActivity extends Activity {
    public ListView listView;
    public boolean useAltIcons;
    public boolean fromUserInfo;
    public Handler handler;
    private ProgressDialog progressDialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        fromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
        // This extra sets useAltIcons, which initMenu also uses to drop the account row.
        useAltIcons = getIntent().getBooleanExtra("HideAccount", false);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        setTitle(R.string.options);
        setContentView(new OptionListView(this, this));
    }

    public static ProgressDialog getProgressDialog(OptionListActivity activity) {
        return activity.progressDialog;
    }

    /**
     * The rows: home, account, local settings, update, help, about, logout. HideAccount leaves the
     * account row out, and the alternative icons then skip its icon.
     */
    public static void initMenu(OptionListActivity activity) {
        int[] labels = { R.string.sidebar_back_to_main, R.string.manage_account_string, R.string.sidebar_settings, R.string.option_update,
                R.string.sidebar_help, R.string.option_about, R.string.home_item_text_logout };
        // Types match labels by index, and the account row is type 5. With useAltIcons set, six
        // rows remain, of types 1, 2, 3, 4, 6 and 7.
        int[] types = { 1, 5, 2, 3, 4, 6, 7 };
        ArrayList<OptionItem> items = new ArrayList<OptionItem>();
        for (int i = 0; i < types.length; i++) {
            if (types[i] != 5 || !activity.useAltIcons) {
                items.add(new OptionItem(activity, activity.getString(labels[i]), types[i]));
            }
        }
        activity.listView.setAdapter(new OptionAdapter(activity, activity, items));
    }
}
