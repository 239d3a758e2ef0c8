package com.dradador.yantaipolice.module;

import android.content.Intent;
import android.view.View;

import com.dradador.yantaipolice.R;
import com.dradador.yantaipolice.base.BaseActivity;
import com.dradador.yantaipolice.helper.SharePrefManager;

/**
 * The guide. Type 0 (the first start) goes on to MainUI and is not shown again at start; type 1
 * (from the person centre) just closes.
 */
public class WelcomeUI extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void init() {
        final int type = getIntent().getIntExtra("type", 0);
        findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    SharePrefManager.setFirstLogin(false);
                    startActivity(new Intent(WelcomeUI.this, MainUI.class));
                }
                finish();
            }
        });
    }
}
