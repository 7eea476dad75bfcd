/*
 * onCreate reads the stored login token, starts a RegisterTask when the token is empty, and
 * requests location updates. loadContent, the load thread's work, fetches the AppConfig page,
 * posts show with it, then waits on a static latch before fetching the notice. show copies the
 * config into MyApplication's statics, builds the web template, the action-group list or the
 * action grid, and starts the splash icon task. The handler, the latch and the flags are static,
 * replaced by each onCreate and exposed to helper classes through static accessors.
 */
package cn.zhui.client3551567;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.AppFlagResetTask;
import unnamed.Config;
import unnamed.DownloadConfirmListener;
import unnamed.FocusOnTouchListener;
import unnamed.HideOnTouchListener;
import unnamed.HttpClient;
import unnamed.ImageLoader;
import unnamed.ItemAdapter;
import unnamed.ItemClickListener;
import unnamed.LoadErrorDialogRunnable;
import unnamed.LocationUpdateListener;
import unnamed.MainWebViewClient;
import unnamed.NameValueMap;
import unnamed.NotifyDialogRunnable;
import unnamed.PrefsHelper;
import unnamed.RegisterTask;
import unnamed.SplashFadeOutRunnable;
import unnamed.SplashIconLoadTask;
import unnamed.ToggleViewsRunnable;

/**
 * The launcher: registers the device when no login is stored, loads the config from the server and
 * shows the home menu (a grid of actions, a list of action groups or a web template), the splash
 * icon and the server's notice.
 */
public class main extends Activity {
    /**
     * Static and replaced by every onCreate; posts always reach the main thread.
     */
    private static Handler handler;
    private static CountDownLatch latch;
    public static boolean registered;
    private static boolean pageLoaded;

    public ImageLoader imageLoader;
    private Config config;
    private View splashView;
    private final Runnable hideSplashTask = new SplashFadeOutRunnable(this);
    /**
     * A method reference held in a field, so getLoadTask always hands out the same Runnable.
     */
    private final Runnable loadTask = this::loadContent;
    /**
     * Volatile because the load thread clears it on failure while the UI thread also reads and
     * writes it.
     */
    private volatile boolean loading;
    private Location location;
    private LocationManager locationManager;
    private GridView subMenu;
    private PrefsHelper settings;
    private boolean iconLoaded;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        handler = new Handler(Looper.getMainLooper());
        imageLoader = new ImageLoader();
        splashView = findViewById(R.id.splash);
        subMenu = findViewById(R.id.grid);
        SharedPreferences login = getSharedPreferences("login", Context.MODE_PRIVATE);
        settings = new PrefsHelper(login);
        // An empty string means no login is stored yet.
        AppConfig.token = login.getString("loginstr", "");
        boolean register = AppConfig.token.equals("");
        // loggedIn is true only when a token is stored; onRegistered sets it later for a new
        // device.
        MyApplication.loggedIn = !register;
        // The notice check waits for the splash icon and, on a first start, the registration.
        latch = new CountDownLatch(register ? 2 : 1);
        if (register) {
            new RegisterTask(this).execute();
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        LocationUpdateListener listener = new LocationUpdateListener(this);
        // NETWORK is tried first, then GPS, each limited to one update per 60000 ms and 100 m.
        for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
            try {
                // A provider that is off, or that throws (for example a SecurityException without
                // permission), is reported to the listener as disabled in both cases.
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, 60000, 100, listener);
                } else {
                    listener.onProviderDisabled(provider);
                }
            } catch (RuntimeException e) {
                listener.onProviderDisabled(provider);
            }
        }
    }

    /** The load thread: the config, then the menu on the UI thread, then the notice check. */
    private void loadContent() {
        // Runs on the UI thread through the handler, because this method runs off it.
        handler.post(new ToggleViewsRunnable(this, "show"));
        try {
            // The request URL is the server base, "/utility/AppConfig.", the page extension, "?"
            // and the common params.
            final Config loaded = new Config(HttpClient.request(this, AppConfig.getServerUrl(this, "") + "/utility/AppConfig."
                    + AppConfig.pageExtension + "?" + AppConfig.getCommonParams(this), 0, true, false));
            // A failed status becomes an IOException, so one catch handles both network and server
            // errors.
            if (!loaded.status.success) {
                throw new IOException(loaded.status.message);
            }
            // show touches views, so it is posted to the main thread; loaded is final so the
            // lambda can capture it.
            handler.post(() -> show(loaded));
        } catch (Exception e) {
            // loading is cleared so another load can start; the early return means no notice is
            // fetched after a failed config.
            loading = false;
            handler.post(new LoadErrorDialogRunnable(this, e));
            return;
        }
        try {
            // After 30 seconds the notice check goes on even if the splash or registration never
            // counted down; the result of await is ignored.
            latch.await(30, TimeUnit.SECONDS);
            // LastID comes from the stored NotifyLastID, which is "0" until a notice has been
            // recorded.
            NameValueMap notice = HttpClient.request(this, AppConfig.getServerUrl(this, "") + "/utility/Notice." + AppConfig.pageExtension
                    + "?LastID=" + settings.getString("NotifyLastID", "0") + AppConfig.getCommonParams(this), 0, true, false);
            // An empty Message means there is no new notice, so no dialog is shown.
            if (!notice.optString("Message").equals("")) {
                handler.post(new NotifyDialogRunnable(this, notice.optString("Url"), notice.optString("Message"),
                        notice.optString("LastID"), notice.optString("LastDate")));
            }
        } catch (Exception e) {
            // Notice failures are only logged, because the menu is already showing by then.
            ApiClient.log("notice: " + e);
        }
    }

    private void show(Config loaded) {
        config = loaded;
        // These statics are read elsewhere; PhoneGap, for example, takes MyApplication.advert in
        // its onCreate.
        MyApplication.templateId = loaded.templateId;
        MyApplication.noticeCount = loaded.noticeCount;
        MyApplication.menuActions = loaded.menuActions;
        MyApplication.advert = loaded.advert;
        MyApplication.primaryActionParam = loaded.primaryActionParam;
        MyApplication.secondaryActionParam = loaded.secondaryActionParam;
        // A non-empty template URL shows the web template, and the list and grid stay hidden. This
        // branch neither runs the "hide" toggle nor clears loading.
        if (!loaded.templateUrl.equals("")) {
            WebView webView = findViewById(R.id.webview);
            webView.getSettings().setJavaScriptEnabled(true);
            // Network images are blocked while the page loads.
            webView.getSettings().setBlockNetworkImage(true);
            webView.setWebViewClient(new MainWebViewClient(this));
            webView.setDownloadListener(new DownloadConfirmListener(this));
            webView.setOnTouchListener(new FocusOnTouchListener(this));
            // The WebView starts invisible while its parent container is shown.
            webView.setVisibility(View.INVISIBLE);
            findViewById(R.id.maincontent).setVisibility(View.VISIBLE);
            webView.loadUrl(ApiClient.buildImageUrl(this, loaded.templateUrl, 0, 0));
        } else {
            // Each group needs at least one action, because its first action's title names the
            // row; an empty group throws IndexOutOfBoundsException.
            if (loaded.actionGroups.size() > 0) {
                ArrayList<String> titles = new ArrayList<String>();
                for (Object group : loaded.actionGroups) {
                    titles.add(((ActionItem) ((ActionGroup) group).actions.get(0)).title);
                }
                ListView list = findViewById(R.id.list);
                list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
                list.setOnItemClickListener(new ItemClickListener(this));
                list.setVisibility(View.VISIBLE);
            } else {
                // With no groups, the flat action list fills the grid instead.
                subMenu.setAdapter(new ItemAdapter(this, this, loaded.actions));
                subMenu.setVisibility(View.VISIBLE);
            }
            // Run directly, not posted, because show already runs on the main thread.
            new ToggleViewsRunnable(this, "hide").run();
            loading = false;
        }
        // A splash is shown, can be hidden by a touch, loads its icon from the unsized image URL,
        // and fades out after splash.delay milliseconds.
        if (loaded.splash != null) {
            splashView.setVisibility(View.VISIBLE);
            splashView.setOnTouchListener(new HideOnTouchListener(this));
            new SplashIconLoadTask(this, this, findViewById(R.id.splashicon), loaded.splash.actions)
                    .execute((Object[]) new String[] { ApiClient.buildImageUrl(this, loaded.splash.imageUrl, 0, 0) });
            handler.postDelayed(hideSplashTask, loaded.splash.delay);
        } else {
            // With no splash, its count is released here, so the notice check does not wait the
            // full 30 seconds.
            latch.countDown();
        }
    }

    /** The first back asks for a second one within two seconds, which leaves the app. */
    public void onBackPressed() {
        // A second back press while the exit flag is still set leaves the app.
        if (MyApplication.isExitPending(MyApplication.instance)) {
            super.onBackPressed();
            return;
        }
        MyApplication.setExitPending(MyApplication.instance, true);
        Toast.makeText(this, R.string.exit_again, Toast.LENGTH_SHORT).show();
        // After 2000 ms the posted AppFlagResetTask runs, which ends the window for a second
        // press.
        handler.postDelayed(new AppFlagResetTask(MyApplication.instance), 2000);
    }

    public static Handler getHandler() {
        return handler;
    }

    public static CountDownLatch getLatch() {
        return latch;
    }

    /** The device account is the login from now on. */
    public static void onRegistered(Context context) {
        MyApplication.loggedIn = true;
    }

    public static void setPageLoaded(boolean loaded) {
        pageLoaded = loaded;
    }

    public static Config getConfig(main m) {
        return m.config;
    }

    public static View getSplashView(main m) {
        return m.splashView;
    }

    public static Runnable getHideSplashTask(main m) {
        return m.hideSplashTask;
    }

    public static Runnable getLoadTask(main m) {
        return m.loadTask;
    }

    public static boolean isLoading(main m) {
        return m.loading;
    }

    public static void setLoading(main m, boolean loading) {
        m.loading = loading;
    }

    public static Location getLocation(main m) {
        return m.location;
    }

    public static void setLocation(main m, Location location) {
        m.location = location;
    }

    public static LocationManager getLocationManager(main m) {
        return m.locationManager;
    }

    public static AdapterView getSubMenu(main m) {
        return m.subMenu;
    }

    public static PrefsHelper getSettings(main m) {
        return m.settings;
    }

    public static boolean isNoticeShown(main m) {
        // Valid only after show has stored a config; called earlier, config is null and this
        // throws NullPointerException.
        return m.config.showNotice;
    }

    public static void setIconLoaded(main m, boolean loaded) {
        m.iconLoaded = loaded;
    }
}
