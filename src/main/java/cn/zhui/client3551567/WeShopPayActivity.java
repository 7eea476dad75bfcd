/*
 * onCreate parses the action's param as a URI query, lists one PayItem per pay_types label
 * numbered from 1, wires pay later, and creates the result and download handlers on the main
 * looper. The progress dialog and PayResponse sit here for outside code through the static
 * accessors, and setPaying marks a payment that has left the app. onActivityResult also sets that
 * flag, and onResume turns it into a single "did you pay" dialog and clears it. The plugin
 * download reports through downloadHandler via sendMessage and sendError, and installApk ends it.
 */
package cn.zhui.client3551567;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.DownloadCancelClickListener;
import unnamed.DownloadClickListener;
import unnamed.DownloadHandler;
import unnamed.PayConfirmClickListener;
import unnamed.PayDialogListener;
import unnamed.PayItem;
import unnamed.PayItemAdapter;
import unnamed.PayResponse;
import unnamed.PayResultHandler2;

/**
 * Pays the shop user's orders of the action (TID, and TIDs for several at once, in its param): a
 * row a pay type, and a tap pays through that channel; "pay later" leaves them unpaid. Back from a
 * pay page or plugin it asks whether the user paid, and the server tells. A missing UMS plugin is
 * downloaded from the address of a setting and installed.
 */
public class WeShopPayActivity extends Activity {
    /** The package that the UMS plugin installs. */
    private static final String UMS_PLUGIN = "com.hxcr.umspay";
    /**
     * Raw list shared with the PayItemAdapter; row i holds pay type i + 1.
     */
    public ArrayList items = new ArrayList();
    public String downloadDir;
    public int downloadedBytes;
    public int totalBytes;
    /**
     * Holds actionParam parsed as a query, and every param() lookup reads from it.
     */
    private Uri params;
    private ProgressDialog progressDialog;
    private PayResponse payResponse;
    private PayResultHandler2 payHandler;
    private DownloadHandler downloadHandler;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept only in memory; it makes the next onResume ask whether the user paid.
     */
    private boolean paying;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        setTitle(item.title);
        // The "?" prefix makes a param such as "TID=5&TIDs=5,6" parse as a query, so
        // getQueryParameter("TID") returns "5".
        params = Uri.parse("?" + item.actionParam);
        setContentView(R.layout.pay_list);
        String[] labels = getResources().getStringArray(R.array.pay_types);
        // Unlike PaylistActivity, every label becomes a row; three labels give types 1, 2 and 3.
        for (int i = 0; i < labels.length; i++) {
            items.add(new PayItem(this, labels[i], i + 1));
        }
        ((ListView) findViewById(R.id.pay_list)).setAdapter(new PayItemAdapter(this, this));
        findViewById(R.id.pay_later).setOnClickListener(new PayConfirmClickListener(this));
        payHandler = new PayResultHandler2(this);
        downloadHandler = new DownloadHandler(this, Looper.getMainLooper());
        // Download target folder: the path of this app's external files directory.
        downloadDir = getExternalFilesDir(null).getPath();
    }

    /** Back from a pay page: did the user pay? The server tells. */
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the dialog shows, so a later resume with no new payment does
        // not ask again.
        if (paying) {
            paying = false;
            // Confirming passes 1 to a PayDialogListener; cancel only closes the dialog.
            new AlertDialog.Builder(this).setTitle(R.string.errortip).setMessage(R.string.pay_check)
                    .setPositiveButton(R.string.pay_done, new PayDialogListener(this, 1)).setNegativeButton(R.string.cancel, null).show();
        }
    }

    /** Back from a pay plugin, whatever it answers, the server tells whether the user paid. */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result and data are ignored. The flag is set for every answer, including a cancel.
        // Android calls onResume after this method, so the check dialog follows at once.
        paying = true;
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /** The UMS plugin is missing: offers to download and install it. */
    public void showPayUnavailable() {
        // The pay request's spinner closes before the download prompt appears.
        dismissProgressDialog();
        new AlertDialog.Builder(this).setTitle(R.string.titlep).setMessage(R.string.ums_missing)
                .setPositiveButton(R.string.download, new DownloadClickListener(this)).setNegativeButton(R.string.cancel, new DownloadCancelClickListener(this)).show();
    }

    private String param(String name) {
        // Missing names become "", so the accessors below never return null.
        String value = params.getQueryParameter(name);
        return value == null ? "" : value;
    }

    public static ProgressDialog getProgressDialog(WeShopPayActivity a) {
        return a.progressDialog;
    }

    public static void setProgressDialog(WeShopPayActivity a, ProgressDialog dialog) {
        a.progressDialog = dialog;
    }

    /**
     * Builds a dialog with the message but neither stores nor shows it; setProgressDialog stores
     * it.
     */
    public static ProgressDialog createProgressDialog(WeShopPayActivity a, Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        return dialog;
    }

    public static PayResponse getPayResponse(WeShopPayActivity a) {
        return a.payResponse;
    }

    public static void setPayResponse(WeShopPayActivity a, PayResponse response) {
        a.payResponse = response;
    }

    /** The handler that the Alipay client answers. */
    public static Handler getPayHandler(WeShopPayActivity a) {
        return a.payHandler;
    }

    public static Handler getHandler(WeShopPayActivity a) {
        return a.handler;
    }

    public static long getTaskId(WeShopPayActivity a) {
        // Example: "TID=42" gives 42 and a missing TID gives 0, but a non-numeric TID throws
        // NumberFormatException.
        return a.param("TID").isEmpty() ? 0 : Long.parseLong(a.param("TID"));
    }

    public static String getOrderIds(WeShopPayActivity a) {
        // Returned verbatim, for example "5,6", or "" when missing.
        return a.param("TIDs");
    }

    public static String getToUid(WeShopPayActivity a) {
        return a.param("toUID");
    }

    /** The request code that the screen was started with; 60235 asks the caller to reload after a payment. */
    public static int getRequestCode(WeShopPayActivity a) {
        // Returns 0 when the intent has no RequestCode extra.
        return a.getIntent().getIntExtra("RequestCode", 0);
    }

    public static boolean isPayReady(WeShopPayActivity a) {
        try {
            // Flags 0 ask only whether the package exists, and NameNotFoundException means it is
            // not installed.
            a.getPackageManager().getPackageInfo(UMS_PLUGIN, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void setPaying(WeShopPayActivity a, boolean paying) {
        a.paying = paying;
    }

    public static void sendMessage(WeShopPayActivity a, int what) {
        a.downloadHandler.sendEmptyMessage(what);
    }

    /** Tells the download's dialog why it failed. */
    public static void sendError(WeShopPayActivity a, String error) {
        // Code -1 carries the download_failed text followed by the error in the "error" bundle
        // entry; for example an error "timeout" is appended directly after that text.
        Message msg = a.downloadHandler.obtainMessage(-1);
        msg.getData().putString("error", a.getString(R.string.download_failed) + error);
        a.downloadHandler.sendMessage(msg);
    }

    /** The download is done: its dialog closes and the APK installs. */
    public static void installApk(WeShopPayActivity a, String path) {
        a.dismissProgressDialog();
        // The APK is handed to the system installer as a file URI with the package-archive MIME
        // type.
        a.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive"));
    }
}
