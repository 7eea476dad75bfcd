/*
 * Wires the media_player controls to listeners that hold the activity, points the MediaPlayer at
 * the "MediaURL" extra and prepares it asynchronously, so onCreate returns at once and
 * PlayerPreparedListener hears when the player is ready. The player, views, single-thread
 * scheduler and main-looper handler are reached through static getters. Work posted to the handler
 * from the scheduler's thread runs on the UI thread, where views may be touched.
 */
package cn.zhui.client3551567;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ApiClient;
import unnamed.FinishOnClickListener;
import unnamed.MediaSeekBarListener;
import unnamed.PlayPauseListener;
import unnamed.PlayerPreparedListener;

/**
 * Plays the media of "MediaURL": a loading view until it is prepared, then play and pause, a seek
 * bar and the time, advanced every second while it plays.
 */
public class MediaPlayerActivity extends Activity {
    private final MediaPlayer player = new MediaPlayer();
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView playButton;
    private View loadingView;
    private TextView timeView;
    private TextView titleView;
    private SeekBar progressBar;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_player);
        playButton = findViewById(R.id.media_play);
        loadingView = findViewById(R.id.media_loading);
        timeView = findViewById(R.id.media_time);
        titleView = findViewById(R.id.media_title);
        progressBar = findViewById(R.id.media_seek);
        playButton.setOnClickListener(new PlayPauseListener(this));
        progressBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
        findViewById(R.id.media_close).setOnClickListener(new FinishOnClickListener(this));
        // Set before prepareAsync, so the ready callback cannot arrive before a listener is there.
        player.setOnPreparedListener(new PlayerPreparedListener(this));
        try {
            player.setDataSource(getIntent().getStringExtra("MediaURL"));
            player.prepareAsync();
        } catch (IOException e) {
            ApiClient.log("media: " + e);
            Toast.makeText(this, R.string.data_error, Toast.LENGTH_LONG).show();
        }
    }

    protected void onDestroy() {
        // The scheduler is shut down first, so no new scheduled task starts after the player is
        // released; a released player may not be used again.
        scheduler.shutdownNow();
        player.release();
        super.onDestroy();
    }

    /** Milliseconds as m:ss. */
    public static String formatTime(int millis) {
        // Integer division drops the milliseconds: 125700 gives 125 seconds, shown as 2:05. The
        // zero pad appears only below 10 seconds, and minutes have no cap, so 3700000 shows as
        // 61:40.
        int seconds = millis / 1000;
        return seconds / 60 + ":" + (seconds % 60 < 10 ? "0" : "") + seconds % 60;
    }

    public static MediaPlayer getPlayer(MediaPlayerActivity activity) {
        return activity.player;
    }

    public static ImageView getPlayButton(MediaPlayerActivity activity) {
        return activity.playButton;
    }

    public static View getLoadingView(MediaPlayerActivity activity) {
        return activity.loadingView;
    }

    public static TextView getTimeView(MediaPlayerActivity activity) {
        return activity.timeView;
    }

    public static TextView getTitleView(MediaPlayerActivity activity) {
        return activity.titleView;
    }

    public static SeekBar getProgressBar(MediaPlayerActivity activity) {
        return activity.progressBar;
    }

    public static ScheduledExecutorService getScheduler(MediaPlayerActivity activity) {
        return activity.scheduler;
    }

    public static Handler getHandler(MediaPlayerActivity activity) {
        return activity.handler;
    }
}
