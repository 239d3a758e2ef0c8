/*
 * Shows a start screen for two seconds. It then either retries the saved login or clears every
 * saved account value, and opens the welcome screen on first use or the main screen otherwise. The
 * login result arrives later through notifyLoginState, and navigation does not wait for it.
 */
package com.dradador.yantaipolice.module;

import android.content.Intent;
import android.os.Handler;

import com.dradador.yantaipolice.R;
import com.dradador.yantaipolice.base.BaseActivity;
import com.dradador.yantaipolice.helper.AccountModule;
import com.dradador.yantaipolice.helper.SharePrefManager;

public class StartUI extends BaseActivity implements AccountModule.AccountListener {

    private AccountModule accountModule;
    /**
     * Holds the delayed start task so that onDestroy can cancel it.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayout() {
        return R.layout.activity_start;
    }

    @Override
    protected void init() {
        accountModule = new AccountModule();
        // Registered before any login runs, because AccountModule's callbacks report to this
        // listener.
        accountModule.addListener(this);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(SharePrefManager.isAutoLogin()){
                    // If either saved value is empty, no request is sent and the stored login flag
                    // is left as it is.
                    if(!SharePrefManager.getUserName().equals("") && !SharePrefManager.getPwd().equals("")){
                        accountModule.login(StartUI.this, SharePrefManager.getUserName(), SharePrefManager.getPwd());
                    }
                }else {
                    // Without auto-login, every stored account value is reset, so the app starts
                    // logged out.
                    SharePrefManager.setLogin(false);
                    SharePrefManager.setAutoLogin(false);
                    SharePrefManager.setUserName("");
                    SharePrefManager.setPwd("");
                    SharePrefManager.setGuid("");
                    SharePrefManager.setIdentifyStatus("");
                    SharePrefManager.setAliasName("");
                    SharePrefManager.setIdCard("");
                    SharePrefManager.setMobile("");
                }

                if(SharePrefManager.isFirstLogin()){
                    Intent intent = new Intent(StartUI.this, WelcomeUI.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    // Finishing removes the start screen, so pressing back on the next screen does
                    // not return here.
                    finish();
                }else {
                    Intent intent = new Intent(StartUI.this, MainUI.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 2000);
    }

    @Override
    public void notifyLoginState(int state) {
        switch (state){
            case AccountModule.LOGINSUCCESS:
                // Nothing to do here, because AccountModule has already saved the account values.
                break;
            case AccountModule.LOGINFAILED:
                // The saved account was refused, so it no longer counts as logged in.
                SharePrefManager.setLogin(false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving within the two seconds opens no further screen.
        handler.removeCallbacksAndMessages(null);
    }
}
