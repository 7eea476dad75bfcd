package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.view.WeShopReceiverAddressAddView;

/**
 * Runs on a worker thread. Message display goes through post on getHandler(view).
 */
final class CityLoadTask implements Runnable {
    final CityLoadClickListener outer;

    CityLoadTask(CityLoadClickListener outer)
    {
        this.outer = outer;
    }

    @Override
    public final void run()
    {
        try {
            CityListInfo info = ApiClient.getCityList(WeShopReceiverAddressAddView.getActivity(outer.view), 1);
            // There are three outcomes. If the status fails, its message is posted.
            // If there are regions, the level-0 city list opens with action 200005 on request 60234.
            // Otherwise a fallback error is posted.
            if(!info.status.success)
            {
                WeShopReceiverAddressAddView.getHandler(outer.view).post(new CityLoadFailRunnable(this, info));
            } else
            if(info.hasNextLevel)
            {
                Intent intent = new Intent(WeShopReceiverAddressAddView.getActivity(outer.view), BaseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("cityListInfo", info);
                bundle.putInt("level", 0);
                intent.putExtras(bundle);
                ActionItem item = new ActionItem();
                item.actionType = 200005;
                intent.putExtra("ActionItem", item);
                WeShopReceiverAddressAddView.getActivity(outer.view).startActivityForResult(intent, 60234);
            } else
            {
                WeShopReceiverAddressAddView.getHandler(outer.view).post(new CityLoadFallbackRunnable(this));
            }
            // Dismissed after every branch, and again in the catch if anything throws.
            outer.view.progressDialog.dismiss();
        }
        catch(Exception e)
        {
            outer.view.progressDialog.dismiss();
            e.printStackTrace();
            WeShopReceiverAddressAddView.getHandler(outer.view).post(new CityLoadFallbackRunnable(this));
        }
    }
}
