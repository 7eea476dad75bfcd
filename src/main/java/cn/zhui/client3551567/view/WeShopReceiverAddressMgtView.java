/*
 * Inflates the address list with an empty-view text and loads the addresses on a worker thread,
 * then posts the outcome to the UI thread. The add button starts BaseActivity with an ActionItem
 * of type 213 under request 60234. The result listener reloads on 60234 when the result is 10001
 * or 10003. The adapter reaches the loaded list through getAddressList.
 */
package cn.zhui.client3551567.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.AddressListResult;
import unnamed.ApiClient;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddressAdapter;

/**
 * The user's receiver addresses: select one (result 10002 with "ReceiverInfo"), edit one, or add
 * one. The list loads again when an address was added, changed or deleted.
 */
public class WeShopReceiverAddressMgtView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BaseActivity activity;
    private final Dialog progressDialog;
    private final ListView listView;
    /**
     * Null until the first successful load, and it keeps the last successful list after a failed
     * one.
     */
    private AddressListResult addressList;

    public WeShopReceiverAddressMgtView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        progressDialog = LoadingDialog.create(activity);
        LayoutInflater.from(activity).inflate(R.layout.receiver_address_list, this);
        listView = findViewById(R.id.receiver_list);
        listView.setEmptyView(findViewById(R.id.list_empty_text));
        findViewById(R.id.receiver_add).setOnClickListener(v -> {
            ActionItem item = new ActionItem();
            item.actionType = 213;
            // Uses request 60234, the same code the result listener checks.
            activity.startActivityForResult(new Intent(activity, BaseActivity.class).putExtra("ActionItem", item), 60234);
        });
        activity.activityResultListener = (requestCode, resultCode, data) -> {
            // Results 10001 and 10003 reload; any other result, 10002 included, is ignored here.
            if (requestCode == 60234 && (resultCode == 10001 || resultCode == 10003)) {
                load();
            }
        };
        load();
    }

    private void load() {
        new Thread(() -> {
            try {
                AddressListResult result = ApiClient.getAddressList(activity);
                // Posted because show changes the list, which has to happen on the UI thread.
                handler.post(() -> show(result));
            } catch (Exception e) {
                // Any exception shows only the generic data_error message.
                handler.post(() -> ActionHandler.showMessage(activity, activity.getString(R.string.data_error), null));
            }
        }).start();
    }

    private void show(AddressListResult result) {
        // A failed status shows the server's message and keeps the previous list and adapter.
        if (!result.status.success) {
            ActionHandler.showMessage(activity, result.status.message, result.status);
            return;
        }
        addressList = result;
        // The adapter is created on the first success; later loads only notify the existing one.
        if (listView.getAdapter() == null) {
            listView.setAdapter(new ReceiverAddressAdapter(this, activity));
        } else {
            ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        }
    }

    public static AddressListResult getAddressList(WeShopReceiverAddressMgtView view) {
        return view.addressList;
    }

    public static Dialog getProgressDialog(WeShopReceiverAddressMgtView view) {
        return view.progressDialog;
    }
}
