/*
 * Sends the receiver info that SaveAddressClickListener has filled in and checked, then reports
 * the outcome through the add-address activity. A new address goes as a query string to the
 * WsReceiverAdd page and is parsed into SaveAddressResult. On success the info goes back to the
 * caller through setResult and the activity finishes. On failure a runnable is posted to the
 * view's handler to show the server's message. The progress dialog the click listener showed is
 * dismissed on every path, exceptions included.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

/**
 * Worker-thread save. isModify(view) false sends a new-address request, and true goes through
 * ApiClient.modifyAddress.
 */
final class SaveAddressTask implements Runnable {
    final SaveAddressClickListener outer;

    SaveAddressTask(SaveAddressClickListener outer)
    {
        this.outer = outer;
    }

    @Override
    public final void run()
    {
        try
        {
            if(!WeShopReceiverAddressAddView.isModify(outer.view))
            {
            	BaseActivity activity = WeShopReceiverAddressAddView.getActivity(outer.view);
            	ReceiverInfo info = WeShopReceiverAddressAddView.getReceiverInfo(outer.view);
            	// postCode, street, receiverName and mobileNumber pass through URLEncoder.encode,
            	// while the region ids, areaCode, phoneNumber, phoneExt and isDefault are appended
            	// as they are. The address parameter carries street, not the joined address. For
            	// example, ids 1, 2 and 3 give "?Province=1&City=2&District=3" ahead of the other
            	// parameters.
            	String query = (AppConfig.getServerUrl(activity, "") + "/weshop/user/WsReceiverAdd." + AppConfig.pageExtension) + "?Province=" + info.provinceId + "&City=" + info.cityId + "&District=" + info.districtId + "&postCode=" + URLEncoder.encode(info.postCode) + "&address=" + URLEncoder.encode(info.street) + "&receiverName=" + URLEncoder.encode(info.receiverName) + "&mobileNumber=" + URLEncoder.encode(info.mobileNumber) + "&areaCode=" + info.areaCode + "&phoneNumber=" + info.phoneNumber + "&phoneExt=" + info.phoneExt + "&IsDefault=" + info.isDefault + AppConfig.getCommonParams(activity);
                SaveAddressResult result = new SaveAddressResult(HttpClient.request(activity, query, 0, true, false));
                // On success the returned id is stored in the info's id before the info is sent
                // back with result 10003.
                if(result.status.success)
                {
                    Intent intent1 = new Intent();
                    WeShopReceiverAddressAddView.getReceiverInfo(outer.view).id = result.id;
                    intent1.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(outer.view));
                    WeShopReceiverAddressAddView.getActivity(outer.view).setResult(10003, intent1);
                    WeShopReceiverAddressAddView.getActivity(outer.view).finish();
                } else
                {
                    // Failure leaves the activity open and the info's id untouched.
                    WeShopReceiverAddressAddView.getHandler(outer.view).post(new SaveAddressFailRunnable(this, result));
                }
            } else
            {
                // The modify path returns result 10001 and leaves the info's id unchanged.
                LoadResult result2 = ApiClient.modifyAddress(WeShopReceiverAddressAddView.getActivity(outer.view), WeShopReceiverAddressAddView.getReceiverInfo(outer.view));
                if(result2.success)
                {
                    Intent intent = new Intent();
                    intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(outer.view));
                    WeShopReceiverAddressAddView.getActivity(outer.view).setResult(10001, intent);
                    WeShopReceiverAddressAddView.getActivity(outer.view).finish();
                } else
                {
                    WeShopReceiverAddressAddView.getHandler(outer.view).post(new ModifyAddressFailRunnable(this, result2));
                }
            }
            // Reached after either branch. The catch below dismisses the dialog too, so a failed
            // request or parse does not leave it showing.
            outer.view.progressDialog.dismiss();
        }
        catch(Exception e)
        {
            outer.view.progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
