/*
 * Seeks the media player when the user drags the seek bar; progress changes made from code are
 * ignored.
 */
package unnamed;

import android.widget.SeekBar;

import cn.zhui.client3551567.MediaPlayerActivity;

public final class MediaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	private MediaPlayerActivity activity;

	public MediaSeekBarListener(MediaPlayerActivity aActivity) {
		activity = aActivity;
	}

	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			// Progress is scaled by the bar's max to a position within the player's duration; for
			// example, progress 25 of max 100 on a duration of 200000 seeks to 50000.
			final int pos = (int) ((double) progress * 1 / seekBar.getMax() * MediaPlayerActivity.getPlayer(activity).getDuration());
			MediaPlayerActivity.getPlayer(activity).seekTo(pos);
			seekBar.setProgress(progress);
		}
	}

}
