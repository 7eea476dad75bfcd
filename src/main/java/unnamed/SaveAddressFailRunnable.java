package unnamed;

import cn.zhui.client3551567.view.WeShopReceiverAddressAddView;

final class SaveAddressFailRunnable implements Runnable {
    private SaveAddressTask parent;
    private SaveAddressResult result;

    SaveAddressFailRunnable(SaveAddressTask task, SaveAddressResult result2)
    {
        parent = task;
        result = result2;
    }

    @Override
    public final void run()
    {
        // Runs on the UI thread and shows the server message through the view's message
        // call.
        WeShopReceiverAddressAddView.showMessage(parent.outer.view, WeShopReceiverAddressAddView.getActivity(parent.outer.view), result.status.message);
    }
}
