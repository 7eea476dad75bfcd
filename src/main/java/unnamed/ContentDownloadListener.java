package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3551567.view.ContentShowView;

public final class ContentDownloadListener
  implements DownloadListener
{
  private ContentShowView view;

  public ContentDownloadListener(ContentShowView paramContentShowView)
  {
    this.view = paramContentShowView;
  }

  /**
   * Every download first asks for confirmation. The dialog is built on the view's activity, and the
   * URL goes to the confirm listener.
   */
  public final void onDownloadStart(String paramString1, String paramString2, String paramString3, String paramString4, long paramLong)
  {
    new AlertDialog.Builder(this.view.context).setIcon(2130837672).setTitle(2131165224).setMessage(this.view.context.getString(2131165373)).setPositiveButton(2131165221, new OpenDownloadListener(this, paramString1)).setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
  }
}
