package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3551567.R;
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
    new AlertDialog.Builder(this.view.context).setIcon(R.drawable.appicon).setTitle(R.string.errortip).setMessage(this.view.context.getString(R.string.isdownfile)).setPositiveButton(R.string.download, new OpenDownloadListener(this, paramString1)).setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
  }
}
