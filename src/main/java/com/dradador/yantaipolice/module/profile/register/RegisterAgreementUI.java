/*
 * Shows the registration terms from a bundled HTML asset in a WebView, with agree and disagree
 * buttons. Agree opens RegisterUI and finishes this screen, so pressing back from the form skips
 * the terms; disagree only finishes this screen.
 */
package com.dradador.yantaipolice.module.profile.register;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dradador.yantaipolice.R;
import com.dradador.yantaipolice.base.BaseActivity;

public class RegisterAgreementUI extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.webView)
    WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.activity_register_agreement;
    }

    @Override
    protected void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        title.setText("用户注册");
        webView.loadUrl("file:///android_asset/register_agreement.html");
        // UTF-8 becomes the default encoding for page text that declares none.
        webView.getSettings().setDefaultTextEncodingName("utf-8");
    }

    @OnClick(R.id.btn_agree)
    public void agree(){
        // Finishing after the start removes the terms screen from the back stack.
        Intent intent = new Intent(RegisterAgreementUI.this, RegisterUI.class);
        this.startActivity(intent);
        this.finish();
    }

    @OnClick(R.id.btn_dis_agree)
    public void disAgree(){
        this.finish();
    }
}
