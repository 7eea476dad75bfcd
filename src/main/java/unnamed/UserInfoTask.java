/*
 * Fetches the user info in the background behind a loading dialog that is shown as soon as the
 * task is created. On the main thread it then either opens BaseActivity with the info and the
 * action's fields as extras, or adds a user info view to the given container. The dialog is
 * dismissed in onPostExecute on every path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.component.LayoutRelative;
import cn.zhui.client3551567.view.WeShopUserInfoView;

public final class UserInfoTask extends AsyncTask
{
  private Intent intent;
  private UserInfoResult userInfo;
  private Context context;
  private ActionItem item;
  private int mode;
  private ActionGroupOptions innerItem;
  private LayoutRelative container;
  private RelativeLayout.LayoutParams layoutParams;
  private String plusParams;
  private LoadingDialog progressDialog;

  public UserInfoTask(Context context, ActionItem item, String plusParams, int mode, ActionGroupOptions innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
  {
    this.context = context;
    this.item = item;
    this.mode = mode;
    this.innerItem = innerItem;
    this.container = container;
    this.layoutParams = layoutParams;
    this.plusParams = plusParams;
    progressDialog = LoadingDialog.create(context);
    progressDialog.show();
  }

  private UserInfoResult loadUserInfo()
  {
    try
    {
      // An exception leaves userInfo as it was, null on a first run, which onPostExecute reports
      // as a data error.
      userInfo = ApiClient.getUserInfo(context);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return userInfo;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    return loadUserInfo();
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    UserInfoResult info = (UserInfoResult)result;
    if (info != null)
    {
      if (info.status.success)
      {
        // a negative mode shows the user info inline instead of opening an activity
        if (mode >= 0)
        {
          intent = new Intent(context, BaseActivity.class);
          intent.putExtra("UserInfo", userInfo);
          intent.putExtra("PlusParams", plusParams);
          intent.putExtra("ActionItem", item);
          intent.putExtra("ZID", item.zoneId);
          intent.putExtra("ActionID", item.actionId);
          intent.putExtra("SourceID", item.sourceId);
          intent.putExtra("ActionParam", item.actionParam);
          intent.putExtra("InnerItem", innerItem);
          // Without keepHistory the opened activity is not kept on the back stack.
          if (!item.keepHistory)
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
          // Mode 0 starts the activity and mode 1 starts it for a result with request code 60234;
          // a mode above 1 builds the intent but starts nothing.
          if (mode == 0)
            context.startActivity(intent);
          else if (mode == 1)
            ((Activity)context).startActivityForResult(intent, 60234);
        }
        else
        {
          WeShopUserInfoView userInfoView = new WeShopUserInfoView(context);
          userInfoView.setLayoutParams(layoutParams);
          // The context is cast to BaseActivity here and to Activity for messages, so it has to be
          // an activity.
          userInfoView.setUserInfo((BaseActivity)context, userInfo, plusParams);
          container.addView(userInfoView);
        }
      }
      else
        ActionHandler.showMessage((Activity)context, info.status.message, info.status);
    }
    else
      ActionHandler.showMessage((Activity)context, context.getString(R.string.data_error), null);
    // The loading dialog is dismissed after every branch, including both error messages.
    progressDialog.dismiss();
    super.onPostExecute(info);
  }
}
