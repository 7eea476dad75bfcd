/*
 * Splits a scroll into steps. doInBackground publishes one progress update per step, and each
 * onProgressUpdate scrolls BaseActivity by one step on the UI thread. onPreExecute sets the
 * activity's auto-scrolling flag and onPostExecute clears it, around the whole run.
 */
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
        final int stepSize = Math.abs(params[1]);

        // Rounds up: a distance of 250 with a step of 100 gives 3 steps. A step of 0 throws
        // ArithmeticException.
        int count = params[0] / stepSize;
        if (params[0] % stepSize != 0) ++count;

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
        final int scrolled = Math.abs(params[1]) * params[2];
        final int remaining = params[0] - scrolled;
        // The last step is shortened so the scroll lands exactly. With 250 and 100, update 3 has
        // scrolled 300 and remaining is -50, so the step is 100 - 50 = 50. With a step of -100 the
        // same update gives -50.
        final int step = params[1] < 0 ? (remaining > 0 ? params[1] : -(Math.abs(params[1]) - Math.abs(remaining))) : (remaining > 0 ? params[1] : Math.abs(params[1]) - Math.abs(remaining));
        BaseActivity.scrollStep(activity, step);
    }

    protected final void onPreExecute() {
        BaseActivity.setAutoScrolling(activity, true);
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        super.onPreExecute();
    }
}
