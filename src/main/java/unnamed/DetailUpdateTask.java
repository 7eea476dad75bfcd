/*
 * Copies a detail view's loaded shop info into its widgets: the name and activity title, the logo,
 * opening hours, address, summary, phone, remark, an embedded page and a promotion badge. Nothing
 * happens while the shop info is null. Each of its text fields must be non-null, because every
 * check calls equals on it. An empty field either falls back to a default text or leaves the
 * widget as it was.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopAroundDetailView;

public final class DetailUpdateTask implements Runnable {
	public DetailUpdateTask(WeShopAroundDetailView parent) {
		this.view = parent;
	}

	@Override
	public final void run() {
		if (WeShopAroundDetailView.getShopInfo(view) != null) {
			if (!WeShopAroundDetailView.getShopInfo(view).name
					.equals("")) {
				WeShopAroundDetailView.getNameText(view)
						.setText(
								WeShopAroundDetailView.getShopInfo(view).name);
				// The shop name also becomes the activity title. Without a name, the generic
				// detail title resource is used.
				WeShopAroundDetailView.getActivity(view)
						.setTitle(
								WeShopAroundDetailView
										.getShopInfo(view).name);
			} else {
				WeShopAroundDetailView.getActivity(view)
						.setTitle(R.string.around_detail_title);
			}

			if (!WeShopAroundDetailView.getShopInfo(view).imageUrl
					.equals("")) {
				// The logo is requested at 70 by 70, with ApiClient building the URL for that size
				// and the activity's placeholder shown until the image loads.
				WeShopAroundDetailView.getActivity(view).imageLoader
						.load(
								WeShopAroundDetailView
										.getActivity(view),
								ApiClient.buildImageUrl(WeShopAroundDetailView.getActivity(view), WeShopAroundDetailView.getShopInfo(view).imageUrl, 70, 70),
								WeShopAroundDetailView.getLogoImage(view),
								WeShopAroundDetailView.getActivity(view).placeholder,
								70,
								70,
								"", 0);
			}

			if (!WeShopAroundDetailView.getShopInfo(view).hours
					.equals("")) {
				// The hours line always keeps its label. An empty value shows the label with a
				// fixed no-data text instead of hiding the line.
				WeShopAroundDetailView.getHoursText(view).setText(
						"营业时间: "
								+ WeShopAroundDetailView.getShopInfo(view).hours
						);
			} else {
				WeShopAroundDetailView.getHoursText(view).setText(
						"营业时间: 暂无"
						);
			}

			// Address, summary and remark keep whatever text the layout already had when their
			// value is empty.
			if (!WeShopAroundDetailView.getShopInfo(view).address
					.equals("")) {
				WeShopAroundDetailView.getAddressText(view).setText(
						WeShopAroundDetailView.getShopInfo(
								view).address
						);
			}

			if (!WeShopAroundDetailView.getShopInfo(view).summary
					.equals("")) {
				WeShopAroundDetailView.getSummaryText(view).setText(
						WeShopAroundDetailView.getShopInfo(
								view).summary
						);
			}

			if (!WeShopAroundDetailView.getShopInfo(view).phone
					.equals("")) {
				WeShopAroundDetailView.getPhoneText(view).setText(
						WeShopAroundDetailView.getShopInfo(
								view).phone
						);
			} else {
				WeShopAroundDetailView.getPhoneText(view).setText(R.string.no_phone);
			}

			if (!WeShopAroundDetailView.getShopInfo(view).detailUrl
					.equals("")) {
				// The detail URL is loaded into the embedded WebView only when it is present.
				WeShopAroundDetailView.getWebView(view).loadUrl(WeShopAroundDetailView
						.getShopInfo(view).detailUrl
						);
			}

			if (!WeShopAroundDetailView.getShopInfo(view).remark
					.equals(""))
			{
				WeShopAroundDetailView.getRemarkText(view).setText(WeShopAroundDetailView
						.getShopInfo(view).remark);
			}

			// Only promotion type 1 shows the badge, with a one-character label and the discount
			// background colour. Every other value makes it invisible but keeps its layout space.
			switch (WeShopAroundDetailView.getShopInfo(view).promotionType)
			{
			case 1:
				WeShopAroundDetailView.getDiscountBadge(view).setText("折");
				WeShopAroundDetailView.getDiscountBadge(view)
						.setBackgroundColor(
								view.getResources().getColor(
										R.color.order_discount_str_bg));
				break;
			default:
				WeShopAroundDetailView.getDiscountBadge(view)
						.setVisibility(View.INVISIBLE);
			}
		}
	}

	private WeShopAroundDetailView view;
}
