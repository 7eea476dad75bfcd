/*
 * onCreate reads the ActionItem, keeps its actionParam as the ArgueData query, inflates
 * weshop_argue and prepares a progress dialog without showing it. The back and submit buttons get
 * listeners that are given this activity. The three static accessors expose the private query,
 * message field and dialog to them.
 */
package cn.zhui.client3551567;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;

import unnamed.ActionItem;
import unnamed.BackClickListener;
import unnamed.SubmitArgueClickListener;

/**
 * A dispute of an order, the action's: the message typed is sent with the order's query; sent, the
 * screen closes with 60235, so that the order loads again.
 */
public class WeShopArgueActivity extends Activity {
    private ArgueData argueData;
    private EditText messageInput;
    private Dialog progressDialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry a serialized ActionItem, or the title line fails.
        ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        setTitle(item.title);
        // actionParam is kept verbatim, with no parsing, as the query to send.
        argueData = new ArgueData(item.actionParam);
        setContentView(R.layout.weshop_argue);
        messageInput = findViewById(R.id.argue_message);
        // Only created here; showing and dismissing it is left to the code that reaches it through
        // getProgressDialog.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.loading));
        progressDialog = dialog;
        findViewById(R.id.argue_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.argue_submit).setOnClickListener(new SubmitArgueClickListener(this));
    }

    /** What the dispute is about: the order's query, ready to send. */
    public static final class ArgueData {
        /**
         * Final and set once in the constructor, so the query cannot change while the screen is
         * open.
         */
        public final String query;

        ArgueData(String query) {
            this.query = query;
        }
    }

    public static ArgueData getArgueData(WeShopArgueActivity activity) {
        return activity.argueData;
    }

    public static EditText getMessageInput(WeShopArgueActivity activity) {
        return activity.messageInput;
    }

    public static Dialog getProgressDialog(WeShopArgueActivity activity) {
        return activity.progressDialog;
    }
}
