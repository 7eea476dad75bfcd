/*
 * Registers the device automatically. The request runs in the background, and the result is
 * applied on the UI thread. doInBackground builds the UserRegAuto URL, fetches and parses the
 * reply, and records the outcome in success and title. onPostExecute then either saves the issued
 * login and counts down the activity's latch, or posts RegisterFailRunnable to the main handler.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.main;

public final class RegisterTask  extends AsyncTask {
    public RegisterTask(Context c) {
        // success starts as false, so only a fully parsed, successful reply can set it to true.
        success = false;
        context = c;
    }

    Context context;
    RegisterResponse response;
    private boolean success;
    String title;

    /**
     * Any exception leaves success false, and its message is the title that the failure shows;
     * response stays null if the request or parsing failed.
     */
    protected final Object doInBackground(Object[] params) {
        try {
            // The URL is built from the server base, /passport/UserRegAuto, the page extension,
            // DevName set to the appwidgetname string, and the common params.
            String url = AppConfig.getServerUrl(context, "") + "/passport/UserRegAuto." + AppConfig.pageExtension
                    + "?DevName="
                    + context.getString(R.string.appwidgetname) + AppConfig.getCommonParams(context);
            response = new RegisterResponse(HttpClient.request(context, url, 0, false, true));

            success = response.status.success;
            // On success, this message becomes the title of the registration dialog; on failure,
            // the catch replaces it with the exception's message.
            title = response.status.message;
        } catch (Exception e) {
            e.printStackTrace();
            title = e.getMessage();
        }
        // This Boolean becomes onPostExecute's result argument, but onPostExecute reads the
        // success field instead.
        return success;
    }

    protected final void onPostExecute(Object result) {
        // success is true only if response was parsed, so response is not null in this branch.
        if(success){ 
            AppConfig.token = response.loginStr;  
            String password = response.password;

            // The credentials dialog is shown only when hide_reg_dialog is empty; any non-empty
            // value suppresses it, but the login is still saved below.
            if(context.getString(R.string.hide_reg_dialog).equals("")){
                (new AlertDialog.Builder(context)).setIcon(R.drawable.appicon).setTitle(title)
                .setMessage(context.getString(R.string.reguser) + "：\n\n" + context.getString(R.string.username) + "：" + response.username + context.getString(R.string.password) + "：" + password + "\n\n" + context.getString(R.string.loginsuccess))
                .show(); 
            } 
            // The login string, username and password go into the private "login" preferences;
            // commit writes them before the latch is released.
            SharedPreferences settings = context.getSharedPreferences("login", Context.MODE_PRIVATE);
            SharedPreferences.Editor localEditor = settings.edit();
            localEditor.putString("loginstr", response.loginStr);
            localEditor.putString("username", response.username);
            localEditor.putString("password", password);
            localEditor.commit();

            // The registered flag is set before onRegistered runs, so code reached from that call
            // already sees the device as registered.
            main.registered = true;
            ApiClient.log("reg success");
            main.onRegistered(context);
            // A successful registration counts the latch down here, after the login has been saved
            // and onRegistered has run; a failed one in RegisterFailRunnable.
            main.getLatch().countDown();
          ApiClient.log("ZhuiDebug", "latch.countDown()");
        } else {
            // A failed registration writes nothing to the preferences and leaves AppConfig.token
            // unchanged.
            main.getHandler().post(new RegisterFailRunnable(this));
        }
        super.onPostExecute(result);
    }


}
