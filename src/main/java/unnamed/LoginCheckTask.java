/*
 * Checks login state in the background. doInBackground requests the login-check URL built from
 * AppConfig and wraps the response in a LoginResult. onPostExecute copies loginId, loginName and
 * token into MyApplication when the status reports success. Any non-null result marks the check as
 * done, while a null one from a failed request shows the data_error message, which requires the
 * context to be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import cn.zhui.client3551567.MyApplication;
import cn.zhui.client3551567.R;

public final class LoginCheckTask extends AsyncTask {
    private Context context;
    private LoginResult result;

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.checkLogin();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        LoginResult result = (LoginResult)obj;
        if(result != null) {
            MyApplication.loginChecked = true;
            if(result.status.success) {
                // this.result and the parameter are the same object here, since checkLogin returns
                // the field it sets.
                MyApplication.loginId = this.result.loginId;
                MyApplication.loginName = this.result.loginName;
                MyApplication.token = this.result.token;
            }
        } else {
            ActionHandler.showMessage((Activity)this.context, this.context.getString(R.string.data_error), null);
        }

        super.onPostExecute(result);
    }

    public LoginCheckTask(Context context) {
        super();
        this.context = context;
    }

    private LoginResult checkLogin() {
        try {
            String url = AppConfig.getServerUrl(context, "") + "/weshop/login/WsUserLoginCheck." + AppConfig.pageExtension + "?" + AppConfig.getCommonParams(context);
            // The result is kept in a field as well as returned; on an exception the field keeps
            // its prior value, which is null for a new task.
            result = new LoginResult(HttpClient.request(context, url, 0, true, false));
        } catch(Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }
}
