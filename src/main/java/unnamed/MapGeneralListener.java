package unnamed;

import android.widget.Toast;

import cn.zhui.client3551567.MyApplication;
import cn.zhui.client3551567.R;

import com.baidu.mapapi.MKGeneralListener;

public final class MapGeneralListener implements MKGeneralListener {
	@Override
	public final void onGetNetworkState(int netInitState) {
		ApiClient.log("MyGeneralListener", "onGetNetworkState error is " + netInitState);
		Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.network_error), 1).show();
	}

	@Override
	public final void onGetPermissionState(int permissionState) {
		ApiClient.log("MyGeneralListener", "onGetPermissionState error is " + permissionState);
		// Only state 0 clears mapAuthorized; other codes are just logged.
		if (permissionState == 0) {
			Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.network_error), 1).show();
			MyApplication.instance.mapAuthorized = false;
		}
	}
}
