package com.draverio.ezanvakti;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * HTML book reader. Extra "path" is a web address, a file path or an "/android_asset/..." page;
 * paths starting with "/" are read as files. With "external" set the page is a site outside the
 * app: links that leave its host open in the browser.
 */
public class HtmlKitapOkuyanActivity extends Activity {
	public WebView webView;
	public String path;
	public boolean external;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		path = getIntent().getStringExtra("path");
		external = getIntent().getBooleanExtra("external", false);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				return openOutside(request.getUrl());
			}
		});
		setContentView(webView);
		if (path == null) {
			finish();
			return;
		}
		webView.loadUrl(path.startsWith("/") ? "file://" + path : path);
	}

	/** True when the link was handed to another app. */
	public boolean openOutside(Uri link) {
		String host = Uri.parse(path).getHost();
		if (!external || host == null || host.equalsIgnoreCase(link.getHost())) return false;
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, link));
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		if (webView != null && webView.canGoBack()) webView.goBack();
		else super.onBackPressed();
	}
}
