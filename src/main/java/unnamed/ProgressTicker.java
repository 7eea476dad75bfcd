/*
 * Scheduled each second by PlayerPreparedListener; it posts a ProgressUpdater to the activity's
 * handler, so the view updates run on that handler's thread.
 */
package unnamed;

import cn.zhui.client3551567.MediaPlayerActivity;

final class ProgressTicker implements Runnable {
	final PlayerPreparedListener owner;

	ProgressTicker(PlayerPreparedListener playerpreparedlistener) {
		this.owner = playerpreparedlistener;
	}

	@Override
	public final void run() {
		MediaPlayerActivity.getHandler(this.owner.activity).post(new ProgressUpdater(this));
	}
}
