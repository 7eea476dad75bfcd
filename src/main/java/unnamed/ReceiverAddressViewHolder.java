/*
 * Holds the five text views of one address row so getView can refill a recycled row without
 * findViewById; the constructor argument is not kept.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3551567.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressViewHolder {
    TextView selectText;
    TextView editText;
    TextView nameText;
    TextView addressText;
    TextView defaultLabel;

    ReceiverAddressViewHolder(WeShopReceiverAddressMgtView view) {}
}
