/*
 * Wraps one HtmlModeActivity; the init runnable and its listeners all reach the page through this
 * single field.
 */
package unnamed;

import cn.zhui.client3551567.HtmlModeActivity;

/**
 * The HTML mode page that its init and listeners act on.
 */
public final class HtmlModeHolder {
    final HtmlModeActivity activity;

    public HtmlModeHolder(HtmlModeActivity activity) {
        this.activity = activity;
    }
}
