/*
 * Opens the user's appointment, consultation or report pages in an in-app web view, keyed by the
 * stored user guid. A tap goes straight to the page when the stored identify status is "1".
 * Otherwise it records which row was tapped in type and logs in again with the stored user name
 * and password. When AccountModule reports success through notifyLoginState, the status is checked
 * again and the page for the recorded type opens.
 */
package com.dradador.yantaipolice.module.center;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradador.yantaipolice.R;
import com.dradador.yantaipolice.base.BaseActivity;
import com.dradador.yantaipolice.helper.AccountModule;
import com.dradador.yantaipolice.helper.SharePrefManager;
import com.dradador.yantaipolice.util.WebUtils;

import es.dmoral.toasty.Toasty;

public class MyBusinessUI extends BaseActivity implements AccountModule.AccountListener {
    @Override
    protected int getLayout() {
        return R.layout.activity_mybusiness;
    }
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Override
    protected void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        title.setText("我的业务");
        // The activity registers itself as listener so login results reach notifyLoginState.
        accountModule=new AccountModule();
        accountModule.addListener(this);
    }
    private AccountModule accountModule;
    /**
     * Row awaiting a login: 0 appointment, 1 consultation, 2 report; only notifyLoginState reads
     * it.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.view_myappointment)
    public void onViewMyappointmentClicked() {
        if(SharePrefManager.getIdentifyStatus().equals("1")){
            WebUtils.openInternal(MyBusinessUI.this,"https://portal.example:443/econsole/api/police/myorder?pt=A&userGuid="+SharePrefManager.getGuid(),"我的预约",false);
        }else{
            // type must be set before login starts, since the result callback uses it to pick the
            // page.
            type=0;
            accountModule.login(this, SharePrefManager.getUserName(), SharePrefManager.getPwd());
        }
    }

    @OnClick(R.id.view_myconsultation)
    public void onViewMyconsultationClicked() {
        if(SharePrefManager.getIdentifyStatus().equals("1")){
            WebUtils.openInternal(MyBusinessUI.this,"https://portal.example:443/econsole/weixin/wx_member/bszx/myindex?pt=A&userGuid="+SharePrefManager.getGuid(),"我的咨询",false);
        }else{
            type=1;
            accountModule.login(this, SharePrefManager.getUserName(), SharePrefManager.getPwd());
        }
    }

    @OnClick(R.id.view_myreport)
    public void onViewMyreportClicked() {
        if(SharePrefManager.getIdentifyStatus().equals("1")){
            WebUtils.openInternal(MyBusinessUI.this,"https://portal.example:443/econsole/weixin/wx_member/bsjb/myindex?pt=A&userguid="+SharePrefManager.getGuid(),"我的举报",false);
        }else{
            type=2;
            accountModule.login(this, SharePrefManager.getUserName(), SharePrefManager.getPwd());
        }
    }
    /**
     * Only a successful login is handled, and a failed one is ignored silently.
     */
    @Override
    public void notifyLoginState(int status) {
        switch (status){
            case AccountModule.LOGINSUCCESS:
                // Success alone is not enough: if the status is still not "1" after login, a toast
                // asks for identity verification and no page opens.
                if(SharePrefManager.getIdentifyStatus().equals("1")){
                    // type holds the value from the last row tapped before this callback, so after
                    // taps on two rows the later one decides the page.
                    if(type==0){
                        WebUtils.openInternal(MyBusinessUI.this,"https://portal.example:443/econsole/api/police/myorder?pt=A&userGuid="+SharePrefManager.getGuid(),"我的预约",false);
                    }else if(type==1){
                        WebUtils.openInternal(MyBusinessUI.this,"https://portal.example:443/econsole/weixin/wx_member/bszx/myindex?pt=A&userGuid="+SharePrefManager.getGuid(),"我的咨询",false);
                    }else if(type==2){
                        WebUtils.openInternal(MyBusinessUI.this,"https://portal.example:443/econsole/weixin/wx_member/bsjb/myindex?pt=A&userguid="+SharePrefManager.getGuid(),"我的举报",false);
                    }
                }else{
                    Toasty.normal(this, "未实名认证，请进行实名认证").show();
                }
                break;
        }
    }
}
