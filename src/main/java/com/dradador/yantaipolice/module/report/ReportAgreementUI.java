/*
 * Shows an agreement page from the app's bundled assets in a JavaScript-enabled web view, under a
 * toolbar with an up arrow and a custom title. Script in the page can call go() on the object
 * registered as "webdemo", which opens ReportUI and closes this screen.
 */
package com.dradador.yantaipolice.module.report;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;

import com.dradador.yantaipolice.R;
import com.dradador.yantaipolice.base.BaseActivity;

public class ReportAgreementUI extends BaseActivity {

    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView title;

    @Override
    protected int getLayout() {
        return R.layout.activity_12389_agreement;
    }

    @Override
    protected void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);      // 添加默认的返回图标
        // Clearing the action bar's own title leaves the title text view as the only visible
        // heading.
        setTitle("");
        title.setText("12389投诉");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/" + "12389_agreement.html");
        // 这句用来设置网页编码
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        // 这一句是需要在web中调用java中的方法，定义的是方法类
        webView.addJavascriptInterface(new JavaScriptClass(), "webdemo");
    }

    class JavaScriptClass {
        @JavascriptInterface
        public void go() {
            Intent intent = new Intent(ReportAgreementUI.this, ReportUI.class);
            startActivity(intent);
            finish();
        }
    }
}
