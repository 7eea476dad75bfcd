/*
 * Runs on the main thread after a failed list load. It hands the failed status to the view, then
 * replaces the list's adapter with a single row that shows the status message.
 */
package unnamed;

import android.widget.SimpleAdapter;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.CListFullView;

import java.util.ArrayList;
import java.util.HashMap;

final class FullViewPostTask implements Runnable {
    private LoadResult item;
    private String title;
    private FullViewLoadTask outer;

    FullViewPostTask(FullViewLoadTask task, LoadResult result, String message) {
        outer = task;
        item = result;
        title = message;
    }

    public final void run() {
        // The view applies the status before the list content is swapped.
        outer.view.applyLoadResult(item);

        // Show the message as the only row of the list
        ArrayList list = new ArrayList();
        HashMap map = new HashMap();
        
        map.put("text", title);
        list.add(map);

        // SimpleAdapter binds by pairing, so the "text" key fills the view with id text in the
        // empty-row layout.
        SimpleAdapter adapter = new SimpleAdapter(CListFullView.getContext(outer.view), 
                list, R.layout.list_item_empty, new String[] {"text"}, new int[] {R.id.text});
        
        CListFullView.getListView(outer.view).setAdapter(adapter);
    }
}
