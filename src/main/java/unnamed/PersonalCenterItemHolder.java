/*
 * Holds references to nine widgets of one row: a round avatar, name, level, points and info text,
 * an info layout, a divider, an arrow and a cover image. The constructor ignores its argument, so
 * every field starts null until it is assigned.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3551567.component.LayoutImageView;
import cn.zhui.client3551567.component.RoundImageView;
import cn.zhui.client3551567.view.WeShopPersonalCenterView;

public final class PersonalCenterItemHolder {
	RoundImageView avatar;
	TextView nameText;
	TextView levelText;
	TextView pointsText;
	TextView infoText;
	LinearLayout infoLayout;
	View divider;
	ImageView arrow;
	LayoutImageView cover;
	
	PersonalCenterItemHolder(WeShopPersonalCenterView outer)
	{
	}
}
