/*
 * Inflates the address form and decides between add and modify from the intent, filling every
 * field from the given ReceiverInfo when modifying. The region row opens the picker through
 * CityLoadClickListener, and AddressActivityResultHandler becomes the activity's result listener.
 * The picks reach this view through setPreCities. SaveAddressClickListener handles saving. The
 * static getters look the form's views up by id on every call, so they always read the current
 * field contents.
 */
package cn.zhui.client3551567.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import unnamed.AddressActivityResultHandler;
import unnamed.CityLoadClickListener;
import unnamed.AddressEmptyDialogClickListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;
import unnamed.SaveAddressClickListener;

/**
 * The receiver address form: a new address, or with "IsModify" the address under "ReceiverInfo".
 * The region comes from the picker; save checks each field, then the server.
 */
public class WeShopReceiverAddressAddView extends FrameLayout {
    /** Shown while the regions load or the address saves. */
    public final Dialog progressDialog;
    /**
     * A main-looper handler that background helpers reach through getHandler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BaseActivity activity;
    /**
     * Fixed at construction from the IsModify extra; it is false when the extra is absent.
     */
    private final boolean isModify;
    /**
     * In modify mode the intent must carry ReceiverInfo, because its fields are read right away.
     * Otherwise this is a new, empty ReceiverInfo.
     */
    private final ReceiverInfo info;
    /**
     * Starts empty; setPreCities replaces the list instead of adding to it.
     */
    private ArrayList preCities = new ArrayList();

    public WeShopReceiverAddressAddView(BaseActivity activity, Intent intent) {
        super(activity);
        this.activity = activity;
        progressDialog = LoadingDialog.create(activity);
        LayoutInflater.from(activity).inflate(R.layout.receiver_address_add, this);
        isModify = intent.getBooleanExtra("IsModify", false);
        info = isModify ? (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo") : new ReceiverInfo();
        if (isModify) {
            // The labels are the first three words of the address, as the form joins them on save.
            String[] region = (info.address + "   ").split(" ", 4);
            getProvinceText(this).setText(region[0]);
            getCityText(this).setText(region[1]);
            getDistrictText(this).setText(region[2]);
            getStreetInput(this).setText(info.street);
            getNameInput(this).setText(info.receiverName);
            getMobileInput(this).setText(info.mobileNumber);
            getPostcodeInput(this).setText(info.postCode);
            ((CheckBox) findViewById(R.id.address_default)).setChecked(info.isDefault);
        }
        findViewById(R.id.address_region).setOnClickListener(new CityLoadClickListener(this));
        findViewById(R.id.address_save).setOnClickListener(new SaveAddressClickListener(this));
        // Replaces the activity's previous result listener.
        activity.activityResultListener = new AddressActivityResultHandler(this);
    }

    public static BaseActivity getActivity(WeShopReceiverAddressAddView view) {
        return view.activity;
    }

    /** The picked regions: province, city, district. */
    public static void setPreCities(WeShopReceiverAddressAddView view, ArrayList<Parcelable> picks) {
        view.preCities = picks;
    }

    /** A message that the user closes. */
    public static void showMessage(WeShopReceiverAddressAddView view, BaseActivity activity, String message) {
        // Confirming the dialog goes to AddressEmptyDialogClickListener with this view.
        new AlertDialog.Builder(activity).setTitle(R.string.errortip).setMessage(message)
                .setPositiveButton(R.string.confirm, new AddressEmptyDialogClickListener(view)).show();
    }

    public static Handler getHandler(WeShopReceiverAddressAddView view) {
        return view.handler;
    }

    public static ArrayList getPreCities(WeShopReceiverAddressAddView view) {
        return view.preCities;
    }

    /**
     * Looked up by id on each call; nothing is cached.
     */
    public static TextView getProvinceText(WeShopReceiverAddressAddView view) {
        return view.findViewById(R.id.address_province);
    }

    public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressAddView view) {
        return view.info;
    }

    public static TextView getCityText(WeShopReceiverAddressAddView view) {
        return view.findViewById(R.id.address_city);
    }

    public static TextView getDistrictText(WeShopReceiverAddressAddView view) {
        return view.findViewById(R.id.address_district);
    }

    /** The street. */
    public static EditText getStreetInput(WeShopReceiverAddressAddView view) {
        return view.findViewById(R.id.address_street);
    }

    /** The receiver's name. */
    public static EditText getNameInput(WeShopReceiverAddressAddView view) {
        return view.findViewById(R.id.address_name);
    }

    public static EditText getMobileInput(WeShopReceiverAddressAddView view) {
        return view.findViewById(R.id.address_mobile);
    }

    public static EditText getPostcodeInput(WeShopReceiverAddressAddView view) {
        return view.findViewById(R.id.address_postcode);
    }

    /** Whether the address becomes the default one. */
    public static boolean isDefaultChecked(WeShopReceiverAddressAddView view) {
        // Reads the checkbox at call time, not its state at construction.
        return ((CheckBox) view.findViewById(R.id.address_default)).isChecked();
    }

    public static boolean isModify(WeShopReceiverAddressAddView view) {
        return view.isModify;
    }
}
