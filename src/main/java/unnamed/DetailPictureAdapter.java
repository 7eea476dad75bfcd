/*
 * Supplies one image row per URL string in the list to the detail page's gallery. Every size comes
 * from the activity's screenWidth, reached through WeShopDetailPageView.getActivity on each use.
 * The same width and derived height go to the layout params, to ApiClient.buildImageUrl and to the
 * image loader, so the requested, displayed and laid-out sizes match.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopDetailPageView;

import java.util.List;

public final class DetailPictureAdapter extends BaseAdapter {
	private WeShopDetailPageView detailView;
	/**
	 * The list is held by reference, not copied, so the caller's later changes show on the next
	 * getCount. Every element must be a String, or getView's cast fails.
	 */
	private List imageUrls;
	private LayoutInflater inflater;

	public DetailPictureAdapter(WeShopDetailPageView detailView, List imageUrls) {
		super();
		this.detailView = detailView;
		this.imageUrls = imageUrls;
		inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(detailView));
	}

	public final int getCount() {
		return imageUrls.size();
	}

	public final Object getItem(int index) {
		return imageUrls.get(index);
	}

	public final long getItemId(int position) {
		// The position doubles as the id, so an id follows its slot, not its URL, when the list
		// changes.
		return position;
	}

	/**
	 * Sizes are set only when a row is first inflated, so recycled rows keep the width they were
	 * built with.
	 */
	public final View getView(int index, View view, ViewGroup parent) {
		View renderView = view;
		ImageView imageView;
		if (renderView == null) {
			renderView = inflater.inflate(R.layout.weshop_image_item, null);
			imageView = renderView.findViewById(R.id.imageView);
			imageView.getLayoutParams().width = WeShopDetailPageView.getActivity(detailView).screenWidth;
			// Height is imageWidth * 739 / 1000 in integer math, e.g. 720 gives 532. Keep this and
			// the request and display sizes below in step.
			imageView.getLayoutParams().height = WeShopDetailPageView.getActivity(detailView).screenWidth * 739 / 1000;
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The tag holds the ImageView itself, not a holder object.
			renderView.setTag(imageView);
		} else {
			// A recycled row must come from this adapter, since its tag is cast straight to
			// ImageView.
			imageView = (ImageView) renderView.getTag();
		}
		// Each call starts a new load into the ImageView, which may be a recycled one. The
		// activity's placeholder is passed, and the trailing null and 0 are passed as they stand.
		String imageUrl = (String) imageUrls.get(index);
		WeShopDetailPageView.getActivity(detailView).imageLoader.load(WeShopDetailPageView.getActivity(detailView),
				ApiClient.buildImageUrl(WeShopDetailPageView.getActivity(detailView), imageUrl, WeShopDetailPageView.getActivity(detailView).screenWidth,
						WeShopDetailPageView.getActivity(detailView).screenWidth * 739 / 1000), imageView,
				WeShopDetailPageView.getActivity(detailView).placeholder, WeShopDetailPageView.getActivity(detailView).screenWidth,
				WeShopDetailPageView.getActivity(detailView).screenWidth * 739 / 1000, null, 0);
		return renderView;
	}
}
