package unnamed;

import cn.zhui.client3551567.view.ContentShowView;

/**
 * 显示已加载的内容
 */
public final class ContentInfoCallback implements ActionCallback {
    private ContentShowView view;

    public ContentInfoCallback(ContentShowView contentShowView) {
        this.view = contentShowView;
    }

    @Override
    public final void onAction() {
        // Shows the contentshowInfo the view holds when the action fires, not when this object was
        // created.
        this.view.context.applyPageData(this.view.contentshowInfo);
    }
}
