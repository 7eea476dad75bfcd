/*
 * Fetches one page of shop items for a category, tag and keywords off the UI thread, then posts
 * the outcome to the view's UI handler. New items are added to the view's full item list. After a
 * full refresh the display items are rebuilt from the full list, and otherwise from the new page
 * alone. Paging counts and the list's last-page flag are set before the success runnable is
 * posted.
 */
package unnamed;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.view.WeShopShopHomeView;

import java.net.URLEncoder;

public final class ShopSearchTask
  implements Runnable
{
  final WeShopShopHomeView view;
  private long categoryId;
  private String tag;
  private String keywords;

  public ShopSearchTask(WeShopShopHomeView paramWeShopShopHomeView, long paramLong, String paramString1, String paramString2)
  {
    this.view = paramWeShopShopHomeView;
    this.categoryId = paramLong;
    this.tag = paramString1;
    this.keywords = paramString2;
  }

  public final void run()
  {
    try
    {
      BaseActivity localBaseActivity = WeShopShopHomeView.getActivity(this.view);
      String str1 = WeShopShopHomeView.getActionItem(this.view).actionParam;
      long l = this.categoryId;
      String str2 = this.tag;
      String str3 = this.keywords;
      int i = WeShopShopHomeView.getPageIndex(this.view);
      // The URL joins the action parameter, cid, tag, URL-encoded keywords, the view's page index,
      // a fixed page size of 20 and the common parameters. For example, cid 5 and keywords "a b"
      // give &cid=5&tag=&keywords=a+b&CurrentPage=0&PageSize=20.
      String str4 = AppConfig.getServerUrl(localBaseActivity, "") + "/weshop/shop/WsSearchItems." + AppConfig.pageExtension + "?" + str1 + "&cid=" + l + "&tag=" + str2 + "&keywords=" + URLEncoder.encode(str3) + "&CurrentPage=" + i + "&PageSize=20" + AppConfig.getCommonParams(localBaseActivity);
      SearchItemsResult localResult = new SearchItemsResult(HttpClient.request(localBaseActivity, str4, 0, true, false));
      if (localResult.status.success)
      {
        // Items accumulate across pages, and nothing in this method clears the full list.
        WeShopShopHomeView.getAllItems(this.view).addAll(localResult.items);
        if (WeShopShopHomeView.isFullRefresh(this.view))
        {
          WeShopShopHomeView.setDisplayItems(this.view, WeShopShopHomeView.toDisplayItems(this.view, WeShopShopHomeView.getAllItems(this.view)));
          WeShopShopHomeView.setFullRefresh(this.view, false);
        }
        else
        {
          WeShopShopHomeView.setDisplayItems(this.view, WeShopShopHomeView.toDisplayItems(this.view, localResult.items));
        }
        WeShopShopHomeView.setLoadedPage(this.view, localResult.page.currentPage);
        WeShopShopHomeView.setTotalPages(this.view, localResult.page.pageCount);
        // The flag compares the requested page index with the server's page count. For example,
        // index 3 with 3 pages marks the last page.
        if (WeShopShopHomeView.getPageIndex(this.view) == WeShopShopHomeView.getTotalPages(this.view))
          WeShopShopHomeView.getListView(this.view).lastPage = true;
        else
          WeShopShopHomeView.getListView(this.view).lastPage = false;
        WeShopShopHomeView.setFullRefresh(this.view, false);
        WeShopShopHomeView.getUiHandler(this.view).post(new SearchSuccessRunnable(this));
      }
      else
      {
        WeShopShopHomeView.getUiHandler(this.view).post(new SearchFailureRunnable(this, localResult));
      }
    }
    catch (Exception localException)
    {
      // Any exception posts the error runnable, which only closes the loading dialog.
      WeShopShopHomeView.getUiHandler(this.view).post(new SearchErrorRunnable(this));
      localException.printStackTrace();
    }
  }
}
