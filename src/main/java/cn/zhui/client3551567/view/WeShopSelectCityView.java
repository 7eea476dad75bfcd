/*
 * Shows one level of the region picker as a list. It reads the level, the earlier picks and the
 * city list from the intent, and makes SelectCityResultListener the activity's result listener.
 * The adapter and that listener work through the static accessors.
 */
package cn.zhui.client3551567.view;

import android.app.Dialog;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client3551567.BaseActivity;
import unnamed.CityListInfo;
import unnamed.LoadingDialog;
import unnamed.SelectCityAdapter;
import unnamed.SelectCityResultListener;

/**
 * One level of the region picker (0 province, 1 city, 2 district): the earlier picks, then the
 * regions of this level. The last pick goes back through every level.
 */
public class WeShopSelectCityView extends FrameLayout {
    private final BaseActivity activity;
    private final int level;
    private final ArrayList preCities;
    private final Dialog progressDialog;

    public WeShopSelectCityView(BaseActivity activity, Intent intent) {
        super(activity);
        this.activity = activity;
        // Defaults to 0 when the intent has no level.
        level = intent.getIntExtra("level", 0);
        ArrayList picks = intent.getParcelableArrayListExtra("preCity");
        // A missing preCity list becomes an empty one, so getPreCities never returns null.
        preCities = picks == null ? new ArrayList() : picks;
        progressDialog = LoadingDialog.create(activity);
        ListView list = new ListView(activity);
        // The intent must carry cityListInfo; its cities fill the list.
        list.setAdapter(new SelectCityAdapter(this, activity, ((CityListInfo) intent.getSerializableExtra("cityListInfo")).cities));
        addView(list);
        // Replaces the activity's previous result listener.
        activity.activityResultListener = new SelectCityResultListener(this);
    }

    public static BaseActivity getActivity(WeShopSelectCityView view) {
        return view.activity;
    }

    public static int getLevel(WeShopSelectCityView view) {
        return view.level;
    }

    public static ArrayList getPreCities(WeShopSelectCityView view) {
        return view.preCities;
    }

    public static Dialog getProgressDialog(WeShopSelectCityView view) {
        return view.progressDialog;
    }
}
