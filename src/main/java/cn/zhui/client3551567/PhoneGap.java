/*
 * onCreate builds a WebView with JavaScript and DOM storage inside a FrameLayout root and starts
 * an AdvertRunnable on a new thread, but does not yet make the root the content view. The static
 * accessors expose the root, the hide runnable, prefs, the iconReady flag and the two latches to
 * the advert code. startAdvert then makes the root the content and hides an advert container whose
 * icon is not ready. The latches are static and replaced on every onCreate, so only the latest
 * instance's latches are reachable.
 */
package cn.zhui.client3551567;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.CountDownLatch;

import unnamed.Advert;
import unnamed.AdvertFadeOutRunnable;
import unnamed.AdvertRunnable;
import unnamed.PrefsHelper;

/**
 * A web app page: the config's advert shows first when one is due, then the intent's "url" opens
 * in a WebView with JavaScript and DOM storage.
 */
public class PhoneGap extends Activity {
    /**
     * Each latch has a count of one; a later PhoneGap's onCreate replaces both latches.
     */
    private static CountDownLatch readyLatch;
    private static CountDownLatch doneLatch;

    public Handler handler;
    public Advert advert;
    public LinearLayout container;
    public ImageView iconView;

    private FrameLayout root;
    private WebView webView;
    private PrefsHelper prefs;
    private boolean iconReady;
    /**
     * Built once per activity, so every post of the fade-out refers to the same Runnable object.
     */
    private final Runnable hideRunnable = new AdvertFadeOutRunnable(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound to the main looper, so work posted from the advert thread runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        readyLatch = new CountDownLatch(1);
        doneLatch = new CountDownLatch(1);
        // main.show stores this from the loaded config, so it is null if no config has been loaded
        // yet.
        advert = MyApplication.advert;
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        root = new FrameLayout(this);
        // The root is not the content view yet; startAdvert sets it.
        root.addView(webView);
        new Thread(new AdvertRunnable(this)).start();
    }

    /** Counted down when the advert's icon is ready or failed, or when no advert is due. */
    public static CountDownLatch readyLatch() {
        return readyLatch;
    }

    /** Counted down when the advert is gone. */
    public static CountDownLatch doneLatch() {
        return doneLatch;
    }

    public static ViewGroup getRootLayout(PhoneGap gap) {
        return gap.root;
    }

    public static Runnable getHideRunnable(PhoneGap gap) {
        return gap.hideRunnable;
    }

    public static PrefsHelper getPrefs(PhoneGap gap) {
        return gap.prefs;
    }

    public static void setPrefs(PhoneGap gap, PrefsHelper prefs) {
        gap.prefs = prefs;
    }

    /** The advert shows only with its icon. */
    public static boolean shouldShow(PhoneGap gap) {
        return gap.iconReady;
    }

    public static void setIconReady(PhoneGap gap, boolean ready) {
        gap.iconReady = ready;
    }

    /** The page is the content from now on; an advert whose icon failed goes. */
    public static void startAdvert(PhoneGap gap) {
        // A root that already has a parent has been set before, so repeated calls set the content
        // only once.
        if (gap.root.getParent() == null) {
            gap.setContentView(gap.root);
        }
        // The container can be null when no advert view was built, which leaves the page alone.
        if (gap.container != null && !gap.iconReady) {
            gap.container.setVisibility(View.GONE);
        }
    }

    public static void openUrl(PhoneGap gap, String url) {
        // WebView calls belong on the thread that created it, which is the main thread here.
        gap.webView.loadUrl(url);
    }
}
