/*
 * Updates the player's time text and progress bar, and does so only while the player is playing.
 */
package unnamed;

import cn.zhui.client3551567.MediaPlayerActivity;

final class ProgressUpdater implements Runnable {
	private ProgressTicker owner;

	ProgressUpdater(ProgressTicker progressticker) {
		this.owner = progressticker;
	}

	@Override
	public final void run() {
		if (MediaPlayerActivity.getPlayer(this.owner.owner.activity).isPlaying()) {
			// The position is a float so that the division below is fractional; for example, 30000
			// of 120000 ms with a bar max of 100 gives 25.
			float f = MediaPlayerActivity.getPlayer(this.owner.owner.activity).getCurrentPosition();
			int length = MediaPlayerActivity.getPlayer(this.owner.owner.activity).getDuration();
			MediaPlayerActivity.getTimeView(this.owner.owner.activity).setText(
					MediaPlayerActivity.formatTime((int) f) + " / " + MediaPlayerActivity.formatTime(length));
			MediaPlayerActivity.getProgressBar(this.owner.owner.activity).setProgress(
					(int) ((f / length) * MediaPlayerActivity.getProgressBar(this.owner.owner.activity).getMax()));
		}
	}
}
