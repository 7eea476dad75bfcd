/*
 * Returns to the app's main activity on tap. CLEAR_TOP with SINGLE_TOP finishes the activities
 * above an existing main instance and delivers the intent to that instance instead of creating a
 * new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3551567.main;
import cn.zhui.client3551567.view.CListView;

public final class HomeButtonListener
  implements View.OnClickListener
{
  private CListView listView;

  public HomeButtonListener(CListView view)
  {
    listView = view;
  }

  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent(CListView.getActivity(listView), main.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    CListView.getActivity(listView).startActivity(intent);
  }
}
