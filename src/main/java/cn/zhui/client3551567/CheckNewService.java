/*
 * A started service that polls on a main-thread Handler. Each check reads the local settings,
 * starts a network thread when the current hour lies in the allowed window, and then schedules the
 * next check. The fetch thread asks the server for notices newer than the stored LastNoticeID. It
 * posts a notification that opens main for each notice and stores each notice's id as the new last
 * id. Starting the service again cancels the pending check and runs one at once; destroying it
 * cancels the pending check.
 */
package cn.zhui.client3551567;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Calendar;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.HttpClient;

/**
 * The background notices: while it runs it asks the server for the notices after the last one
 * shown, every interval (minutes), and shows each as a notification when the hour lies between the
 * start and end time, vibrating when that is set. The local settings start and stop it.
 */
public class CheckNewService extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can find the posted check.
     */
    private final Runnable check = this::check;

    public IBinder onBind(Intent intent) {
        return null;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // Dropping the pending check first keeps repeated starts from running several polling
        // chains at once.
        handler.removeCallbacks(check);
        check();
        // START_STICKY asks the system to restart the service if it is killed.
        return START_STICKY;
    }

    public void onDestroy() {
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    private void check() {
        final SharedPreferences prefs = getSharedPreferences("cn.zhui.client3551567_preferences", MODE_PRIVATE);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The hours come from string settings. Example: with the defaults 8 and 22, a check at
        // 21:59 fetches and one at 22:00 does not, because the end hour is excluded.
        if (hour >= Integer.parseInt(prefs.getString("starttime", "8")) && hour < Integer.parseInt(prefs.getString("endtime", "22"))) {
            new Thread(() -> fetch(prefs)).start();
        }
        // The next check is scheduled whether or not this one fetched. The interval is in minutes:
        // the default "10" gives 10 * 60000 = 600000 ms.
        handler.postDelayed(check, Long.parseLong(prefs.getString("interval", "10")) * 60000);
    }

    private void fetch(SharedPreferences prefs) {
        try {
            JSONArray notices = HttpClient.request(this, AppConfig.getServerUrl(this, "") + "/utility/CheckNew." + AppConfig.pageExtension
                    + "?LastID=" + prefs.getString("LastNoticeID", "0") + AppConfig.getCommonParams(this), 0, true, false).getJSONArray("Notices");
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Creating the channel on every fetch is allowed; an existing channel with the same id
            // is kept.
            manager.createNotificationChannel(new NotificationChannel("notice", getString(R.string.notice), NotificationManager.IMPORTANCE_DEFAULT));
            PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, main.class), PendingIntent.FLAG_IMMUTABLE);
            for (int i = 0; i < notices.length(); i++) {
                JSONObject notice = notices.getJSONObject(i);
                Notification.Builder builder = new Notification.Builder(this, "notice").setSmallIcon(R.drawable.appicon)
                        .setContentTitle(getString(R.string.app_name)).setContentText(notice.getString("Message")).setContentIntent(open)
                        .setAutoCancel(true);
                if (prefs.getBoolean("vibrate", false)) {
                    builder.setDefaults(Notification.DEFAULT_VIBRATE);
                }
                manager.notify(notice.getInt("ID"), builder.build());
                // Each id is committed as soon as its notice is shown, so after an error partway
                // through, the notices already shown are not fetched again.
                prefs.edit().putString("LastNoticeID", String.valueOf(notice.getInt("ID"))).commit();
            }
        } catch (Exception e) {
            // Any failure, from the network or the JSON, is only logged; the next scheduled check
            // tries again.
            ApiClient.log("CheckNew: " + e);
        }
    }
}
