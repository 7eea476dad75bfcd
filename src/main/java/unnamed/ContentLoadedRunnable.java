/*
 * Runs after ContentLoadTask has stored the parsed page in the view's contentshowInfo, which it
 * reads here.
 */
package unnamed;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.ContentShowView;

/**
 * A content page arrived: its HTML is added to what the view shows, its links get its actions,
 * and the share button, the title and the options menu follow it.
 */
final class ContentLoadedRunnable implements Runnable {
    private final ContentLoadTask task;

    ContentLoadedRunnable(ContentLoadTask task) {
        this.task = task;
    }

    public final void run() {
        ContentShowView view = task.view;
        ContentShowInfo data = view.contentshowInfo;
        // The HTML is appended, not replaced, so each loaded page adds to webcontent.
        view.webcontent.append(data.html);
        view.OrgURL = data.orgUrl;
        view.webUrl = data.orgUrl;
        view.webView.setWebViewClient(new ContentWebViewClient(view, data));
        view.findViewById(R.id.content_share).setOnClickListener(new ContentShareClickListener(view, view.actionItem, data.shareInfo));
        view.context.showContent(data);
        if (view.mMenu != null) {
            // The menu is rebuilt only once it exists. The flag is true when the page has an
            // original address, so "" gives false.
            view.reloadMenu(!view.OrgURL.equals(""));
        }
        // LoadDataRunnable runs directly on this thread; it is neither posted nor started on a new
        // thread.
        new LoadDataRunnable(view).run();
    }
}
