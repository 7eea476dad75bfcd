/*
 * Robolectric tests drive the app's image and media screens against the local test server: the
 * image dialog and full viewer, the album, the media player and the share screen. Each screen is
 * built from the intent the app would send, and fake clicks, WebView callbacks and looper time
 * then stand in for the user. setUp reads the server URL from the app's resources so asserted
 * addresses match what the screens load. Wait.server() runs before every test and tearDown calls
 * Wait.settle(), so each test starts with the server reachable.
 */
package cn.zhui.client3551567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import replacement.Server;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class ImagesAndMediaTest {
    private static final String IMAGE = "/image/photo_300x200.png";
    /**
     * The Robolectric application serves as the context for every intent and for the shared
     * preferences used below.
     */
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    /**
     * Base URL from R.string.server_url; screens are expected to prefix relative paths such as
     * IMAGE with it.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        Wait.server();
        server = app.getString(R.string.server_url);
    }

    @After
    public void tearDown() throws Exception {
        Wait.settle();
    }

    /**
     * Builds and fully sets up an ImageViewerActivity for the given relative image path, passed
     * under the "SourceID" extra as the app reads it.
     */
    private ImageViewerActivity viewer(String source) {
        return Robolectric.buildActivity(ImageViewerActivity.class, new Intent(app, ImageViewerActivity.class).putExtra("SourceID", source))
                .setup().get();
    }

    /** The dialog shows the image; a tap opens the full viewer on it and closes the dialog. */
    @Test
    public void imageDialogOpensTheViewer() throws Exception {
        ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class,
                new Intent(app, ImageViewDialogActivity.class).putExtra("SourceID", IMAGE)).setup().get();
        // The dialog's only content view is the image itself, so the first child of
        // android.R.id.content is taken.
        ImageView image = (ImageView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The drawable arrives asynchronously from the server, and clicking before it is set would
        // test an empty dialog.
        Wait.until(() -> image.getDrawable() != null);
        image.performClick();
        Intent next = shadowOf(dialog).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(IMAGE, next.getStringExtra("SourceID"));
        assertTrue(dialog.isFinishing());
    }

    /** The viewer loads the image with progress in the title; its toolbar toggles, goes home and saves. */
    @Test
    public void viewerShowsTheImageAndItsToolbar() throws Exception {
        ImageViewerActivity activity = viewer(IMAGE);
        WebView web = (WebView) activity.findViewById(R.id.image_web);
        assertEquals(server + IMAGE, shadowOf(web).getLastLoadedUrl());
        // Fakes the WebView reporting 40 percent. The window progress bar runs 0 to 10000, so 40
        // is expected to show as 40 × 100 = 4000 in the next assertion.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        // The window's horizontal progress bar is a framework view, found by its android id name
        // rather than an app R id.
        int bar = app.getResources().getIdentifier("progress_horizontal", "id", "android");
        assertEquals(4000, ((ProgressBar) activity.getWindow().getDecorView().findViewById(bar)).getProgress());
        assertTrue(activity.getWindow().getDecorView().findViewById(bar).isShown());

        activity.findViewById(R.id.image_tools).performClick();
        assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
        // A touch on the page itself is expected to hide the toolbar that the tools button just
        // showed.
        web.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.GONE, activity.toolbar.getVisibility());
        activity.findViewById(R.id.image_tools).performClick();
        // The toolbar's two buttons are added after the second tools click, so the test waits for
        // both before clicking by index: child 0 goes home, child 1 saves.
        Wait.until(() -> activity.toolbar.getChildCount() == 2);
        activity.toolbar.getChildAt(0).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(main.class.getName(), home.getComponent().getClassName());
        // Home must clear the stack above the existing main activity and reuse it, so both flags
        // are required together.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
        activity.toolbar.getChildAt(1).performClick();
        Wait.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存："));

        // Error code -2 with a fake description; the toast is expected to echo the description
        // after a fixed prefix.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_FAILED", server);
        assertEquals("图片加载失败: net::ERR_FAILED", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.image_close).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Execute with the server down says that saving failed. */
    @Test
    public void savingWithTheServerDownFails() throws Exception {
        ImageViewerActivity activity = viewer(IMAGE);
        activity.findViewById(R.id.image_tools).performClick();
        Wait.until(() -> activity.toolbar.getChildCount() == 2);
        // Stopping the server after the toolbar is ready makes only the save request fail. The
        // finally block brings the server back so later tests are not affected.
        Server.stop();
        try {
            activity.toolbar.getChildAt(1).performClick();
            Wait.until(() -> "图片保存失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Wait.server();
        }
    }

    /** The album shows every picture of its list. */
    @Test
    public void albumShowsThePictures() throws Exception {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, new Intent(app, AlbumActivity.class).putExtra("isExtends", true)
                .putExtra("piclist", new String[] { "/image/front_300x300.png", "/image/back_300x300.png" })).setup().get();
        // The picture container sits two levels under the content root, and it must hold one
        // ImageView per entry of "piclist".
        ViewGroup pictures = (ViewGroup) ((ViewGroup) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(2, pictures.getChildCount());
        // Both images load asynchronously, so both drawables are awaited rather than checked once.
        Wait.until(() -> ((ImageView) pictures.getChildAt(0)).getDrawable() != null && ((ImageView) pictures.getChildAt(1)).getDrawable() != null);
    }

    /** The home menu's media entry plays its media: loading, then time and seek bar, pause, seek, release. */
    @Test
    public void mediaEntryPlays() throws Exception {
        // A stored login token lets main start straight into the menu instead of registering the
        // device.
        app.getSharedPreferences("login", 0).edit().putString("loginstr", "token").commit();
        main home = MainTest.start();
        MainTest.openEntry(home, "品牌之声");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(server + "/media/intro_5s.wav", intent.getStringExtra("MediaURL"));
        // Registers the media URL with the shadow player: 125000 ms long (2:05) and ready after a
        // 500 ms preparation delay. Without this the shadow player cannot prepare the source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(intent.getStringExtra("MediaURL")), new ShadowMediaPlayer.MediaInfo(125000, 500));
        ActivityController<MediaPlayerActivity> controller = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup();
        MediaPlayerActivity player = controller.get();
        MediaPlayer media = MediaPlayerActivity.getPlayer(player);
        TextView time = (TextView) player.findViewById(R.id.media_time);
        SeekBar seek = (SeekBar) player.findViewById(R.id.media_seek);
        assertEquals(View.VISIBLE, player.findViewById(R.id.media_loading).getVisibility());
        // Advancing 3500 ms covers the 500 ms preparation and then 3000 ms of playback. The time
        // reads 0:03 / 2:05, and the seek bar shows 3000/125000 of 100 = 2.4, truncated to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(View.GONE, player.findViewById(R.id.media_loading).getVisibility());
        Wait.until(() -> "0:03 / 2:05".equals(time.getText().toString()));
        assertEquals(2, seek.getProgress());

        player.findViewById(R.id.media_play).performClick();
        assertFalse(media.isPlaying());
        // Moving the seek bar by the user to 50 is expected to seek to 50% of 125000 = 62500 ms.
        // The looper must idle before the position is read.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 50, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(62500, media.getCurrentPosition());
        player.findViewById(R.id.media_play).performClick();
        // After resuming, two more seconds give 62500 + 2000 = 64500 ms, shown as 1:04.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Wait.until(() -> "1:04 / 2:05".equals(time.getText().toString()));

        // Running the full teardown sequence is expected to release the player, which puts the
        // shadow player in its END state.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(media).getState());
    }

    /** Share hands the title and the image, if any, to the chooser. */
    @Test
    public void shareHandsTheTitleToTheChooser() throws Exception {
        // Only the fields the share screen passes along are set; the same item is reused for both
        // runs of the loop.
        ActionItem item = new ActionItem();
        item.actionType = 1;
        item.actionId = 1;
        item.actionParam = "&PageID=1";
        // The loop runs once with an image URL and once without, so both forms of the shared text
        // are checked.
        for (String image : new String[] { "/image/front_300x300.png", null }) {
            Intent intent = new Intent(app, ShareActivity.class).putExtra("ActionItem", item).putExtra("Title", "本周新品");
            ShareActivity share = Robolectric.buildActivity(ShareActivity.class, image == null ? intent : intent.putExtra("ImageURL", image)).setup().get();
            Intent chooser = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            // Without an image the text is the title alone. With one, a space and the absolute
            // image URL built from server plus the relative path follow the title.
            assertEquals("本周新品" + (image == null ? "" : " " + server + image), send.getStringExtra(Intent.EXTRA_TEXT));
            assertTrue(share.isFinishing());
        }
    }
}
