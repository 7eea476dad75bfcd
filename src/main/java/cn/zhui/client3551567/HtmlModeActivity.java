/*
 * onCreate inflates the layout, finds the views that the init needs and starts a thread that loads
 * the page settings for the action's id. That thread posts everything that touches views to the
 * main-thread handler: an error message on failure, otherwise HtmlModeInitRunnable, then the
 * splash overlay and its icon load task. It then blocks on a static latch until the count reaches
 * zero, and schedules the fade-out runnable. The static getters and setters expose private view
 * and touch state to the helper classes that take this activity.
 */
package cn.zhui.client3551567;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.CountDownLatch;

import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.Config;
import unnamed.HtmlModeHolder;
import unnamed.HtmlModeInitRunnable;
import unnamed.HtmlModePage;
import unnamed.HtmlModeSplashFadeOutRunnable;
import unnamed.HtmlModeSplashIconLoadTask;

/**
 * The HTML mode page: a web app in a full-screen WebView, with floating buttons that drag and a
 * bar that the menu button shows, under its splash icon until that fades. The page's settings come
 * from the server by the action's id.
 */
public class HtmlModeActivity extends Activity {
    /**
     * Static, and replaced in each onCreate, so it always holds the latch of the most recent
     * instance.
     */
    private static CountDownLatch iconLatch;

    public String lastUrl;
    public String currentUrl;
    public HtmlModePage pageInfo;
    /**
     * Set from the page settings on the load thread; null means no splash overlay.
     */
    public Config.Splash iconConfig;
    /**
     * Its parent's height bounds how far the floating buttons can be dragged down (see
     * getMaxBottom).
     */
    public WebView webView;
    public Handler handler;

    private LinearLayout actionBarInner;
    private ImageView locationButton;
    private ImageView shareButton;
    private ImageView backButton;
    private ImageView forwardButton;
    private ImageView refreshButton;
    private ImageView hideButton;
    private View menuButton;
    private View showButton;
    private View overlayView;
    /**
     * A single instance, handed out by getHideRunnable, so the same runnable can be found again on
     * the handler.
     */
    private final Runnable hideRunnable = new HtmlModeSplashFadeOutRunnable(this);
    /**
     * The page's pending file input. onActivityResult answers it once, for request code 1, and
     * then clears it.
     */
    private ValueCallback uploadCallback;
    private int lastTouchY;
    private boolean moved;
    private boolean touching;
    /**
     * Set through setIconLoaded. The load thread reads it after the latch releases to choose the
     * overlay's delay.
     */
    private boolean iconLoaded;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html_mode);
        handler = new Handler(Looper.getMainLooper());
        // A fresh latch with count 1, made before the load thread starts, so that thread waits on
        // this instance's latch.
        iconLatch = new CountDownLatch(1);
        // The init hides these when the page has no toolbar, so they are found before it runs.
        menuButton = findViewById(R.id.menu_button);
        showButton = findViewById(R.id.action_show);
        overlayView = findViewById(R.id.splash);
        final View bar = findViewById(R.id.actionbar_inner);
        // The menu button toggles the bar between shown and gone.
        menuButton.setOnClickListener(v -> bar.setVisibility(bar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        final ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        // Network work runs off the main thread; the ActionItem extra is read first, on the main
        // thread.
        new Thread(() -> load(item)).start();
    }

    /** The load thread: the page's settings, then the page, then the splash icon for its delay. */
    private void load(ActionItem item) {
        try {
            // pageInfo is written on the load thread and read by the runnables posted after it.
            pageInfo = ApiClient.loadHtmlModePage(this, item.actionId);
            if (!pageInfo.status.success) {
                // An unsuccessful status shows the server's message, and nothing else is set up.
                handler.post(() -> ActionHandler.showMessage(this, pageInfo.status.message, pageInfo.status));
                return;
            }
            handler.post(new HtmlModeInitRunnable(new HtmlModeHolder(this)));
            iconConfig = pageInfo.splash;
            // Without a splash in the settings, the overlay is never shown and nothing is hidden
            // later.
            if (iconConfig != null) {
                handler.post(() -> {
                    overlayView.setVisibility(View.VISIBLE);
                    new HtmlModeSplashIconLoadTask(this, this, findViewById(R.id.splashicon), iconConfig.actions)
                            .execute((Object[]) new String[] { iconConfig.imageUrl });
                });
                // The hide is scheduled only after the latch's count reaches zero.
                iconLatch.await();
                // Without its icon the overlay goes at once.
                handler.postDelayed(hideRunnable, iconLoaded ? iconConfig.delay : 0);
            }
        } catch (Exception e) {
            // Any exception, including an interrupted wait, shows the connect error.
            handler.post(() -> ActionHandler.showMessage(this, getString(R.string.message_connect_error), null));
        }
    }

    /** The file that the chooser picked goes to the page's file input. */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is answered. A cancel or missing data sends null, so the page's file
        // input gets an answer even when nothing was picked. The callback is cleared so it is
        // answered only once.
        if (requestCode == 1 && uploadCallback != null) {
            uploadCallback.onReceiveValue(data == null || resultCode != RESULT_OK ? null : data.getData());
            uploadCallback = null;
        }
    }

    /**
     * Returns the latch made by the latest onCreate; it takes no activity argument.
     */
    public static CountDownLatch getIconLatch() {
        return iconLatch;
    }

    public static void setIconLoaded(HtmlModeActivity act, boolean loaded) {
        act.iconLoaded = loaded;
    }

    public static Runnable getHideRunnable(HtmlModeActivity act) {
        return act.hideRunnable;
    }

    public static View getOverlayView(HtmlModeActivity act) {
        return act.overlayView;
    }

    public static View getMenuButton(HtmlModeActivity act) {
        return act.menuButton;
    }

    public static View getShowButton(HtmlModeActivity act) {
        return act.showButton;
    }

    /** The hide button (the capture button of the layout) hides the floating buttons. */
    public static ImageView getHideButton(HtmlModeActivity act) {
        return act.hideButton;
    }

    public static void setActionBarInner(HtmlModeActivity act, LinearLayout bar) {
        act.actionBarInner = bar;
    }

    public static ImageView getLocationButton(HtmlModeActivity act) {
        return act.locationButton;
    }

    public static void setLocationButton(HtmlModeActivity act, ImageView button) {
        act.locationButton = button;
    }

    public static ImageView getShareButton(HtmlModeActivity act) {
        return act.shareButton;
    }

    public static void setShareButton(HtmlModeActivity act, ImageView button) {
        act.shareButton = button;
    }

    public static ImageView getBackButton(HtmlModeActivity act) {
        return act.backButton;
    }

    public static void setBackButton(HtmlModeActivity act, ImageView button) {
        act.backButton = button;
    }

    public static ImageView getForwardButton(HtmlModeActivity act) {
        return act.forwardButton;
    }

    public static void setForwardButton(HtmlModeActivity act, ImageView button) {
        act.forwardButton = button;
    }

    public static ImageView getRefreshButton(HtmlModeActivity act) {
        return act.refreshButton;
    }

    public static void setRefreshButton(HtmlModeActivity act, ImageView button) {
        act.refreshButton = button;
    }

    public static void setHideButton(HtmlModeActivity act, ImageView button) {
        act.hideButton = button;
    }

    public static ValueCallback getUploadCallback(HtmlModeActivity act) {
        return act.uploadCallback;
    }

    public static void setUploadCallback(HtmlModeActivity act, ValueCallback callback) {
        act.uploadCallback = callback;
    }

    /**
     * Drag state for the floating buttons (last y, whether the touch moved, whether a touch is in
     * progress), kept here between touch events.
     */
    public static int getLastTouchY(HtmlModeActivity act) {
        return act.lastTouchY;
    }

    public static void setLastTouchY(HtmlModeActivity act, int y) {
        act.lastTouchY = y;
    }

    public static boolean isMoved(HtmlModeActivity act) {
        return act.moved;
    }

    public static void setMoved(HtmlModeActivity act, boolean moved) {
        act.moved = moved;
    }

    public static boolean isTouching(HtmlModeActivity act) {
        return act.touching;
    }

    public static void setTouching(HtmlModeActivity act, boolean touching) {
        act.touching = touching;
    }

    /** The floating buttons drag down to the bottom of the page's frame. */
    public static int getMaxBottom(HtmlModeActivity act) {
        // The parent's current height in pixels, which is 0 before layout; webView must already be
        // set.
        return ((View) act.webView.getParent()).getHeight();
    }
}
