/*
 * Tests for server-built forms, the microblog post page with comment and repost lists, and the
 * shake screen. setUp starts the server with a stored login token and opens the home activity.
 * Pages are reached from home-menu entries or by building a BaseActivity from an ActionItem
 * intent. Tests that stop the server bring it back in a finally block with `Wait.server()`,
 * because tearDown only settles pending work. Refusals and load errors are checked through the
 * dialogs found by MainTest.
 */
package cn.zhui.client3551567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import cn.zhui.client3551567.view.ActionView;
import cn.zhui.client3551567.view.CShakeView;
import cn.zhui.client3551567.view.WeiboDetailPageView;
import replacement.Server;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.CheckBoxLayout;
import unnamed.InputLayout;
import unnamed.ItemLayout;

/** Server forms, microblog posts and shake. */
@RunWith(RobolectricTestRunner.class)
public class FormsPostsShakeTest {
    private main home;

    @After
    public void tearDown() throws Exception {
        Wait.settle();
    }

    @Before
    public void setUp() throws Exception {
        Wait.server();
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "token").commit();
        home = MainTest.start();
        Wait.settle();
    }

    /**
     * Waits for the recorded start and consumes that intent, so each call builds the next screen
     * in order.
     */
    private static BaseActivity next(Activity from) throws InterruptedException {
        Wait.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private BaseActivity entry(String title) throws InterruptedException {
        MainTest.openEntry(home, title);
        return next(home);
    }

    private static ViewGroup rows(BaseActivity activity, int count) throws InterruptedException {
        // The form's rows are the first child of the ActionView; they arrive asynchronously, so
        // the count is awaited.
        ViewGroup rows = (ViewGroup) ((ActionView) activity.contentLayout.getChildAt(0)).getChildAt(0);
        Wait.until(() -> rows.getChildCount() == count);
        return rows;
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    /** The refusal's first row, Retry, asks again. */
    private static void retry(String title) throws InterruptedException {
        AlertDialog refused = MainTest.awaitDialog(title);
        // The seed data is unchanged, so Retry is refused again; a different showing dialog proves
        // a new request was made.
        shadowOf(refused).clickOnItem(0);
        Wait.until(() -> MainTest.dialog() != refused && MainTest.dialog().isShowing());
    }

    private static ActionItem item(int type, int id) {
        ActionItem item = new ActionItem();
        item.actionType = type;
        item.actionId = id;
        // The shake test expects the card's action to carry "&PageID=1", the same form built here
        // with id 1.
        item.actionParam = "&PageID=" + id;
        return item;
    }

    /** With the server down, retry loads the screen once it is back; the other button finishes. */
    private static void failThenRetry(int type, int id, String title) throws Exception {
        Server.stop();
        try {
            // The page is built with the server down, so its first load fails with "Connection
            // refused".
            BaseActivity activity = Robolectric.buildActivity(BaseActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", item(type, id))).setup().get();
            Wait.until(() -> MainTest.dialogWith("Connection refused") != null);
            AlertDialog error = MainTest.dialogWith("Connection refused");
            // The server is brought back before Retry, so the reload succeeds and shows the
            // expected title.
            Wait.server();
            MainTest.click(error, AlertDialog.BUTTON_POSITIVE);
            Wait.until(() -> title.equals(title(activity)));
            MainTest.click(error, AlertDialog.BUTTON_NEGATIVE);
            assertTrue(activity.isFinishing());
        } finally {
            // Restarts the server even if an assertion above fails, so later tests have one.
            Wait.server();
        }
    }

    /** The form shows its rows; the input stops at 140 characters; submitting shows what the server kept. */
    @Test
    public void formFillsAndSubmits() throws Exception {
        BaseActivity form = entry("意见反馈");
        ViewGroup rows = rows(form, 5);
        InputLayout input = (InputLayout) rows.getChildAt(2);
        // 141 characters show as 140/140 in red, so the extra character is never counted.
        input.inputText.setText("好".repeat(141));
        assertEquals("140/140字", input.countView.getText().toString());
        assertEquals(Color.RED, input.countView.getCurrentTextColor());
        input.inputText.setText("很好用");
        // Back under the limit, the counter returns to its normal colour.
        assertEquals(form.getResources().getColor(R.color.list_soft_font), input.countView.getCurrentTextColor());

        rows.getChildAt(0).performClick();
        Intent image = shadowOf(form).getNextStartedActivity();
        assertEquals(ImageViewDialogActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("/image/feedback_640x200.png", image.getStringExtra("SourceID"));

        ((CheckBoxLayout) rows.getChildAt(3)).checkBox.setChecked(true);
        rows.getChildAt(4).performClick();
        BaseActivity done = next(form);
        // The server's result page has three rows; the first two echo the input and the checkbox.
        ViewGroup kept = rows(done, 3);
        assertEquals("提交成功", title(done));
        assertEquals("很好用", ((TextView) ((ItemLayout) kept.getChildAt(0)).bottomLayout.getChildAt(0)).getText());
        assertEquals("是", ((TextView) ((ItemLayout) kept.getChildAt(1)).bottomLayout.getChildAt(0)).getText());
    }

    /** A refused submit offers retry and close, a refused post retry; load errors offer retry and close. */
    @Test
    public void refusedAndFailedLoadsShowTheirDialogs() throws Exception {
        BaseActivity form = entry("意见反馈");
        // Submitting the form untouched is refused with "请填写您的意见".
        rows(form, 5).getChildAt(4).performClick();
        BaseActivity refused = next(form);
        retry("请填写您的意见");
        // Item 1 of the refusal closes it, finishing the refused page.
        shadowOf(MainTest.dialog()).clickOnItem(1);
        assertTrue(refused.isFinishing());

        failThenRetry(1000, 1, "意见反馈");

        // Post id 99 does not exist, so its refusal names the missing ActionID.
        ActionHandler.handle(home, item(1001, 99), null);
        next(home);
        retry("没有找到：ActionID=99");
        failThenRetry(1001, 11, "小追的微博");
    }

    /** The post shows with a page of comments, "more" loads the next, the reposts tab its own; refresh reloads. */
    @Test
    public void postShowsPagedCommentsAndReposts() throws Exception {
        BaseActivity post = entry("微博");
        WeiboDetailPageView view = (WeiboDetailPageView) post.contentLayout.getChildAt(0);
        ViewGroup page = (ViewGroup) view.getChildAt(0);
        ListView list = WeiboDetailPageView.getListView(view);
        // A count of 11 includes the row clicked next at position 10, which loads another page and
        // raises the count to 12.
        Wait.until(() -> list.getAdapter().getCount() == 11);
        assertTrue(shadowOf((WebView) page.getChildAt(0)).getLastLoadDataWithBaseURL().data.contains("新店开张"));
        assertEquals("小追的微博", title(post));
        list.performItemClick(null, 10, 10);
        Wait.until(() -> list.getAdapter().getCount() == 12);

        ((ViewGroup) page.getChildAt(1)).getChildAt(1).performClick();
        Wait.until(() -> list.getAdapter() == WeiboDetailPageView.getRepostAdapter(view) && list.getAdapter().getCount() == 2);
        post.onOptionsItemSelected(new RoboMenuItem());
        // Refresh reloads while reposts stay shown; the comment adapter holds 1 row afterwards.
        Wait.until(() -> WeiboDetailPageView.getCommentAdapter(view).getCount() == 1 && list.getAdapter().getCount() == 2);
    }

    /** Only a strong shake asks for an item, whose card runs its action; closing an error listens again. */
    @Test
    public void shakeShowsAnItemCard() throws Exception {
        SensorManager sensors = (SensorManager) home.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is registered before the screen opens, so the view can find it when it
        // starts listening.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        BaseActivity activity = entry("摇一摇");
        CShakeView view = (CShakeView) activity.contentLayout.getChildAt(0);
        ViewGroup card = (ViewGroup) view.getChildAt(1);
        // (0, 3, 9.8) is close to gravity alone; the card must stay hidden.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 3, 9.8f }).build());
        Wait.until(() -> true);
        assertEquals(View.GONE, card.getVisibility());

        // (15, 12, 9.8) adds large x and y values and counts as a shake; the same builder is
        // reused for the failing shake below.
        SensorEventBuilder shake = SensorEventBuilder.newBuilder(accelerometer, new float[] { 15, 12, 9.8f });
        shadowOf(sensors).sendSensorEventToListeners(shake.build());
        Wait.until(() -> card.getVisibility() == View.VISIBLE);
        // The server returns one of two items, so either name is accepted.
        assertTrue(((TextView) card.getChildAt(1)).getText().toString().matches("限量保温杯|帆布包"));
        card.performClick();
        assertEquals("&PageID=1", ((ActionItem) next(activity).getIntent().getSerializableExtra("ActionItem")).actionParam);

        Server.stop();
        try {
            shadowOf(sensors).sendSensorEventToListeners(shake.build());
            Wait.until(() -> MainTest.dialogWith("没有摇到") != null);
            // While the error dialog shows, the detector is unregistered, so further motion asks
            // nothing.
            assertFalse(shadowOf(sensors).hasListener(CShakeView.getShakeDetector(view)));
            MainTest.click(MainTest.dialogWith("没有摇到"), AlertDialog.BUTTON_NEGATIVE);
            // Closing the error registers the detector again.
            assertTrue(shadowOf(sensors).hasListener(CShakeView.getShakeDetector(view)));
        } finally {
            Wait.server();
        }
    }
}
