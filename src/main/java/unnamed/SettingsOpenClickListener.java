/*
 * Opens LocalSettingsActivity when the bound view is clicked, starting it from the activity held
 * by the owning OptionAdapter.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3551567.LocalSettingsActivity;

final class SettingsOpenClickListener implements View.OnClickListener
{
	private OptionAdapter owner = null;
	
	SettingsOpenClickListener(OptionAdapter adapter)
	{
		owner = adapter;
	}
	
	@Override
	public final void onClick(View v) 
	{
		Intent settingsIntent = new Intent(owner.activity, LocalSettingsActivity.class);
		owner.activity.startActivity(settingsIntent);
	}
}
