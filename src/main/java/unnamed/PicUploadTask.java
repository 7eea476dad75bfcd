/*
 * The upload runs in doInBackground. onPostExecute, on the UI thread, then either marks the
 * picture and rebinds the grid, or shows a short toast.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopEvaluationView;

/**
 * Uploads one picture of the evaluation's grid; once the server has it, the picture is uploaded
 * (status 100) with the server's id as its first result, and shows so.
 */
final class PicUploadTask extends AsyncTask<Void, Void, PicResult> {
    private final WeShopEvaluationView evaluationView;
    private final PublishPic pic;

    PicUploadTask(WeShopEvaluationView evaluationView, int index) {
        this.evaluationView = evaluationView;
        // The picture object is taken at construction, so the result lands on that picture even if
        // the grid's indices shift later.
        pic = WeShopEvaluationView.getPicAdapter(evaluationView).getPic(index);
    }

    protected PicResult doInBackground(Void... params) {
        try {
            return ApiClient.uploadPicture(WeShopEvaluationView.getActivity(evaluationView), pic.id);
        } catch (Exception e) {
            // Any failure is logged and becomes a null result for onPostExecute.
            ApiClient.log("upload " + pic.id + ": " + e);
            return null;
        }
    }

    protected void onPostExecute(PicResult result) {
        if (result != null && result.status.success) {
            pic.results.add(0, result);
            pic.status = 100;
            WeShopEvaluationView.getPicAdapter(evaluationView).notifyDataSetChanged();
        } else {
            Toast.makeText(WeShopEvaluationView.getActivity(evaluationView), result == null ? WeShopEvaluationView.getActivity(evaluationView)
                    .getString(R.string.data_error) : result.status.message, Toast.LENGTH_SHORT).show();
        }
    }
}
