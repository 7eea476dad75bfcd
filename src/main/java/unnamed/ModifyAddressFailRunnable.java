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
        // Runs on the UI thread and shows the modify failure text result.b through the view's
        // message call.
        WeShopReceiverAddressAddView.a(parent.outer.view, WeShopReceiverAddressAddView.a(parent.outer.view), result.message);
    }
}
