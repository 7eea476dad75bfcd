package unnamed;

import android.media.MediaPlayer;

import cn.zhui.client3551567.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
	final MediaPlayerActivity activity;

	public PlayerPreparedListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}	

	@Override
	public final void onPrepared(MediaPlayer mp) {
		// Ready to play: 8 is View.GONE for the loading view, 0 is View.VISIBLE for the time view.
		MediaPlayerActivity.getLoadingView(this.activity).setVisibility(8);
		MediaPlayerActivity.getTimeView(this.activity).setVisibility(0);
		MediaPlayerActivity.getTitleView(this.activity).setText("film");
		mp.start();
		// Progress ticks begin one second after preparation and repeat every second.
		MediaPlayerActivity.getScheduler(this.activity).scheduleAtFixedRate(new ProgressTicker(this), 1000, 1000,
				TimeUnit.MILLISECONDS);
	}
}
