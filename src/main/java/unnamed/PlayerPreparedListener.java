/*
 * Runs when the media player is prepared: it swaps the loading view for the time view, sets the
 * title, starts playback, and schedules a ProgressTicker every second on the activity's scheduler.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.zhui.client3551567.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
	final MediaPlayerActivity activity;

	public PlayerPreparedListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}	

	@Override
	public final void onPrepared(MediaPlayer mp) {
		// Ready to play: the loading view goes and the time view shows.
		MediaPlayerActivity.getLoadingView(this.activity).setVisibility(View.GONE);
		MediaPlayerActivity.getTimeView(this.activity).setVisibility(View.VISIBLE);
		MediaPlayerActivity.getTitleView(this.activity).setText("film");
		mp.start();
		// The first tick comes after 1000 ms and then every 1000 ms, and each call to onPrepared
		// adds another schedule.
		MediaPlayerActivity.getScheduler(this.activity).scheduleAtFixedRate(new ProgressTicker(this), 1000, 1000,
				TimeUnit.MILLISECONDS);
	}
}
