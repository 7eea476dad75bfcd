/*
 * Handles the picture picker's answer for request code 60234 with result code 50000. It stores the
 * returned list on the evaluation view. With more than one item, it shows the grid with a new
 * adapter, moves the content layout below it and starts a PicUploadTask for each unfinished
 * picture by adapter index. Otherwise it shows the add-picture view again. The selected list,
 * adapter and layout are state held by the view and reached through its static accessors.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class EvaluationActivityResultListener implements ActivityResultListener {
    
    private WeShopEvaluationView evaluationView;
    
    public EvaluationActivityResultListener(WeShopEvaluationView evaluationView) {
        this.evaluationView = evaluationView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode,
            Intent intent) {
        if ((requestCode == 60234)
                && (resultCode == 50000)) {
            // A missing extra keeps the earlier selection, so the size check below then sees the
            // old list.
            ArrayList<PublishPic> tempPicList =
                    intent.getParcelableArrayListExtra("SelectedPics");
            if (tempPicList != null) {
                WeShopEvaluationView.setSelectedPics(this.evaluationView, tempPicList);
            }
            // A list of one item or none shows the add-picture view instead of the grid.
            if (WeShopEvaluationView.getSelectedPics(this.evaluationView).size() > 1) {
                WeShopEvaluationView.getAddPicView(this.evaluationView).setVisibility(View.GONE);
                WeShopEvaluationView.getPicGrid(this.evaluationView).setVisibility(
                        View.VISIBLE);
                // A new adapter is built on every result, so the grid always reflects the latest
                // list.
                WeShopEvaluationView.setPicAdapter(this.evaluationView, new PicPublishAdapter(this.evaluationView,
                        WeShopEvaluationView.getSelectedPics(this.evaluationView)));
                WeShopEvaluationView.getPicGrid(this.evaluationView).setAdapter(
                        WeShopEvaluationView.getPicAdapter(this.evaluationView));
                // The content layout is placed below the mPicPublisView view so that it moves down
                // when the grid appears.
                RelativeLayout.LayoutParams layoutParams =
                        (android.widget.RelativeLayout.LayoutParams) WeShopEvaluationView.getContentLayout(this.evaluationView).getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW,
                        R.id.mPicPublisView);
                WeShopEvaluationView.getContentLayout(this.evaluationView).setLayoutParams(layoutParams);
                // upload every picture that has not finished yet
                for (int i = 0; i < WeShopEvaluationView.getPicAdapter(this.evaluationView).getCount() - 1; i++) {
                    // The loop stops before the adapter's last position. Pictures with status 100
                    // are skipped; the uploads run side by side in AsyncTask's shared pool.
                    if (WeShopEvaluationView.getPicAdapter(this.evaluationView).getPic(i).status != 100) {
                        // Each task gets the adapter index of its picture, not the picture itself.
                        PicUploadTask publishTask = new PicUploadTask(this.evaluationView, i);
                        // executeOnExecutor only exists from Honeycomb on, and older devices fall
                        // back to execute.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            publishTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        } else {
                            publishTask.execute(new Void[0]);
                        }
                    }
                }
            } else {
                // The add-picture view comes back and the grid is hidden, for example when the
                // picker returns an emptied list.
                WeShopEvaluationView.getAddPicView(this.evaluationView).setVisibility(View.VISIBLE);
                WeShopEvaluationView.getPicGrid(this.evaluationView).setVisibility(View.GONE);
            }
        }
    }
    
}
