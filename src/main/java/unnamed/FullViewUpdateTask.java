/*
 * Runs on the main thread after a page of the full list loads and merges the response into the
 * view's shop or category rows. A reset clears both row lists first, while otherwise the new rows
 * are appended. Page 1 gets a new adapter, and later pages push the longer list into the adapter
 * already set. It always ends by updating the empty view and clearing the busy flag.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.CListFullView;

import java.util.ArrayList;

public final class FullViewUpdateTask implements Runnable {
    private CListFullView view;
    
    public FullViewUpdateTask(CListFullView view) {
        this.view = view;
    }
    
    public final void run() {
        // The loading footer is hidden first, whatever the response holds.
        CListFullView.getLoadingView(view).setVisibility(View.GONE);

        // A reset drops all earlier rows, so the response replaces the list instead of extending
        // it.
        if (CListFullView.isReset(view)) {
            CListFullView.getShopItems(view).clear();
            CListFullView.getCategoryItems(view).clear();
        } else {
            // Outside a reset, if the last shop row is a ShopMoreItem and there is a single page,
            // the current shop adapter is pointed at the row list again and refreshed.
            if (CListFullView.getShopItems(view).size() > 0 && CListFullView.getShopItems(view).get(CListFullView.getShopItems(view).size() - 1) instanceof ShopMoreItem &&
                    CListFullView.getPageCount(view) == 1) {
                ShopRowAdapter adapter = (ShopRowAdapter) CListFullView.getListView(view).getAdapter();
                
                adapter.items = CListFullView.getShopItems(view);
                adapter.notifyDataSetChanged();
            }
            // This is the same step for categories, when the last row is a CategoryMoreItem.
            if (CListFullView.getCategoryItems(view).size() > 0 && CListFullView.getCategoryItems(view).get(CListFullView.getCategoryItems(view).size() - 1) instanceof CategoryMoreItem &&
                    CListFullView.getPageCount(view) == 1) {
                CategoryItemAdapter adapter = (CategoryItemAdapter) CListFullView.getListView(view).getAdapter();
                
                adapter.items = CListFullView.getCategoryItems(view);
                adapter.notifyDataSetChanged();
            }
        }

        // Shops win: categories are merged only when the response has no shops.
        if (CListFullView.getResponse(view).shops.size() > 0) {
            for (ShopItem item : (ArrayList<ShopItem>) CListFullView.getResponse(view).shops) {
                CListFullView.getShopItems(view).add(item);
            }

            // For example, page 2 with 10 shops grows a list of 10 to 20, and the existing adapter
            // redraws 20 rows. If the cast or the update throws, the exception is swallowed and
            // the list stays as it was.
            if (CListFullView.getPage(view) > 1) {
                try {
                    ShopRowAdapter adapter = (ShopRowAdapter) CListFullView.getListView(view).getAdapter();
                    
                    adapter.items = CListFullView.getShopItems(view);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) { }
            } else {
                // On page 1 a new ShopRowAdapter is built with the view's layout id over the row
                // list.
                CListFullView.getListView(view).setAdapter(new ShopRowAdapter(CListFullView.getContext(view), 
                        CListFullView.getLayoutId(view), CListFullView.getShopItems(view)));
            }
        } else if (CListFullView.getResponse(view).categories.size() > 0) {
            for (CategoryItem item : (ArrayList<CategoryItem>) CListFullView.getResponse(view).categories) {
                CListFullView.getCategoryItems(view).add(item);
            }
            
            if (CListFullView.getPage(view) > 1) {
                try {
                    CategoryItemAdapter adapter = (CategoryItemAdapter) CListFullView.getListView(view).getAdapter();
                    
                    adapter.items = CListFullView.getCategoryItems(view);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) { }
            } else {
                // Unlike the shop adapter, the category adapter also takes the view itself.
                CListFullView.getListView(view).setAdapter(new CategoryItemAdapter(view, CListFullView.getContext(view), 
                        CListFullView.getLayoutId(view), CListFullView.getCategoryItems(view)));
            }
        }
        // This runs on every path, including a response that has neither shops nor categories.
        CListFullView.updateEmptyView(view);

        // Busy is cleared last, after the adapter changes are done.
        CListFullView.setBusy(view, false);
    }
}
