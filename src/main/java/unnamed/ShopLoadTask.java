/*
 * Loads a page of shops in the background and then shows them according to mode. The constructor
 * shows a loading dialog at once. The worker picks a district filter and calls the API.
 * onPostExecute then starts a screen with the results in its intent, adds a shop list view to the
 * given layout, or shows an error, and it closes the dialog on every path. The context is cast to
 * Activity in several places, so it must be one.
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
import cn.zhui.client3551567.view.WeShopAroundView;

import java.util.ArrayList;

public final class ShopLoadTask extends AsyncTask
{
  private ActionItem action;
  private Context context;
  /**
   * The district list. Only its first entry's id is sent, and the whole list is passed on to the
   * next screen or view.
   */
  private ArrayList districts;
  private Intent intent;
  private LayoutRelative layout;
  private LoadingDialog loadingDialog;
  /**
   * Chooses how results are shown in onPostExecute.
   */
  private int mode;
  private RelativeLayout.LayoutParams param;
  /**
   * Page number sent to the API. Each request asks for 10 shops.
   */
  private int page;
  /**
   * Stays null unless a request returned normally, because the task runs once and the field is
   * assigned only in loadShopData.
   */
  private ShopListResult shopData;

  public ShopLoadTask(Context paramContext, ActionItem paramActionItem, int paramInt1, ArrayList paramArrayList, int paramInt2, ActionGroupOptions paramActionGroupOptions, LayoutRelative paramLayoutRelative, RelativeLayout.LayoutParams paramLayoutParams)
  {
    this.districts = new ArrayList();
    this.action = paramActionItem;
    this.context = paramContext;
    this.mode = paramInt1;
    this.layout = paramLayoutRelative;
    this.param = paramLayoutParams;
    this.districts = paramArrayList;
    this.page = paramInt2;
    // The dialog appears as soon as the task is constructed, before execute is called.
    this.loadingDialog = LoadingDialog.create(paramContext);
    this.loadingDialog.show();
  }

  private ShopListResult loadShopData()
  {
    try
    {
      if (DisplayUtil.isNetworkAvailable(this.context))
      {
        // With districts present, the first district's id filters the list. Otherwise id 0 is
        // sent. For example, an empty list sends district 0 with the given page and size 10.
        if (this.districts.size() > 0)
        {
          Context localContext2 = this.context;
          String str2 = this.action.actionParam;
          this.shopData = ApiClient.getShopList(localContext2, ((CityItem)this.districts.get(0)).id, "", this.page, 10);
        }
        else
        {
          Context localContext1 = this.context;
          String str1 = this.action.actionParam;
          this.shopData = ApiClient.getShopList(localContext1, 0, "", this.page, 10);
        }
      }
      else
      {
        // When offline, shopData stays null, so onPostExecute also reports a load error.
        // This runs on the task's worker thread, so the message is shown from the UI thread.
        ((Activity)this.context).runOnUiThread(() -> ActionHandler.showMessage((Activity)this.context, this.context.getString(R.string.message_connect_error), null));
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      // After an exception the dialog is closed here and shopData is still null, so onPostExecute
      // shows the data error.
      this.loadingDialog.dismiss();
    }
    return this.shopData;
  }

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return loadShopData();
  }

  protected final void onPostExecute(Object paramObject)
  {
    ShopListResult localResult = (ShopListResult)paramObject;
    // A null result shows the generic data error string instead of a server message.
    if (localResult != null)
    {
      if (localResult.status.success)
      {
        // mode 0 starts the shop list screen, 1 starts it for a result, a negative mode shows it inside the given layout
        if (this.mode >= 0)
        {
          this.intent = new Intent(this.context, BaseActivity.class);
          this.intent.putExtra("ShopList", localResult);
          this.intent.putExtra("DistrictList", this.districts);
          this.intent.putExtra("ActionItem", this.action);
          this.intent.putExtra("ZID", this.action.zoneId);
          this.intent.putExtra("ActionID", this.action.actionId);
          this.intent.putExtra("SourceID", this.action.sourceId);
          this.intent.putExtra("ActionParam", this.action.actionParam);
          // A non-negative mode other than 0 or 1 builds the intent but starts nothing.
          if (this.mode == 0)
            this.context.startActivity(this.intent);
          else if (this.mode == 1)
            ((Activity)this.context).startActivityForResult(this.intent, 60234);
        }
        else
        {
          // The new view gets the given layout parameters before it is added. The context is cast
          // to BaseActivity here.
          WeShopAroundView localWeShopAroundView = new WeShopAroundView(this.context);
          localWeShopAroundView.setLayoutParams(this.param);
          localWeShopAroundView.setup((BaseActivity)this.context, this.districts, this.action, localResult);
          this.layout.addView(localWeShopAroundView);
        }
      }
      else
      {
        // The server's failure message and its status object both go to the shared message helper.
        ActionHandler.showMessage((Activity)this.context, localResult.status.message, localResult.status);
      }
    }
    else
    {
      ActionHandler.showMessage((Activity)this.context, this.context.getString(R.string.data_error), null);
    }
    // This runs on every path, even when loadShopData has already closed the dialog.
    this.loadingDialog.dismiss();
    super.onPostExecute(localResult);
  }
}
