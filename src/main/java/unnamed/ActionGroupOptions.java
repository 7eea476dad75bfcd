/*
 * A serializable holder for a tabs flag, a group and the selected action, so all three can travel
 * together as one intent extra.
 */
package unnamed;

import java.io.Serializable;

/**
 * The "InnerItem" extra: the group whose actions the opened screen shows as tabs.
 */
public final class ActionGroupOptions implements Serializable {
    public boolean showTabs;
    public ActionGroup group;
    public ActionItem selected;

    public ActionGroupOptions(boolean showTabs, ActionGroup group, ActionItem selected) {
        this.showTabs = showTabs;
        this.group = group;
        this.selected = selected;
    }
}
