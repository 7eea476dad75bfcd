/*
 * Displays one ReceiverInfo through show and gives the edit and delete buttons listeners holding
 * this view. The constructor also installs a result listener. When an edit returns with 60234 and
 * 10001, that listener redraws the view from the returned address and passes the same intent on as
 * this activity's result. The static accessors let the listeners reach the current info, the
 * loading dialog and the handler.
 */
package cn.zhui.client3551567.view;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import unnamed.AddressDetailDeleteClickListener;
import unnamed.AddressDetailEditClickListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;

/**
 * One receiver address, to edit or delete. A modified address shows here and goes back to the list.
 */
public class WeShopReceiverAddressDetailView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BaseActivity activity;
    private final Dialog dialog;
    /**
     * show replaces it each time an edited address returns, so getReceiverInfo gives the latest
     * one.
     */
    private ReceiverInfo info;

    public WeShopReceiverAddressDetailView(BaseActivity activity, ReceiverInfo info) {
        super(activity);
        this.activity = activity;
        dialog = LoadingDialog.create(activity);
        LayoutInflater.from(activity).inflate(R.layout.receiver_address_detail, this);
        // Called before the listeners are attached, so info is already set when any click can read
        // it.
        show(info);
        findViewById(R.id.receiver_edit).setOnClickListener(new AddressDetailEditClickListener(this));
        findViewById(R.id.receiver_delete).setOnClickListener(new AddressDetailDeleteClickListener(this));
        activity.activityResultListener = (requestCode, resultCode, data) -> {
            // Only this request and result pair is handled; every other result is ignored.
            if (requestCode == 60234 && resultCode == 10001) {
                show((ReceiverInfo) data.getSerializableExtra("ReceiverInfo"));
                // Passes the returned intent on unchanged with 10001, so a caller that reloads on
                // 10001, such as the address list, learns of the change.
                activity.setResult(10001, data);
            }
        };
    }

    private void show(ReceiverInfo info) {
        this.info = info;
        ((TextView) findViewById(R.id.receiver_row_name)).setText(info.receiverName + "  " + info.mobileNumber);
        ((TextView) findViewById(R.id.receiver_row_address)).setText(info.address + "  " + info.postCode);
        findViewById(R.id.receiver_default_tag).setVisibility(info.isDefault ? View.VISIBLE : View.GONE);
    }

    public static Dialog getProgressDialog(WeShopReceiverAddressDetailView view) {
        return view.dialog;
    }

    public static BaseActivity getActivity(WeShopReceiverAddressDetailView view) {
        return view.activity;
    }

    public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressDetailView view) {
        return view.info;
    }

    public static Handler getHandler(WeShopReceiverAddressDetailView view) {
        return view.handler;
    }
}
