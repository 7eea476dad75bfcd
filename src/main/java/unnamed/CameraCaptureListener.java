/*
 * Handles a tap on the camera entry of the album screen. While the selected list has fewer than
 * ten entries, it prepares a fixed output file on external storage and launches the system camera
 * to write into that file. Otherwise it shakes the limit hint. The path is stored on the album
 * view before the file is created and the intent is sent.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

final class CameraCaptureListener implements OnClickListener {
	CameraCaptureListener(AlbumPhotoAdapter adp) {
		this.host = adp;
	}

	@Override
	public final void onClick(View v) {
		// The selected list holds one more entry than PhotoAdapter shows, since getCount is size
		// minus one. A size of 10 therefore means nine photos and blocks further captures.
		if (WeShopAlbumView.getSelectedPics(host.albumView).size() < 10) {
			String state = Environment.getExternalStorageState();
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				// Every capture targets the same camera.jpg under the app's folder on external
				// storage, so a new shot replaces the previous file.
				WeShopAlbumView.setCapturePath(
						host.albumView,

						Environment.getExternalStorageDirectory()
								.getAbsolutePath()
								+ File.separatorChar
								+ "Android/data/"
								+ WeShopAlbumView.getHostActivity(host.albumView)
										.getPackageName() + "/files/camera.jpg");

				File localFile = new File(
						WeShopAlbumView.getCapturePath(host.albumView));

				// A failure to create the file is only logged, and the camera intent is still sent
				// with this path.
				try {
					if (!localFile.exists()) {
						localFile.getParentFile().mkdirs();
						localFile.createNewFile();
					}
				} catch (IOException e) {
					ApiClient.logError("AppDebug", "Could not create file.", e);
				}
				ApiClient.log(
						"AppDebug",
						WeShopAlbumView.getCapturePath(host.albumView));

				Uri imageUri = Uri.fromFile(localFile);
				Intent captureIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				// The picture comes back through the host activity's onActivityResult with request
				// code 50001.
				WeShopAlbumView.getHostActivity(host.albumView).startActivityForResult(
						captureIntent, 50001);
			} else {
				// The message appends the raw storage state string, for example removed or
				// unmounted.
				new AlertDialog.Builder(
						WeShopAlbumView
								.getHostActivity(host.albumView))
						.setMessage(
								WeShopAlbumView.getHostActivity(host.albumView)
										.getString(R.string.sdcard_unavailable)
										+ state).setCancelable(true).create()
						.show();
			}
		} else {
			WeShopAlbumView
					.getLimitHintView(host.albumView).startAnimation(
							WeShopAlbumView.getShakeAnimation(host.albumView));
		}
	}

	private AlbumPhotoAdapter host;
}
