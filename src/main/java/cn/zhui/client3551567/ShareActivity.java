package cn.zhui.client3551567;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.net.URLEncoder;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.AppConfig;

/**
 * Hands the "Title", the "ImageURL" (when there is one) and the link of the "ActionItem" to the
 * system's share chooser, then closes.
 */
public class ShareActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        String title = getIntent().getStringExtra("Title");
        String image = getIntent().getStringExtra("ImageURL");
        String text = title + " " + AppConfig.getServerUrl(this, "") + "/share/Action." + AppConfig.pageExtension
                + "?ActionType=" + item.actionType + "&ActionID=" + item.actionId + "&SourceID=" + URLEncoder.encode(item.sourceId)
                + item.actionParam;
        if (image != null && !image.equals("")) {
            text += " " + ApiClient.buildImageUrl(this, image, 0, 0);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(send, getString(R.string.share)));
        finish();
    }
}
