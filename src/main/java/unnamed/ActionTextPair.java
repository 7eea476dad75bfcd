/*
 * Holds a label and its value as a pair. The action view argument is not stored.
 */
package unnamed;

import cn.zhui.client3551567.view.ActionView;

public final class ActionTextPair {
        public String label;
        public String value;

        public ActionTextPair(ActionView actionView, String label, String value) {
            this.label = label;
            this.value = value;
        }
}
