/*
 * Loads the splash icon into an ImageView off the UI thread. It reads a private cache file when
 * one exists, and otherwise downloads the icon, scales it to 60 percent of the display width and
 * saves it as PNG. Back on the UI thread it shows the bitmap, makes the icon clickable when the
 * activity's iconConfig.linkType is 0, and records that the icon loaded. In every outcome it
 * counts down the activity's shared icon latch once, releasing whatever waits on the splash.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3551567.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class HtmlModeSplashIconLoadTask extends AsyncTask {
	final HtmlModeActivity activity;
	/**
	 * The action list handed to the click listener, which uses only its first item.
	 */
	ArrayList items;
	private Context context;
	private ImageView imageView;

	public HtmlModeSplashIconLoadTask(HtmlModeActivity act, Context ctx,
			ImageView imageview, ArrayList ite) {
		this.activity = act;
		this.context = ctx;
		this.imageView = imageview;
		this.items = ite;
	}

	/**
	 * Only urls[0] is used. Returns null on failure, or the scaled bitmap if the failure happens
	 * while writing the cache file.
	 */
	private Bitmap loadBitmap(String... urls) {
		Bitmap result = null;

		try {
			String url = urls[0];
			// The cache name depends only on the URL. A new icon URL downloads again, while the
			// same URL keeps reusing the old file.
			String localfName = "ZHUI_ICONCACHE_" + DisplayUtil.hash(url) + ".png";
			Boolean localBoolean = Boolean.valueOf(this.activity.getFileStreamPath(localfName).exists());
			// A cached file named by DisplayUtil.hash(url) is decoded directly, without any
			// network request.
			if ((localBoolean).booleanValue())
				return BitmapFactory.decodeFile(this.activity.getFileStreamPath(localfName).getAbsolutePath());
			else {
				Bitmap source = HttpClient.getBitmap(this.context, url);
				// A null source throws here and is caught, so the result stays null.
				int i = source.getHeight();
				int j = source.getWidth();
				// Width is 60% of the display and height keeps the aspect: display 1080 gives k =
				// 648, and a 200x100 source gives m = 324.
				int k = 60 * this.activity.getWindowManager().getDefaultDisplay().getWidth() / 100;
				// Integer math truncates the height, and a zero-width source throws
				// ArithmeticException, which is also caught.
				int m = k * i / j;
				Bitmap localBitmap = Bitmap.createScaledBitmap(source, k, m, true);
				// The source is recycled once scaled, since only the scaled copy is kept and
				// returned.
				source.recycle();
				result = localBitmap;
				// PNG ignores the quality value of 90.
				FileOutputStream localFileOutputStream = this.activity.openFileOutput(localfName, Context.MODE_PRIVATE);
				result.compress(Bitmap.CompressFormat.PNG, 90, localFileOutputStream);
				localFileOutputStream.close();
			}
		} catch (Exception localException) {
			localException.printStackTrace();			
		}

		return result;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadBitmap((String[]) params);		
	}

	@Override
	protected final void onPostExecute(Object result) {
		Bitmap localBitmap = (Bitmap) result;
		// A null bitmap leaves the ImageView unchanged, with no listener and the loaded flag
		// unset.
		if (localBitmap != null) {
			this.imageView.setImageBitmap(localBitmap);
			if (this.activity.iconConfig.linkType == 0)
				this.imageView.setOnClickListener(new HtmlModeSplashIconClickListener(this));
			HtmlModeActivity.setIconLoaded(this.activity, true);
		} 
		
		// The latch is counted down even when loading failed, so anything waiting on it is
		// released either way.
		HtmlModeActivity.getIconLatch().countDown();
	}

}
