/*
 * Registered as its own activity lifecycle callback, it records each resumed activity in
 * currentActivity and keeps every created, not yet destroyed activity in a list, which
 * finishAllActivities closes. Login, template, notice and config values sit in static fields that
 * are read and written across the app. instance is set in onCreate, which runs before any activity
 * is created, so activities always find it set.
 */
package cn.zhui.client3551567;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.webkit.CookieSyncManager;

import com.baidu.mapapi.BMapManager;

import java.util.ArrayList;

import unnamed.Advert;
import unnamed.MapGeneralListener;

/**
 * The app's process-wide state: the login, the home menu's template and notice count, the
 * activity in front and the open ones.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public static MyApplication instance;
    /**
     * Set on each resume and never cleared here, so it can still point to an activity that has
     * since paused or been destroyed.
     */
    public static Activity currentActivity;
    public static boolean loggedIn;
    /** The shop login's session token, sent with every request. */
    public static String token = "";
    /** The shop login has been checked with the server; the check gives the member's id and name. */
    public static boolean loginChecked;
    public static int loginId;
    public static String loginName = "";
    /** The pages that the login screen's two links open, from the config. */
    public static String primaryActionParam = "";
    public static String secondaryActionParam = "";
    public static int noticeCount;
    public static int templateId;
    /** The side menu's entries, from the config. */
    public static ArrayList menuActions = new ArrayList();
    /** The advert of the web app pages, from the config. */
    public static Advert advert;
    /** False once the map SDK has refused its key. */
    public boolean mapAuthorized = true;
    /** Set by a first back on the home screen; a second one while it is set leaves the app. */
    private boolean exitPending;
    private final ArrayList<Activity> activities = new ArrayList<Activity>();

    public void onCreate() {
        super.onCreate();
        instance = this;
        // The web clients sync cookies through it when a page finishes.
        CookieSyncManager.createInstance(this);
        registerActivityLifecycleCallbacks(this);
        // The map SDK checks its key, of which the app ships none, and tells the listener.
        new BMapManager(this).init("", new MapGeneralListener());
    }

    /**
     * These static accessors are the only way to reach the private flag from outside; nothing in
     * this class sets or clears it.
     */
    public static boolean isExitPending(MyApplication app) {
        return app.exitPending;
    }

    public static void setExitPending(MyApplication app, boolean pending) {
        app.exitPending = pending;
    }

    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Added on create and removed on destroy, so the list holds exactly the activities between
        // those two callbacks.
        activities.add(activity);
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every activity that is open, as when the app exits. */
    public void finishAllActivities() {
        // Iterates over a copy, because onActivityDestroyed removes entries, and changing the list
        // during the loop would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
    }
}
