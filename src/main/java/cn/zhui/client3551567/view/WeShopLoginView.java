/*
 * Lays out the phone login form and hands each button to its own listener class, which gets this
 * view and reaches the inputs, the code button, the main-looper handler and the keyboard through
 * the static accessors.
 */
package cn.zhui.client3551567.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import unnamed.LoginEmptyDialogClickListener;
import unnamed.OpenPrimaryActionClickListener;
import unnamed.OpenSecondaryActionClickListener;
import unnamed.PhoneLoginClickListener;
import unnamed.SendCodeClickListener;

/**
 * The shop login by phone: a code sent to the phone logs the user in; two links open the pages
 * that the config names.
 */
public class WeShopLoginView extends FrameLayout {
    /**
     * Bound to the main looper, so the listeners can post changes to the inputs and button from
     * worker threads.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final EditText phoneInput;
    private final EditText codeInput;
    /**
     * The only control besides the two inputs kept in a field; getCodeButton exposes it to the
     * listeners.
     */
    private final TextView codeButton;

    public WeShopLoginView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.weshop_login, this);
        phoneInput = findViewById(R.id.login_phone);
        codeInput = findViewById(R.id.login_code);
        codeButton = findViewById(R.id.login_get_code);
        codeButton.setOnClickListener(new SendCodeClickListener(this));
        findViewById(R.id.login_submit).setOnClickListener(new PhoneLoginClickListener(this));
        findViewById(R.id.login_primary).setOnClickListener(new OpenPrimaryActionClickListener(this));
        findViewById(R.id.login_secondary).setOnClickListener(new OpenSecondaryActionClickListener(this));
    }

    public static BaseActivity getActivity(WeShopLoginView view) {
        // The view must have been built with a BaseActivity as its context, or this cast throws
        // ClassCastException.
        return (BaseActivity) view.getContext();
    }

    public static EditText getPhoneInput(WeShopLoginView view) {
        return view.phoneInput;
    }

    public static EditText getCodeInput(WeShopLoginView view) {
        return view.codeInput;
    }

    public static TextView getCodeButton(WeShopLoginView view) {
        return view.codeButton;
    }

    public static Handler getHandler(WeShopLoginView view) {
        return view.handler;
    }

    public static InputMethodManager getInputManager(WeShopLoginView view) {
        // Looked up from the view's context on each call rather than kept.
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** The server's answer, in a dialog that the user closes. */
    public static void showResultDialog(WeShopLoginView view, Context context, String message) {
        // Built on the given context with no icon, unlike the other error dialogs; OK goes to
        // LoginEmptyDialogClickListener.
        new AlertDialog.Builder(context).setTitle(R.string.errortip).setMessage(message)
                .setPositiveButton(R.string.confirm, new LoginEmptyDialogClickListener(view)).show();
    }
}
