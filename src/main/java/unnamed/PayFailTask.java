/*
 * Tells the user, with a long toast, that the orders are still unpaid. As a Runnable it can be
 * posted from the check task, and it uses only the activity of the check task's owner.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3551567.R;

/** The server has no payment for the orders, or gave no answer: the user is told so. */
final class PayFailTask implements Runnable {
    private final PayCheckTask owner;

    PayFailTask(PayCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.owner.activity, R.string.pay_unpaid, Toast.LENGTH_LONG).show();
    }
}
