/*
 * Builds a plain-text send intent, opens the system chooser and finishes at once, so it never sets
 * a layout of its own.
 */
package cn.zhui.client3551567;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.ApiClient;

/**
 * Hands the "Title" and the "ImageURL" (when there is one) to the system's share chooser, then
 * closes.
 */
public class ShareActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("Title");
        String image = getIntent().getStringExtra("ImageURL");
        String text = title;
        // A null or empty ImageURL leaves the text as the bare title; otherwise a title "Sale"
        // becomes "Sale " followed by the unsized (0, 0) image URL.
        if (image != null && !image.equals("")) {
            text += " " + ApiClient.buildImageUrl(this, image, 0, 0);
        }
        // The subject is always the bare title, even when the text also carries the image link.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(send, getString(R.string.share)));
        // The chooser runs as its own activity, so finishing here leaves it showing.
        finish();
    }
}
