package com.dradador.yantaipolice.module.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dradador.yantaipolice.R;
import com.dradador.yantaipolice.base.BaseActivity;
import com.dradador.yantaipolice.widget.SlowlyProgressBar;

/**
 * The in-app browser. It shows the "url" extra under the "title" extra, or under the page's own
 * title when "isupdatetitle" is true. Back goes back through the page's history first, and a
 * page's file field is served by WebViewFileChooserUI.
 */
public class WebViewUI extends BaseActivity {

    private static final int REQUEST_FILE_CHOOSER = 1;

    private WebView webView;
    private SlowlyProgressBar bar;
    private ValueCallback<Uri[]> filePathCallback;

    @Override
    protected int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void init() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        final TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(getIntent().getStringExtra("title"));
        final boolean isUpdateTitle = getIntent().getBooleanExtra("isupdatetitle", false);
        bar = new SlowlyProgressBar((ProgressBar) findViewById(R.id.bar));

        webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                bar.onProgressStart();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                bar.onProgressChange(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (isUpdateTitle) {
                    title.setText(pageTitle);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                filePathCallback = callback;
                startActivityForResult(new Intent(WebViewUI.this, WebViewFileChooserUI.class), REQUEST_FILE_CHOOSER);
                return true;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE_CHOOSER && filePathCallback != null) {
            Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
            filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            filePathCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
