/*
 * Shows the user's cart as a flat list of products. The constructor fetches the cart on a new
 * thread, reads its status there and posts the result to the UI thread. There, show either shows
 * the refusal or flattens the shop groups into CartEntry rows for a CartAdapter. Any exception
 * while fetching or reading shows the data error message instead.
 */
package cn.zhui.client3551567.view;

import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import unnamed.ActionHandler;
import unnamed.ApiClient;
import unnamed.ApiResult;
import unnamed.CartAdapter;
import unnamed.CartEntry;
import unnamed.LoadResult;
import unnamed.NameValueMap;

/**
 * The user's shopping cart from the server: its products by shop. A refusal (such as "log in first")
 * shows its message with the actions that it offers.
 */
public class WeShopCartView extends ListView {
    public WeShopCartView(final BaseActivity activity) {
        super(activity);
        new Thread(() -> {
            try {
                NameValueMap cart = ApiClient.getCart(activity);
                LoadResult status = new ApiResult(cart).status;
                // View.post brings the display back to the UI thread, while the status and the
                // groups array are read on the worker first.
                post(() -> show(activity, status, cart.optJSONArray("Groups")));
            } catch (Exception e) {
                // Passes null where a refusal passes its status.
                post(() -> ActionHandler.showMessage(activity, activity.getString(R.string.data_error), null));
            }
        }).start();
    }

    private void show(BaseActivity activity, LoadResult status, JSONArray groups) {
        // A refusal returns before the groups are read.
        if (!status.success) {
            ActionHandler.showMessage(activity, status.message, status);
            return;
        }
        ArrayList rows = new ArrayList();
        // Each item becomes one row carrying its group's index and shop name. Group A with 2 items
        // and group B with 1 give the rows (A, 0), (A, 0), (B, 1).
        for (int g = 0; g < groups.length(); g++) {
            JSONObject group = groups.optJSONObject(g);
            for (int i = 0; i < group.optJSONArray("Items").length(); i++) {
                rows.add(new CartEntry(group.optJSONArray("Items").optJSONObject(i), g, group.optString("ShopName")));
            }
        }
        setAdapter(new CartAdapter(this, activity, rows));
    }
}
