/*
 * Receives the Baidu map SDK's general callbacks. Every network-state report is logged and shown
 * as a network-error toast, and a permission state other than 0 also clears the application's
 * map-authorized flag.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3551567.MyApplication;
import cn.zhui.client3551567.R;

import com.baidu.mapapi.MKGeneralListener;

public final class MapGeneralListener implements MKGeneralListener {
	@Override
	public final void onGetNetworkState(int netInitState) {
		ApiClient.log("MyGeneralListener", "onGetNetworkState error is " + netInitState);
		// No code is checked here, so every network-state callback shows the toast.
		Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.network_error), Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onGetPermissionState(int permissionState) {
		// The state is logged before the check, so a state of 0 is logged too.
		ApiClient.log("MyGeneralListener", "onGetPermissionState error is " + permissionState);
		// Any state but 0, the key check's success, is a refusal: the map stays unauthorized.
		if (permissionState != 0) {
			Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.network_error), Toast.LENGTH_LONG).show();
			MyApplication.instance.mapAuthorized = false;
		}
	}
}
