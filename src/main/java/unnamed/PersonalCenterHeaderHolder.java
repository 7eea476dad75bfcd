/*
 * Holds references to eight widgets: an avatar, a badge, a count text, order and address layouts,
 * and name, phone and address text. The constructor ignores its argument, so every field starts
 * null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3551567.view.WeShopPersonalCenterView;

public final class PersonalCenterHeaderHolder {
	LinearLayout addressLayout;
	ImageView avatar;
	ImageView badge;
	TextView countText;
	LinearLayout orderLayout;
	TextView nameText;
	TextView phoneText;
	TextView addressText;
	
	PersonalCenterHeaderHolder(WeShopPersonalCenterView outer)
	{
	}
}
