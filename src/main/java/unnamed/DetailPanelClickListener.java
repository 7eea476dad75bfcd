/*
 * Handles taps on the product info panel. While the detail is collapsed, the tap expands it with
 * an animation. Otherwise it opens a purchase action for a logged-in user, and does nothing for
 * anyone else.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3551567.view.WeShopDetailPageView;

// 商品信息面板点击
public final class DetailPanelClickListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;

	public DetailPanelClickListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	public final void onClick(View view) {
		if (WeShopDetailPageView.isDetailCollapsed(detailView)) {
			// 展开信息面板
			WeShopDetailPageView.getContentView(detailView).setVisibility(View.VISIBLE);
			// setRotation exists only from Honeycomb on, so older devices leave the arrow
			// unrotated.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				WeShopDetailPageView.getArrowView(detailView).setRotation(180);
			// The content height, made non-negative with Math.abs, goes to DetailExpandTask along
			// with the value 15.
			new DetailExpandTask(detailView).execute(new Integer[] { Integer.valueOf(Math.abs(WeShopDetailPageView.getContentView(detailView).getHeight())), Integer.valueOf(15) });
		} else {
			if (DisplayUtil.isLoggedIn(WeShopDetailPageView.getActivity(detailView))) {
				// For example, productUrl "p?id=5", SKU 7 and count 2 give
				// "p?id=5&SkuID=7&BuyCount=2". Values are appended with "&" and no encoding, so
				// productUrl is expected to already hold a query.
				String encodeUrl = WeShopDetailPageView.getDetail(detailView).productUrl + "&SkuID=" + WeShopDetailPageView.getSkuId(detailView) + "&BuyCount="
						+ WeShopDetailPageView.getQuantityPicker(detailView).getCount();
				ActionItem actionItem = new ActionItem();
				actionItem.actionType = 230;
				actionItem.actionParam = encodeUrl;
				ActionHandler.handle(WeShopDetailPageView.getActivity(detailView), actionItem, null);
			}
		}
	}
}
