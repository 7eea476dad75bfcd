/*
 * Click handler for the media player's play button that switches between playing and paused based
 * on the player's current state, and sets the button icon to the action the next click will take.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.MediaPlayerActivity;
import cn.zhui.client3551567.R;

public final class PlayPauseListener implements View.OnClickListener {
	private MediaPlayerActivity activity;

	public PlayPauseListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (MediaPlayerActivity.getPlayer(this.activity).isPlaying()) {
			MediaPlayerActivity.getPlayButton(this.activity).setImageResource(R.drawable.ic_media_play);
			MediaPlayerActivity.getPlayer(this.activity).pause();
		} else {
			MediaPlayerActivity.getPlayButton(this.activity).setImageResource(R.drawable.ic_media_pause);
			MediaPlayerActivity.getPlayer(this.activity).start();
		}		
	}
}
