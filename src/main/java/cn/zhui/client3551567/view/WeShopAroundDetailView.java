/*
 * Shows one nearby shop's details above its web page. setup inflates the layout and hooks up the
 * WebView's page, chrome and download handlers and the dial action. It also points the host's
 * refresh at a DetailUpdateTask and posts one to fill the views. The field getters look the views
 * up by id on every call, so they return null before setup and reflect whatever setup inflated.
 */
package cn.zhui.client3551567.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import unnamed.AlertChromeClient;
import unnamed.AroundDetailDownloadListener;
import unnamed.AroundDetailWebViewClient;
import unnamed.DetailUpdateTask;
import unnamed.DialClickListener;
import unnamed.ShopInfo;

/**
 * A shop near the device: its name, logo, hours, address, summary, phone (a tap dials), remark and
 * discount, above its web page. Refresh shows it again and reloads the page.
 */
public class WeShopAroundDetailView extends LinearLayout {
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private BaseActivity activity;
    private ShopInfo shopInfo;

    public WeShopAroundDetailView(Context context) {
        super(context);
        // Nothing is inflated here, and all the children come from setup.
        setOrientation(VERTICAL);
    }

    public void setup(BaseActivity activity, ShopInfo info) {
        this.activity = activity;
        shopInfo = info;
        // Adds the layout under this view. A second call would add another copy, and findViewById
        // returns the first match, so setup runs once per view.
        LayoutInflater.from(activity).inflate(R.layout.around_detail, this);
        WebView web = getWebView(this);
        web.setWebViewClient(new AroundDetailWebViewClient(this));
        // AlertChromeClient wraps a plain WebChromeClient together with this view.
        web.setWebChromeClient(new AlertChromeClient(this, new WebChromeClient()));
        web.setDownloadListener(new AroundDetailDownloadListener(this));
        getPhoneText(this).setOnClickListener(new DialClickListener(this, info));
        // Refresh posts the same update with the same ShopInfo, so it redraws the details
        // whichever thread calls it.
        activity.refreshCallback = () -> uiHandler.post(new DetailUpdateTask(this));
        // Posted rather than run, so the views are filled after setup returns.
        uiHandler.post(new DetailUpdateTask(this));
    }

    public static BaseActivity getActivity(WeShopAroundDetailView view) {
        return view.activity;
    }

    public static ShopInfo getShopInfo(WeShopAroundDetailView view) {
        return view.shopInfo;
    }

    public static Handler getUiHandler(WeShopAroundDetailView view) {
        return view.uiHandler;
    }

    /**
     * No view is cached, and each getter searches the view tree by id.
     */
    public static TextView getNameText(WeShopAroundDetailView view) {
        return view.findViewById(R.id.around_detail_name);
    }

    public static ImageView getLogoImage(WeShopAroundDetailView view) {
        return view.findViewById(R.id.around_detail_logo);
    }

    public static TextView getHoursText(WeShopAroundDetailView view) {
        return view.findViewById(R.id.around_detail_hours);
    }

    public static TextView getAddressText(WeShopAroundDetailView view) {
        return view.findViewById(R.id.around_detail_address);
    }

    public static TextView getSummaryText(WeShopAroundDetailView view) {
        return view.findViewById(R.id.around_detail_summary);
    }

    public static TextView getPhoneText(WeShopAroundDetailView view) {
        return view.findViewById(R.id.around_detail_phone);
    }

    public static TextView getRemarkText(WeShopAroundDetailView view) {
        return view.findViewById(R.id.around_detail_remark);
    }

    public static TextView getDiscountBadge(WeShopAroundDetailView view) {
        return view.findViewById(R.id.around_detail_badge);
    }

    public static WebView getWebView(WeShopAroundDetailView view) {
        return view.findViewById(R.id.around_detail_web);
    }
}
