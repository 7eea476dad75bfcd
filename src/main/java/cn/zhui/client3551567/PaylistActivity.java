/*
 * Lists two pay types from the pay_types array as PaylistItem rows numbered 1 and 2, shown through
 * a PaylistAdapter that is given this activity. The request, the progress dialog, the server's
 * PayResponse and the result handler are the state that other classes reach through the static
 * accessors. onCreate creates the handler, so it exists before any row can be tapped. The plugin's
 * answer comes back through onActivityResult.
 */
package cn.zhui.client3551567;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.PayDismissClickListener;
import unnamed.PayResponse;
import unnamed.PayResultHandler;
import unnamed.PaylistAdapter;
import unnamed.PaylistItem;

/**
 * Pays what an action names (its ActionID and SourceID) with Alipay or UnionPay: a tap asks the
 * server for the payment and hands it to the channel; a payment made closes the screen with the
 * action's result code.
 */
public class PaylistActivity extends Activity {
    /**
     * Raw list shared with the adapter: index 0 holds type 1 and index 1 holds type 2.
     */
    public ArrayList items = new ArrayList();
    public ActionItem request;
    private ProgressDialog progressDialog;
    private PayResponse payResponse;
    private PayResultHandler payHandler;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry a serialized ActionItem, because its title is read on the next
        // line.
        request = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        setTitle(request.title);
        setContentView(R.layout.pay_list);
        // This screen offers no pay-later choice, so the shared pay_list layout's button is
        // hidden.
        findViewById(R.id.pay_later).setVisibility(View.GONE);
        String[] labels = getResources().getStringArray(R.array.pay_types);
        // pay_types needs at least two entries, or these lines throw
        // ArrayIndexOutOfBoundsException.
        items.add(new PaylistItem(this, labels[0], 1));
        items.add(new PaylistItem(this, labels[1], 2));
        ((ListView) findViewById(R.id.pay_list)).setAdapter(new PaylistAdapter(this, this));
        payHandler = new PayResultHandler(this);
    }

    /** The UnionPay plugin's answer: a payment made closes the screen with the action's result code. */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data, as from a plugin closed without an answer, counts as unpaid, and so does any
        // pay_result other than "success" in any case.
        if (data != null && "success".equalsIgnoreCase(data.getStringExtra("pay_result"))) {
            // The dialog is not cancelable, so only the confirm button, with its
            // PayDismissClickListener, leaves it.
            new AlertDialog.Builder(this).setTitle(R.string.errortip).setMessage(R.string.pay_success)
                    .setPositiveButton(R.string.confirm, new PayDismissClickListener(this)).setCancelable(false).show();
        } else {
            Toast.makeText(this, R.string.pay_unpaid, Toast.LENGTH_LONG).show();
        }
    }

    public void dismissProgress() {
        // Stays null until setProgressDialog has stored a dialog, so this call is harmless before
        // any request.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public static PayResponse getPayResponse(PaylistActivity a) {
        return a.payResponse;
    }

    public static void setPayResponse(PaylistActivity a, PayResponse response) {
        a.payResponse = response;
    }

    public static void setProgressDialog(PaylistActivity a, ProgressDialog dialog) {
        a.progressDialog = dialog;
    }

    /** The handler that the Alipay client answers. */
    public static Handler getPayHandler(PaylistActivity a) {
        return a.payHandler;
    }
}
