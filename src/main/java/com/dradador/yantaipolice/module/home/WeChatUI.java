/*
 * A screen titled 公安微信 built from the activity_wechat layout, whose toolbar serves as the action
 * bar with an up arrow.
 */
package com.dradador.yantaipolice.module.home;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;

import com.dradador.yantaipolice.R;
import com.dradador.yantaipolice.base.BaseActivity;

/**
 * @类说明 公安微信  UI
 */
public class WeChatUI extends BaseActivity {
    @Bind(R.id.toolbar)Toolbar toolbar;
    @Bind(R.id.tv_title)TextView title;
    @Override
    protected int getLayout() {
        return R.layout.activity_wechat;
    }

    @Override
    protected void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The action bar's own title is blanked so the text appears only in the tv_title view.
        setTitle("");
        title.setText("公安微信");
    }
}
