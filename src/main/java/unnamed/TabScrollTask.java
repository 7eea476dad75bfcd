package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3551567.BaseActivity;

public final class TabScrollTask extends AsyncTask {
    private BaseActivity activity;

    public TabScrollTask(BaseActivity aActivity) {
        activity = aActivity;
    }

    protected final Object doInBackground(Object[] param) {
        final Integer[] params = (Integer[]) param;
        final int realSize = (int) Math.abs(params[1]);

        int count = params[0] / realSize;
        if (params[0] % realSize != 0) ++count;

        for (int i = 0; i < count; ++i) {
            publishProgress(new Integer[] { params[0], params[1], i + 1 });
        }

        return null;
    }

    protected final void onPostExecute(Object param) {
        BaseActivity.setAutoScrolling(activity, false);
        super.onPostExecute(param);
    }

    protected final void onProgressUpdate(Object[] param) {
        final Integer[] params = (Integer[]) param;
        final int loadedSize = (int) Math.abs(params[1]) * params[2];
        final int notYet = params[0] - loadedSize;
        final int toLoad = params[1] < 0 ? (notYet > 0 ? params[1] : -((int)Math.abs(params[1]) - (int)Math.abs(notYet))) : (notYet > 0 ? params[1] : (int)Math.abs(params[1]) - (int)Math.abs(notYet));
        BaseActivity.scrollStep(activity, toLoad);
    }

    protected final void onPreExecute() {
        BaseActivity.setAutoScrolling(activity, true);
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        super.onPreExecute();
    }
}
