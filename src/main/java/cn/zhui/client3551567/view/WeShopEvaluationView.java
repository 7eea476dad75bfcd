/*
 * Holds the state of a rating-and-pictures form while listener classes do the work: the text
 * watcher, the add-picture and submit listeners and the activity-result listener all get this view
 * and reach its widgets and lists through the static accessors. selectedPics starts with the add
 * cell as its only element, and getUploadedPics treats the last element as that cell. Widgets
 * other than the rating bar are found again on each accessor call rather than kept in fields.
 * getOrderParams adds the whole-star rating to the action's param for the submit request.
 */
package cn.zhui.client3551567.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import unnamed.ActionItem;
import unnamed.AlbumGroup;
import unnamed.EvaluationActivityResultListener;
import unnamed.EvaluationAddPicListener;
import unnamed.EvaluationDialogDismissListener;
import unnamed.EvaluationRefreshListener;
import unnamed.EvaluationSubmitListener;
import unnamed.EvaluationTextWatcher;
import unnamed.PicPublishAdapter;
import unnamed.PublishPic;

/**
 * Evaluates and finishes the order of the action's param (an order action), or with isPost posts a
 * review of the item of the param: a rating, up to 140 characters and pictures from the picker,
 * each uploaded as soon as it is picked.
 */
public class WeShopEvaluationView extends FrameLayout {
    private final BaseActivity activity;
    private final ActionItem actionItem;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final RatingBar ratingBar;
    /**
     * Not final, since setSelectedPics can put a new list in its place.
     */
    private ArrayList<PublishPic> selectedPics = new ArrayList<PublishPic>();
    /**
     * Null until a listener stores one through setPicAdapter.
     */
    private PicPublishAdapter picAdapter;

    public WeShopEvaluationView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        actionItem = item;
        LayoutInflater.from(activity).inflate(R.layout.evaluation, this);
        ratingBar = findViewById(R.id.evaluation_rating);
        // The list ends with the add cell.
        selectedPics.add(new PublishPic());
        // The watcher is added before the text is cleared, so it runs once at start on an empty
        // box.
        getInputView(this).addTextChangedListener(new EvaluationTextWatcher(this));
        getInputView(this).setText("");
        getAddPicView(this).setOnClickListener(new EvaluationAddPicListener(this));
        // The submit listener gets the action as well as this view.
        findViewById(R.id.evaluation_submit).setOnClickListener(new EvaluationSubmitListener(this, item));
        // These replace whatever listener and callback an earlier screen left on the activity.
        activity.activityResultListener = new EvaluationActivityResultListener(this);
        activity.actionCallback = new EvaluationRefreshListener(this);
    }

    /** The action shows again: its title. */
    public static void loadData(WeShopEvaluationView view, ActionItem item) {
        // Only the title changes; the form keeps its rating, text and pictures.
        view.activity.setTitle(item.title);
    }

    public static ActionItem getData(WeShopEvaluationView view) {
        return view.actionItem;
    }

    /** The message in a dialog that OK closes. */
    public static void showMessage(WeShopEvaluationView view, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setIcon(R.drawable.appicon).setTitle(R.string.errortip).setMessage(message)
                .setPositiveButton(R.string.confirm, new EvaluationDialogDismissListener(view)).show();
    }

    public static boolean hasRating(WeShopEvaluationView view) {
        // A rating of 0 counts as none; any part of a star, such as 0.5, counts.
        return view.ratingBar.getRating() > 0;
    }

    /** The action's param, which names the order or the item, and the rating. */
    public static String getOrderParams(WeShopEvaluationView view) {
        // The cast drops the fraction: param "&ItemID=7" with 4.5 stars gives
        // "&ItemID=7&Rating=4".
        return view.actionItem.actionParam + "&Rating=" + (int) view.ratingBar.getRating();
    }

    /** The albums of the device's pictures, the newest one's first. */
    public static ArrayList getCoverList(WeShopEvaluationView view) {
        return AlbumGroup.list(view.activity);
    }

    /** The picked pictures, then the add cell. */
    public static ArrayList<PublishPic> getSelectedPics(WeShopEvaluationView view) {
        return view.selectedPics;
    }

    public static void setSelectedPics(WeShopEvaluationView view, ArrayList<PublishPic> pics) {
        view.selectedPics = pics;
    }

    /** The picked pictures that the server has. */
    public static ArrayList getUploadedPics(WeShopEvaluationView view) {
        ArrayList uploaded = new ArrayList();
        // Stops one short of the end to skip the add cell; with only the add cell, or an empty
        // list, the loop never runs and the result is empty.
        for (int i = 0; i < view.selectedPics.size() - 1; i++) {
            // Only pictures whose status is exactly 100 are kept, in their picked order.
            if (view.selectedPics.get(i).status == 100) {
                uploaded.add(view.selectedPics.get(i));
            }
        }
        return uploaded;
    }

    public static PicPublishAdapter getPicAdapter(WeShopEvaluationView view) {
        return view.picAdapter;
    }

    public static void setPicAdapter(WeShopEvaluationView view, PicPublishAdapter adapter) {
        view.picAdapter = adapter;
    }

    public static GridView getPicGrid(WeShopEvaluationView view) {
        return view.findViewById(R.id.evaluation_pics);
    }

    public static View getAddPicView(WeShopEvaluationView view) {
        return view.findViewById(R.id.evaluation_add_pic);
    }

    /** What follows the pictures. */
    public static View getContentLayout(WeShopEvaluationView view) {
        return view.findViewById(R.id.evaluation_content);
    }

    public static EditText getInputView(WeShopEvaluationView view) {
        return view.findViewById(R.id.evaluation_input);
    }

    public static TextView getCountView(WeShopEvaluationView view) {
        return view.findViewById(R.id.evaluation_count);
    }

    public static InputMethodManager getInputManager(WeShopEvaluationView view) {
        return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static BaseActivity getActivity(WeShopEvaluationView view) {
        return view.activity;
    }

    public static Handler getUiHandler(WeShopEvaluationView view) {
        return view.uiHandler;
    }
}
