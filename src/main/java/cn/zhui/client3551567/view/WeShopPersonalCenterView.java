/*
 * Inflates the page and a header holding the check-in views; a tap on the check-in state starts a
 * PersonalCenterCheckInTask on a new thread. bind must run before refresh or any accessor that
 * reads activity, action or data. bind sets the title, the check-in label and the list adapter,
 * and hooks the activity's refresh callback and action callback to this view. refresh fetches the
 * page on a worker thread and calls bind again on the UI thread. The action callback triggers a
 * refresh only once per setRefreshOnResume(true).
 */
package cn.zhui.client3551567.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.HomePageData;
import unnamed.PersonalCenterAdapter;
import unnamed.PersonalCenterCheckInTask;
import unnamed.PersonalCenterHider;
import unnamed.PersonalCenterRefresher;

/**
 * A member's home page: the member with the daily check-in, then the page's rows. It loads again
 * on refresh, and on return from a row's screen.
 */
public class WeShopPersonalCenterView extends FrameLayout {
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final ListView listView;
    private final View loadingView;
    private final View header;
    private final TextView checkInCountView;
    private final TextView checkInStateView;
    /**
     * Null until bind; refresh, getHostContext and getUserInfo read these fields, so bind has to
     * come first.
     */
    private BaseActivity activity;
    private ActionItem action;
    private HomePageData data;
    /**
     * A one-shot flag: the action callback clears it before posting a refresh.
     */
    private boolean refreshOnResume;

    public WeShopPersonalCenterView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.weshop_personal_center, this);
        listView = findViewById(R.id.pc_list);
        loadingView = findViewById(R.id.pc_loading);
        // Inflated against listView for its layout params but not attached; the adapter receives
        // it.
        header = LayoutInflater.from(context).inflate(R.layout.personal_center_header, listView, false);
        checkInCountView = header.findViewById(R.id.pc_count);
        checkInStateView = header.findViewById(R.id.pc_check_in);
        // Every tap starts a new thread.
        checkInStateView.setOnClickListener(v -> new Thread(new PersonalCenterCheckInTask(this)).start());
    }

    public void bind(BaseActivity activity, ActionItem action, HomePageData data) {
        this.activity = activity;
        this.action = action;
        this.data = data;
        // Needs data.userInfo.account to be non-null.
        activity.setTitle(data.userInfo.account.name);
        checkInStateView.setText(data.userInfo.checkedIn ? R.string.checked_in : R.string.check_in);
        listView.setAdapter(new PersonalCenterAdapter(this, activity, header, data.items));
        // Each bind replaces both activity callbacks with ones pointing at this view.
        activity.refreshCallback = () -> refresh(this);
        activity.actionCallback = () -> {
            if (refreshOnResume) {
                // Cleared before posting, so a second callback that arrives before the refresher
                // runs posts nothing more.
                refreshOnResume = false;
                uiHandler.post(new PersonalCenterRefresher(this));
            }
        };
    }

    /** Loads the page again behind the loading view. */
    public static void refresh(WeShopPersonalCenterView view) {
        view.loadingView.setVisibility(VISIBLE);
        new Thread(() -> {
            try {
                // Always passes the action's parameter with the arguments 1 and 20.
                HomePageData data = ApiClient.fetchHomePage(view.activity, view.action.actionParam, 1, 20);
                // A failed status binds nothing and shows no message; the old rows stay.
                if (data.status.success) {
                    view.uiHandler.post(() -> view.bind(view.activity, view.action, data));
                }
            } catch (Exception e) {
                // An exception is only logged; the page keeps its old data.
                ApiClient.log("home page: " + e);
            }
            // Posted in every case, after any bind post, so on the same handler queue the hider
            // runs after the rebind.
            view.uiHandler.post(new PersonalCenterHider(view));
        }).start();
    }

    /** Set when a row's screen opens: the page loads again when it shows again. */
    public static void setRefreshOnResume(WeShopPersonalCenterView view, boolean refresh) {
        view.refreshOnResume = refresh;
    }

    public static BaseActivity getHostContext(WeShopPersonalCenterView view) {
        return view.activity;
    }

    public static HomePageData.UserInfo getUserInfo(WeShopPersonalCenterView view) {
        return view.data.userInfo;
    }

    public static TextView getCheckInCountView(WeShopPersonalCenterView view) {
        return view.checkInCountView;
    }

    public static TextView getCheckInStateView(WeShopPersonalCenterView view) {
        return view.checkInStateView;
    }

    public static View getLoadingView(WeShopPersonalCenterView view) {
        return view.loadingView;
    }

    public static Handler getUiHandler(WeShopPersonalCenterView view) {
        return view.uiHandler;
    }
}
