/*
 * Moves the page's detail content in small offset steps computed on a worker thread and applied on
 * the UI thread in onProgressUpdate. onPreExecute sets the page's animating flag. onPostExecute
 * hides the content after a collapse, flips the collapsed flag and clears the animating flag. The
 * toggle listener starts no new run while that flag is set.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;
import android.view.View;

import cn.zhui.client3551567.view.WeShopDetailPageView;

/**
 * Moves the detail content in steps; params are the total height and the signed step size.
 */
public final class DetailExpandTask extends AsyncTask {
    
    private WeShopDetailPageView page;
    
    DetailExpandTask(WeShopDetailPageView page) {
        this.page = page;
    }
    
    @Override
    protected final Object doInBackground(Object[] params) {
        // The worker thread that moves the content runs at urgent priority.
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        // The cast holds because callers pass an Integer[] to execute, and that array becomes
        // params.
        return animateHeight((Integer[]) params);
    }
    
    private Void animateHeight(Integer... params) {
        // With any other number of params nothing moves, but onPostExecute still flips the
        // collapsed state.
        if (params.length == 2) {
            // The step count is the height divided by the step size, rounded up. Height 100 with
            // step 15 gives 6 remainder 10, so 7 steps.
            int totalCount =
                    params[0] / Math.abs(params[1]);
            if ((params[0] % Math.abs(params[1])) != 0) {
                totalCount += 1;
            }
            for (int i = 0; i < totalCount; i++) {
                // Each update carries the total, the signed step and the 1-based step number,
                // which onProgressUpdate needs to shorten the last step.
                publishProgress(new Integer[]{params[0], params[1], (i + 1)});
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // when expanding, bounce by a tenth of the height
            if (params[1] > 0) {
                // Integer division truncates, so height 95 gives 9.
                int additinalHeight =
                        params[0] * 10 / 100;
                // The bounce moves a quarter of the step. With step 15, the quarter is 3, and 10
                // divided by 3 leaves remainder 1, so there are 4 bounce steps each way.
                int addCount =
                        additinalHeight / Math.abs(params[1] / 4);
                if ((additinalHeight % Math.abs(params[1] / 4)) != 0) {
                    addCount += 1;
                }
                for (int i = 0; i < addCount; i++) {
                    // The first pass moves back against the expansion at 20 ms per step.
                    publishProgress(new Integer[]{additinalHeight, -params[1] / 4, (i + 1)});
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                for (int i = 0; i < addCount; i++) {
                    // The second pass returns by the same steps at twice the speed, so the two
                    // passes cancel and the content ends at its full height.
                    publishProgress(new Integer[]{additinalHeight, params[1] / 4, (i + 1)});
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }
    
    @Override
    protected final void onProgressUpdate(Object[] values) {
        Integer[] params = (Integer[]) values;
        // the last step only moves by what is left of the height
        int lastMarginTop =
                params[0] - Math.abs(params[1]) * params[2];
        // lastMarginTop is what remains after this step. While it is positive the full step is
        // used, otherwise the step shrinks by the overshoot. With total 100 and step 15, step 7
        // gives 100 - 105 = -5, so the move is 15 - 5 = 10 (or -10 when collapsing), and the steps
        // add up to exactly 100.
        int viewMarginTop =
                params[1] < 0 ? lastMarginTop > 0 ? params[1] : -(Math.abs(params[1]) - Math.abs(lastMarginTop))
                        : lastMarginTop > 0 ? params[1] : Math.abs(params[1])
                                - Math.abs(lastMarginTop);
        // The value passed is this step's change, not a position. The changes of one run sum to
        // the total height.
        WeShopDetailPageView.setContentOffset(this.page, viewMarginTop);
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        Void result2 = (Void) result;
        // The flag still holds its old value here. False means this run collapsed the content, so
        // the content is hidden before the flag is flipped.
        if (!WeShopDetailPageView.isDetailCollapsed(this.page)) {
            WeShopDetailPageView.getContentView(this.page).setVisibility(View.INVISIBLE);
        }
        WeShopDetailPageView.setDetailCollapsed(this.page,
                Boolean.valueOf(!WeShopDetailPageView.isDetailCollapsed(this.page).booleanValue()));
        // The flag is cleared last, so the toggle listener accepts the next click only once the
        // collapsed flag matches what is on screen.
        WeShopDetailPageView.setAnimating(this.page, false);
        super.onPostExecute(result2);
    }
    
    @Override
    protected final void onPreExecute() {
        WeShopDetailPageView.setAnimating(this.page, true);
        super.onPreExecute();
    }
    
}
