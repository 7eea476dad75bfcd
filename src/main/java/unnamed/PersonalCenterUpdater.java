/*
 * Applies a finished check-in to the personal center. It marks the user as checked in, raises and
 * shows the check-in count, switches the state text, and stores any data that was returned.
 */
package unnamed;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopPersonalCenterView;

final class PersonalCenterUpdater implements Runnable {
	private PersonalCenterCheckInTask loader;
	private DataResult result;

	PersonalCenterUpdater(PersonalCenterCheckInTask loader, DataResult result) {
		this.loader = loader;
		this.result = result;
	}

	public final void run() {
		WeShopPersonalCenterView.getUserInfo(this.loader.view).checkedIn = true;
		// The pre-increment updates the stored count before it is shown; for example, a count of 4
		// becomes 5, shown after the label and a space.
		WeShopPersonalCenterView.getCheckInCountView(this.loader.view).setText(WeShopPersonalCenterView.getHostContext(this.loader.view).getResources().getString(R.string.check_in_count)
				+ " " + ++WeShopPersonalCenterView.getUserInfo(this.loader.view).checkInCount);
		WeShopPersonalCenterView.getCheckInStateView(this.loader.view).setText(WeShopPersonalCenterView.getHostContext(this.loader.view).getResources().getString(R.string.checked_in));
		// When the result carries no data, the existing checkInData is kept.
		if (this.result.data != null) 
			WeShopPersonalCenterView.getUserInfo(this.loader.view).checkInData = this.result.data;
	}
}
