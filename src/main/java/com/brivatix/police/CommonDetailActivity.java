/*
 * Shows a news article in a WebView. start puts the content, title and image into the intent under
 * the three key constants, and onCreate reads them back and builds one HTML string that
 * WebViewUtil loads.
 */
package com.brivatix.police;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.brivatix.police.util.WebViewUtil;

public class CommonDetailActivity extends AppCompatActivity {
    private static String KEY_IMG = "key_img";
    private static String KEY_CONTENT = "key_content";
    private static String KEY_TITLE = "key_title";
    private WebViewUtil webViewUtil;
    private WebView wvwebview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String content = getIntent().getStringExtra(KEY_CONTENT);
        String title = getIntent().getStringExtra(KEY_TITLE);
        String img = getIntent().getStringExtra(KEY_IMG);
        setTitle("新闻详情");
        setContentView(R.layout.activity_common_webview);
        // assemble the article HTML: heading, then image and body
        String titleHtml = "<h2 id=\"title\">" + TextUtils.htmlEncode(String.valueOf(title)) + "</h2>";
        String imgHtml = "<img src=\"" + TextUtils.htmlEncode(String.valueOf(img)) + "\"/>";
        // The image comes before the body text inside the con div.
        String bodyHtml = "<div id=\"con\">" + imgHtml + content + "</div>";
        String html = titleHtml + bodyHtml;
        this.wvwebview = findViewById(R.id.wv_webview);
        this.webViewUtil = new WebViewUtil(this);
        this.webViewUtil.initWebView(this.wvwebview, html, true);
    }

    public static void start(Context context, String content, String title, String image) {
        Intent starter = new Intent(context, CommonDetailActivity.class);
        starter.putExtra(KEY_CONTENT, content);
        starter.putExtra(KEY_TITLE, title);
        starter.putExtra(KEY_IMG, image);
        context.startActivity(starter);
    }
}
