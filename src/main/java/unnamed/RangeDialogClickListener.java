package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.component.MyRange;
import cn.zhui.client3551567.view.WeShopOrderSubmitView;

public final class RangeDialogClickListener implements View.OnClickListener {
    private WeShopOrderSubmitView view;
    private MyRange range;
    private Dialog dialog;
    public RangeDialogClickListener(WeShopOrderSubmitView view, Dialog dialog, MyRange range)
    {
        this.view = view;
        this.dialog = dialog;
        this.range = range;
    }

    @Override
    public final void onClick(View v) {
    	// The dialog closes first. range.getCount() is then called twice: once to store into the buy count of
    	// the page's order and once to format the label text.
    	dialog.dismiss();
		WeShopOrderSubmitView.getSubmitResult(view).buyCount = range.getCount();
		WeShopOrderSubmitView.getCountLabel(view).setText(String.format(view.getResources().getString(R.string.range_label), range.getCount()));
    }
}
