/*
 * Holds one menu row's label and the type that picks its click listener in OptionAdapter.
 */
package unnamed;

import cn.zhui.client3551567.OptionListActivity;

public final class OptionItem
{
  String label = "";
  int type = 0;

  public OptionItem(OptionListActivity activity, String label, int type)
  {
    this.label = label;
    this.type = type;
  }
}
