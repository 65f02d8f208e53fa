/*
 * Checks the rows of the news tab and what opening one passes on. The detail test builds its own
 * intent with the same extras and checks the page loaded into the WebView and how links are
 * handled.
 */
package com.brivatix.police;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.bumptech.glide.request.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** News list and news detail. */
public class NewsTest extends AppTest {
    static final String NEWS = "{\"title\":\"消防演练通知\",\"content\":\"<p>周五演练，<a href='https://example.org/drill'>详情</a></p>\","
            + "\"time\":\"2026-12-16 15:00\",\"cover\":\"http://127.0.0.1:18080/cover.png\",\"author\":\"后勤处\"}";

    @Test
    public void newsTabListsNewsAndOpensDetail() throws Exception {
        serve("", NEWS);
        MainActivity activity = open();
        View view = tab(activity, "news");
        RecyclerView list = view.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.isShown());
        View row = row(list, 0);
        assertEquals("消防演练通知", text(row, R.id.tv_name));
        // The row shows the content as raw HTML text, tags included.
        assertEquals("<p>周五演练，<a href='https://example.org/drill'>详情</a></p>", text(row, R.id.tv_content));
        // Author and time are joined with one space.
        assertEquals("后勤处 2026-12-16 15:00", text(row, R.id.tv_date_auth));
        // Glide keeps a started load as the ImageView's tag, so a Request there shows the cover
        // was handed to Glide.
        assertTrue(row.findViewById(R.id.iv_image_view).getTag() instanceof Request);

        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen receives the cover URL under key_img.
        assertEquals("http://127.0.0.1:18080/cover.png", intent.getStringExtra("key_img"));
    }

    @Test
    public void newsDetailShowsArticleAndOpensLinks() {
        Intent intent = new Intent(app, CommonDetailActivity.class).putExtra("key_title", "消防演练通知")
                .putExtra("key_content", "<p>正文<a href='https://example.org/drill'>详情</a></p>").putExtra("key_img", "http://127.0.0.1:18080/cover.png");
        CommonDetailActivity detail = Robolectric.buildActivity(CommonDetailActivity.class, intent).setup().get();
        WebView webView = detail.findViewById(R.id.wv_webview);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(webView).getLastLoadDataWithBaseURL();
        // Relative paths in the page resolve against the app's assets.
        assertEquals("file:///android_asset/", page.baseUrl);
        assertTrue(page.data.startsWith("<!DOCTYPE html>"));
        // The page puts the title in an h2, then a div holding the cover as an img, followed by
        // the content HTML unchanged.
        assertTrue(page.data.contains("<body><h2 id=\"title\">消防演练通知</h2><div id=\"con\"><img src=\"http://127.0.0.1:18080/cover.png\"/>"
                + "<p>正文<a href='https://example.org/drill'>详情</a></p></div></body>"));

        // A link tap, simulated through the page's WebViewClient, turns into an ACTION_VIEW intent
        // for the same URI.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.org/drill");
        Intent link = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://example.org/drill"), link.getData());
    }
}
