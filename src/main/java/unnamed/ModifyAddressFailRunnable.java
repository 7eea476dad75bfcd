package unnamed;

import cn.zhui.client3551567.view.WeShopReceiverAddressAddView;

final class ModifyAddressFailRunnable implements Runnable {
    private LoadResult result; 
    private SaveAddressTask parent;
    ModifyAddressFailRunnable(SaveAddressTask task, LoadResult result)
    {
        parent = task;
        this.result = result;
    }

    @Override
    public final void run()
    {
        // Runs on the UI thread and shows the modify failure text result.message through the view's
        // message call.
        WeShopReceiverAddressAddView.showMessage(parent.outer.view, WeShopReceiverAddressAddView.getActivity(parent.outer.view), result.message);
    }
}
