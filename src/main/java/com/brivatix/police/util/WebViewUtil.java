/*
 * Renders HTML content in a WebView by filling the readability.html assets template, and sends
 * link taps to external apps through ACTION_VIEW.
 */
package com.brivatix.police.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class WebViewUtil {
	private List<String> imageUrls;
    private Context mContext;
    public WebViewUtil(Context context)
    {
        this.mContext = context;
    }
    
    /**
	 * 初始化WebView，用assets中的readability.html模板显示内容
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void initWebView(WebView webView, final String text,boolean isloadFromNet) {
		imageUrls = HtmlUtil.getImgUrls(text);//获取所有img 并且放到数组里

		String htmlHead = "";
		BufferedReader reader = null;
		try {
			// Template lines are joined without newlines. If the asset cannot be read, the
			// template stays empty and only the error is logged, so String.format produces an
			// empty page.
			reader = new BufferedReader(new InputStreamReader(mContext.getAssets().open("readability.html")));
			String temp = "";
			while ((temp = reader.readLine()) != null) {
				htmlHead = htmlHead + temp;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null)
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}

		// The template is used as a format string with two arguments, an empty string and then the
		// content, so any literal % in the template must be escaped. The asset base URL lets
		// relative references resolve inside assets.
		webView.loadDataWithBaseURL("file:///android_asset/", String.format(htmlHead, "", text), "text/html", "utf-8",
				null);
		// webview设置
		webView.setSaveEnabled(true);
		webView.getSettings().setLoadsImagesAutomatically(true);// 设置图片自动加载
		webView.getSettings().setDefaultFontSize(19);// 设置字体大小
		webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);  //滚动条在WebView内侧显示
		webView.requestFocus();// 当webview调用之后，焦点改变
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 点击超链接监听
				if (url != null) {
					// Every non-null link opens in an external handler. Returning true stops the
					// WebView itself from navigating, even when url is null.
					mContext.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
				}
				return true;
			}
		});
	}
}
