package cn.zhui.client3551567.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import unnamed.ActionDialogClickListener;
import unnamed.ActionGroup;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.ActionItemClickListener;
import unnamed.ActionPage;
import unnamed.ActionTask;
import unnamed.ApiClient;
import unnamed.CheckBoxLayout;
import unnamed.ImageItem;
import unnamed.ImageViewClickListener;
import unnamed.InputLayout;
import unnamed.ItemLayout;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.MaxLengthTextWatcher;

/**
 * A server-built form or action page: its rows are inputs, check boxes, items, images and buttons.
 * A button runs its action with the form's fields as the action's data.
 */
public class ActionView extends ScrollView {
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loadTask = new ActionTask(this);
    private final LinearLayout rows;
    private final BaseActivity activity;
    private final ActionItem actionItem;
    private final LoadingDialog progressDialog;
    private final Map<String, View> fields = new LinkedHashMap<String, View>();
    private ActionPage result;
    private boolean completed;

    public ActionView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.actionItem = item;
        rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
        progressDialog = LoadingDialog.create(activity);
        progressDialog.show();
        new Thread(loadTask).start();
    }

    /** Called on the load thread: the rows are laid out on the UI thread. */
    public static void showContent(final ActionView view) {
        view.handler.post(view::showRows);
    }

    private void showRows() {
        if (!result.title.equals("")) {
            activity.setTitle(result.title);
        }
        rows.removeAllViews();
        fields.clear();
        for (int i = 0; i < result.rows.length(); i++) {
            JSONObject row = result.rows.optJSONObject(i);
            String type = row.optString("Type");
            if (type.equals("Input")) {
                InputLayout input = new InputLayout(this, activity);
                input.inputText.setHint(row.optString("Title"));
                input.inputText.addTextChangedListener(new MaxLengthTextWatcher(this, input));
                showIcon(input.icon, row);
                showButton(input.actionButton, row);
                fields.put(row.optString("Name"), input);
                rows.addView(input);
            } else if (type.equals("CheckBox")) {
                CheckBoxLayout box = new CheckBoxLayout(this, activity);
                box.checkBox.setText(row.optString("Title"));
                box.checkBox.setChecked(row.optBoolean("Checked"));
                fields.put(row.optString("Name"), box);
                rows.addView(box);
            } else if (type.equals("Item")) {
                ItemLayout item = new ItemLayout(this, activity);
                TextView title = new TextView(activity);
                title.setText(row.optString("Title"));
                item.topLayout.addView(title);
                TextView text = new TextView(activity);
                text.setText(row.optString("Text"));
                item.bottomLayout.addView(text);
                showIcon(item.iconView, row);
                showButton(item.actionButton, row);
                rows.addView(item);
            } else if (type.equals("Image")) {
                ImageItem imageItem = new ImageItem(row);
                ImageView image = new ImageView(activity);
                image.setAdjustViewBounds(true);
                activity.imageLoader.load(activity, ApiClient.buildImageUrl(activity, imageItem.imageUrl, 0, 0), image, null, 0, 0, "", 0);
                image.setOnClickListener(new ImageViewClickListener(this, imageItem));
                rows.addView(image);
            } else {
                Button button = new Button(activity);
                showButton(button, row);
                rows.addView(button);
            }
        }
    }

    private void showIcon(ImageView icon, JSONObject row) {
        if (row.optString("IconUrl").equals("")) {
            icon.setVisibility(GONE);
        } else {
            activity.imageLoader.load(activity, ApiClient.buildImageUrl(activity, row.optString("IconUrl"), 0, 0), icon, null, 0, 0, "", 0);
        }
    }

    /** A row's button runs the first of the row's actions; a row without actions has none. */
    private void showButton(Button button, JSONObject row) {
        ActionGroup group = new ActionGroup(row);
        if (group.actions.size() == 0) {
            button.setVisibility(GONE);
        } else {
            button.setText(((ActionItem) group.actions.get(0)).title);
            button.setOnClickListener(new ActionItemClickListener(this, group));
        }
    }

    /** The server refused the page: its message, its actions, a retry unless hidden, and close. */
    public void showStatus(LoadResult status) {
        int count = status.actions.size() + (status.hideRetry ? 1 : 2);
        CharSequence[] options = new CharSequence[count];
        for (int i = 0; i < status.actions.size(); i++) {
            options[i] = ((ActionItem) status.actions.get(i)).title;
        }
        if (!status.hideRetry) {
            options[status.actions.size()] = activity.getString(R.string.retry);
        }
        options[count - 1] = activity.getString(R.string.close);
        new AlertDialog.Builder(activity).setTitle(status.message).setItems(options, new ActionDialogClickListener(this, status, options)).show();
    }

    /** Runs the action with the source id and the form's fields as its data. */
    public static void runAction(ActionView view, android.app.Activity activity, ActionItem item, String sourceId) {
        StringBuilder data = new StringBuilder("&SourceID=" + URLEncoder.encode(sourceId));
        for (Map.Entry<String, View> field : view.fields.entrySet()) {
            String value = field.getValue() instanceof InputLayout ? ((InputLayout) field.getValue()).inputText.getText().toString()
                    : ((CheckBoxLayout) field.getValue()).checkBox.isChecked() ? "1" : "0";
            data.append('&').append(field.getKey()).append('=').append(URLEncoder.encode(value));
        }
        item.payload = data.toString();
        ActionHandler.handle(activity, item, null);
    }

    public static BaseActivity getActivity(ActionView view) {
        return view.activity;
    }

    public static ActionItem getParams(ActionView view) {
        return view.actionItem;
    }

    public static Runnable getLoadTask(ActionView view) {
        return view.loadTask;
    }

    public static LoadingDialog getProgressDialog(ActionView view) {
        return view.progressDialog;
    }

    public static ActionPage getResult(ActionView view) {
        return view.result;
    }

    public static void setResult(ActionView view, ActionPage result) {
        view.result = result;
    }

    public static void setCompleted(ActionView view, Boolean completed) {
        view.completed = completed;
    }
}
