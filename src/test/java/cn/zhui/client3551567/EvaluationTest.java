/*
 * Tests for posting an item review with pictures chosen in the photo picker, and for evaluating an
 * order from its detail page. setUp starts the server and home activity and logs in; tearDown
 * clears the static token and stops the server, leaving the next setUp to start it again.
 * `photos()` fills the MediaStore shadow with readable images before the picker opens. Screens are
 * chained by building each BaseActivity from the intent its parent started, and results are passed
 * back by calling `onActivityResult` by hand with the codes the screens use (50000, 50001, 60234,
 * 60235, 222).
 */
package cn.zhui.client3551567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import cn.zhui.client3551567.view.WeShopAlbumView;
import cn.zhui.client3551567.view.WeShopEvaluationView;
import replacement.Server;
import unnamed.ActionItem;
import unnamed.OrderItem;
import unnamed.PublishPic;

/** The evaluation of an order, the review of an item with pictures, and the photo picker. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {
    private main home;

    @Before
    public void setUp() throws Exception {
        Wait.server();
        home = MainTest.start();
        Wait.settle();
        // The review and order screens are used as a logged-in user.
        ShopUserPagesTest.login(home);
    }

    @After
    public void tearDown() throws Exception {
        // `MyApplication.token` is static, so it is cleared here rather than carried into the next
        // test.
        MyApplication.token = "";
        Wait.settle();
        // There is no restart here; the next setUp's `Wait.server()` starts the server.
        Server.stop();
    }

    /** MediaStore photos 1 and 2 in the album Pictures, 3 to 12 in DCIM, readable; the camera's next one (13) too. */
    private static void photos(byte[] png) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Only rows 1 to 12 are inserted. Id 13 gets a stream without a row because the camera's
        // import creates it. The streams are registered by id, which relies on the inserted rows
        // getting ids 1 to 12 in insert order.
        for (int i = 1; i <= 13; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.RELATIVE_PATH, i <= 2 ? "Pictures/" : "DCIM/");
            // Different bucket ids keep the two albums apart: "2" for Pictures and "1" for DCIM.
            values.put(MediaStore.Images.Media.BUCKET_ID, i <= 2 ? "2" : "1");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            if (i < 13) {
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            shadowOf(resolver).registerInputStreamSupplier(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i),
                    () -> new ByteArrayInputStream(png));
        }
        // An output stream for id 13 gives the camera import somewhere to write.
        shadowOf(resolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 13), new ByteArrayOutputStream());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The "n/9" of the picker's album. */
    private static String count(BaseActivity picker) {
        return WeShopAlbumView.getCountText((WeShopAlbumView) picker.contentLayout.getChildAt(0)).getText().toString();
    }

    /** Taps the photo of the album grid at that place. */
    private static void tap(BaseActivity picker, int position) {
        GridView grid = (GridView) picker.findViewById(R.id.album_grid);
        // A cell is built fresh with no convert view and its photo is clicked. Position 0 is the
        // camera cell, so photos start at 1.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.album_photo).performClick();
    }

    private static void send(BaseActivity page, int rating, String text) {
        ((RatingBar) page.findViewById(R.id.evaluation_rating)).setRating(rating);
        ((TextView) page.findViewById(R.id.evaluation_input)).setText(text);
        // Rating and text are set before submit, because the submit click reads them.
        page.findViewById(R.id.evaluation_submit).performClick();
    }

    /**
     * An item's comments open a review; the picker gives its pictures: one album, at most 9, the
     * strip, the album list, the camera, whose failed import closes its progress and which sends
     * no system-only broadcast; a recycled cell drops its check mark; cancel gives none. Picked, they upload; the review goes out
     * with them, returns 222 and the list shows it on top.
     */
    @Test
    public void reviewWithPicturesFromThePicker() throws Exception {
        // Real PNG bytes from the resources give the picker decodable images.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/album_check.png"));
        photos(png);
        MainTest.openEntry(home, "商品评论");
        BaseActivity comments = BaseActivityTest.next(home);
        comments.findViewById(R.id.comment_review).performClick();
        BaseActivity review = BaseActivityTest.next(comments);
        review.findViewById(R.id.evaluation_add_pic).performClick();
        BaseActivity picker = BaseActivityTest.next(review);
        // Ten taps against a limit of nine: the tenth is refused, which starts the limit hint's
        // animation.
        for (int i = 1; i <= 10; i++) {
            tap(picker, i);
        }
        assertEquals("DCIM 9/9", picker.getTitle() + " " + count(picker));
        assertNotNull(WeShopAlbumView.getLimitHintView((WeShopAlbumView) picker.contentLayout.getChildAt(0)).getAnimation());
        // Tapping a picked photo again unpicks it, leaving 8.
        tap(picker, 1);
        GridView grid = (GridView) picker.findViewById(R.id.album_grid);
        View cell = grid.getAdapter().getView(2, null, grid);
        // The cell from position 2, a picked photo, is reused for position 0; the check mark must
        // not carry over.
        grid.getAdapter().getView(0, cell, grid);
        assertEquals(View.GONE, cell.findViewById(R.id.album_check).getVisibility());
        GridView strip = (GridView) picker.findViewById(R.id.album_strip);
        // The condition is already true; the call only lets pending work run before the strip is
        // measured.
        Wait.until(() -> true);
        assertEquals(8, strip.getChildCount());
        assertEquals(unnamed.DisplayUtil.dipToPx(picker, 36), strip.getChildAt(7).getHeight());
        strip.getChildAt(0).performClick();
        // Clicking a strip thumbnail removes that pick: 8 becomes 7.
        assertEquals("7/9", count(picker));

        picker.findViewById(R.id.album_albums).performClick();
        ListView albums = (ListView) ((ViewGroup) picker.contentLayout.getChildAt(0)).getChildAt(0);
        assertEquals("相册 Pictures(2)", picker.getTitle() + " " + text(albums.getAdapter().getView(1, null, albums), R.id.album_title));
        // Item 1 of the album list is Pictures with its 2 photos; clicking it shows that album,
        // and its photo is then picked, making 8.
        albums.getAdapter().getView(1, null, albums).performClick();
        tap(picker, 1);
        // The external storage state is set to mounted before the camera cell is tapped.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(picker, 0);
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The first result finds no file, so the import fails and must still close its progress
        // dialog.
        photo.delete();
        // 50001 is the request code of the camera result.
        picker.onActivityResult(50001, Activity.RESULT_OK, null);
        Wait.until(() -> !WeShopAlbumView.getProgressDialog((WeShopAlbumView) picker.contentLayout.getChildAt(0)).isShowing());
        // With a real file written, the second result imports the photo, making 9.
        Files.write(photo.toPath(), png);
        picker.onActivityResult(50001, Activity.RESULT_OK, null);
        Wait.until(() -> "9/9".equals(count(picker)));
        assertTrue(shadowOf(picker).getBroadcastIntents().stream().noneMatch(sent -> Intent.ACTION_MEDIA_MOUNTED.equals(sent.getAction())));
        // A second picker built from the same intent checks that cancel returns 50000 without any
        // SelectedPics.
        BaseActivity cancelled = Robolectric.buildActivity(BaseActivity.class, picker.getIntent()).setup().get();
        cancelled.findViewById(R.id.album_cancel).performClick();
        assertEquals("50000 false", shadowOf(cancelled).getResultCode() + " " + shadowOf(cancelled).getResultIntent().hasExtra("SelectedPics"));
        picker.findViewById(R.id.album_confirm).performClick();
        assertEquals(50000, shadowOf(picker).getResultCode());

        WeShopEvaluationView view = (WeShopEvaluationView) review.contentLayout.getChildAt(0);
        // The picker's result (request 60234, code 50000) is passed to the review by hand. The
        // camera photo, id 13, is listed first.
        review.onActivityResult(60234, 50000, shadowOf(picker).getResultIntent());
        assertEquals("13", ((PublishPic) WeShopEvaluationView.getSelectedPics(view).get(0)).id);
        // Sending waits until all nine uploads have finished.
        Wait.until(() -> WeShopEvaluationView.getUploadedPics(view).size() == 9);
        send(review, 5, "很满意");
        // The counter subtracts the text length from 140: "很满意" is 3 characters, giving 137.
        assertEquals("还可以输入137字", text(view, R.id.evaluation_count));
        Wait.until(review::isFinishing);
        assertEquals(222, shadowOf(review).getResultCode());
        JSONArray rows = Wait.server().data.getJSONArray("Comments");
        JSONObject posted = rows.getJSONObject(rows.length() - 1);
        assertEquals("3 5 9", posted.get("ItemID") + " " + posted.get("Rating") + " " + posted.getJSONArray("Images").length());
        // Code 222 makes the comment list reload, so the new review appears on top.
        comments.onActivityResult(60234, 222, null);
        ListView list = (ListView) comments.findViewById(R.id.comment_list);
        Wait.until(() -> list.getChildCount() > 0 && "很满意".equals(text(list.getChildAt(0), R.id.comment_content)));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.comment_images).getVisibility());
    }

    /**
     * The order detail's own action evaluates the order: refused without a rating; sent, the order
     * is done and 60235 reloads the detail without it; sent again, the server's refusal shows, and
     * with no server the error.
     */
    @Test
    public void orderActionEvaluatesAndFinishesTheOrder() throws Exception {
        // The detail page is built directly for order TID 1004, with an empty ActionItem.
        BaseActivity detail = Robolectric.buildActivity(BaseActivity.class, new Intent(home, BaseActivity.class).putExtra("ActionItem", new ActionItem())
                .putExtra("OrderItem", new OrderItem(new JSONObject().put("TID", 1004)))).setup().get();
        ViewGroup bar = (ViewGroup) ((ViewGroup) detail.contentLayout.getChildAt(0)).getChildAt(1);
        // The action bar fills after loading; its third button is the evaluation action.
        Wait.until(() -> bar.getChildCount() == 3);
        bar.getChildAt(2).performClick();
        Intent intent = ItemDetailTest.next(detail);
        BaseActivity evaluation = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        // Rating 0 is refused on the device with a toast, and no request is made.
        send(evaluation, 0, "很好");
        assertEquals("确认收货 请先评分", evaluation.getTitle() + " " + ShadowToast.getTextOfLatestToast());
        send(evaluation, 4, "很好");
        Wait.until(evaluation::isFinishing);
        assertEquals("60235 提交成功", shadowOf(evaluation).getResultCode() + " " + ShadowToast.getTextOfLatestToast());
        // The fourth order row is checked for status 7 and the stored evaluation.
        JSONObject order = Wait.server().data.getJSONArray("Orders").getJSONObject(3);
        assertEquals("7 {\"Rating\":4,\"Message\":\"很好\",\"Pictures\":[]}", order.get("Status") + " " + order.get("Evaluation"));
        // 60235 passed back makes the detail reload, and the done order shows one button fewer.
        detail.onActivityResult(60234, 60235, null);
        Wait.until(() -> bar.getChildCount() == 2);

        BaseActivity again = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        // The same intent again: the server now refuses the finished order, and its dialog's
        // positive button closes it.
        send(again, 5, "");
        MainTest.click(MainTest.awaitDialog("该订单不能确认收货"), AlertDialog.BUTTON_POSITIVE);
        assertEquals(null, MainTest.dialogWith("该订单不能确认收货"));
        // The server is left stopped; tearDown stops it again and the next setUp starts it.
        Server.stop();
        again.findViewById(R.id.evaluation_submit).performClick();
        MainTest.awaitDialog("Connection refused");
    }
}
