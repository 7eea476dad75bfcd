/*
 * Click handler for the options row that ItemAdapter places last under non-26 templates. It opens
 * OptionListActivity with isExtends set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3551567.OptionListActivity;
import cn.zhui.client3551567.main;

final class OpenOptionsClickListener implements View.OnClickListener {
    OpenOptionsClickListener(ItemAdapter adapter) {
        owner = adapter;
    }

    private ItemAdapter owner;

    public final void onClick(View v) {
        Intent intent = new Intent(owner.activity, OptionListActivity.class);
        intent.putExtra("isExtends", true);
        // Reads hideAccount from the loaded config, so the config must exist by the time the row
        // is tapped.
        intent.putExtra("HideAccount", main.getConfig(owner.activity).hideAccount);
        owner.activity.startActivity(intent);
    }
}
