/*
 * Click listener that, on every click of its view, asks the stored BaseActivity to select the tab
 * at the index fixed at construction, passing true.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.BaseActivity;

public final class ActivityIndexClickListener implements View.OnClickListener {

    private BaseActivity activity;
    private int index;

    public ActivityIndexClickListener(BaseActivity aActivity, int aIndex) {
        activity = aActivity;
        index = aIndex;
    }

    public final void onClick(View v) {
        activity.selectTab(index, true);
    }

}
