/*
 * Opens OptionListActivity from the user-info view's activity, flagged as extended and as launched
 * from user info, and waits for its result under request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3551567.OptionListActivity;
import cn.zhui.client3551567.view.WeShopUserInfoView;

public final class OpenOptionListClickListener implements View.OnClickListener {
	
	private WeShopUserInfoView view;
	
	public OpenOptionListClickListener(WeShopUserInfoView weShopUserInfoView) {
		this.view = weShopUserInfoView;
	}

	@Override
	public void onClick(View v) {

    	Intent intent=new Intent(WeShopUserInfoView.getActivity(view),OptionListActivity.class);
        intent.putExtra("isExtends",true);
        intent.putExtra("isFromUserInfo", true);
        // HideAccount is passed only when the view's setting is exactly "1" or "0". Any other
        // value leaves the extra unset.
        if( WeShopUserInfoView.getHideAccount(view).equals("1")){
        	intent.putExtra("HideAccount", true);
        }else if( WeShopUserInfoView.getHideAccount(view).equals("0")){
        	intent.putExtra("HideAccount", false);
        }
        WeShopUserInfoView.getActivity(view).startActivityForResult(intent,60234);
	}

}
