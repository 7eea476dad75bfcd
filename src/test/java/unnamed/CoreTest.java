/*
 * Sends a request for a path that the Server does not serve, through the same url building and
 * HttpClient the app uses, and reads its StatusInfo through LoadResult. The refusal arrives as
 * data, not as an exception, with success false and the Server's message naming the path.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zhui.client3551567.R;
import replacement.Server;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    /** A request the server refuses comes back as a failed StatusInfo with the server's message. */
    @Test
    public void refusedRequestCarriesTheServerMessage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Server.start(context.getString(R.string.server_url));
        // The url is built from the server url, the page extension and the common parameters; the
        // expected message shows the extension as json.
        String url = AppConfig.getServerUrl(context, "") + "/nothing/here." + AppConfig.pageExtension + "?" + AppConfig.getCommonParams(context);
        // HttpClient returns the refusal as a body; its StatusInfo object is what LoadResult
        // reads.
        LoadResult status = new LoadResult(HttpClient.request(context, url, 0, true, false).getObject("StatusInfo"));
        assertFalse(status.success);
        assertEquals("没有这个请求：/nothing/here.json", status.message);
    }
}
