/*
 * Runs the login screen. init sets up the toolbar, creates an AccountModule that reports back
 * through notifyLoginState, and keeps the auto-login checkbox in step with SharePrefManager. Each
 * onResume and each tap on the captcha picture call refreshPicYZ, which picks a new random key,
 * fetches the captcha image for that key over HTTP and shows it. login checks the fields locally,
 * then passes them with the current key to AccountModule.login2, so the key sent matches the
 * picture the user last saw. A successful login closes the screen; a failed one fetches a new
 * captcha.
 */
package com.dradador.yantaipolice.module.profile.login;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dradador.yantaipolice.R;
import com.dradador.yantaipolice.base.BaseActivity;
import com.dradador.yantaipolice.helper.AccountModule;
import com.dradador.yantaipolice.helper.SharePrefManager;
import com.dradador.yantaipolice.module.profile.bean.VerificationResponse;
import com.dradador.yantaipolice.module.profile.register.RegisterAgreementUI;
import com.dradador.yantaipolice.util.ImageUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import es.dmoral.toasty.Toasty;

import java.security.SecureRandom;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LoginUI extends BaseActivity implements AccountModule.AccountListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView title;

    @Bind(R.id.ch_auto)
    CheckBox chAuto;
    @Bind(R.id.et_loginid)
    EditText etLoginid;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.img_code)
    ImageView imgCode;

    /**
     * Created in init with this screen registered as its listener; login and the login result both
     * depend on it.
     */
    private AccountModule accountModule;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so each resume replaces the key and picture and
        // drops the previous ones.
        refreshPicYZ();
    }

    @Override
    protected void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The empty title hides the default action bar title, so only tv_title shows the heading.
        setTitle("");
        title.setText("用户登录");

        accountModule = new AccountModule();
        accountModule.addListener(this);

        // The checkbox is set from the stored flag before the listener is attached, so this first
        // setChecked does not write the preference back.
        if (SharePrefManager.isAutoLogin()){
            chAuto.setChecked(true);
        }else {
            chAuto.setChecked(false);
        }

        chAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each toggle writes the new state straight to SharePrefManager.
                if(b){
                    SharePrefManager.setAutoLogin(true);
                }else {
                    SharePrefManager.setAutoLogin(false);
                }
            }
        });
    }

    @OnClick(R.id.btn_login)
    public void login(){
        // The checks run in this order and stop at the first failure with a toast: empty phone,
        // empty password, bad phone format, empty captcha.
        if(TextUtils.isEmpty(etLoginid.getText().toString())){
            Toasty.normal(LoginUI.this, "请输入手机号码").show();
            return;
        }
        if(TextUtils.isEmpty(etPwd.getText().toString())){
            Toasty.normal(LoginUI.this, "请输入密码").show();
            return;
        }
        // Allows 11 digits starting with 13 to 19, for example 13812345678.
        if (!Pattern.matches("^1(3|4|5|6|7|8|9)\\d{9}$", etLoginid.getText().toString().trim())) {
            Toasty.normal(LoginUI.this, "请输入正确的手机号").show();
            return;
        }

        if(TextUtils.isEmpty(etCode.getText().toString())){
            Toasty.normal(LoginUI.this, "请输入图片验证码").show();
            return;
        }

        // The values are sent untrimmed, together with verCodeKey from the latest refreshPicYZ,
        // which ties the typed captcha to the picture on screen.
        accountModule.login2(LoginUI.this, etLoginid.getText().toString(), etPwd.getText().toString(), etCode.getText().toString(), verCodeKey);
    }

    @OnClick(R.id.btn_register)
    public void register(){
        Intent intent = new Intent(LoginUI.this, RegisterAgreementUI.class);
        this.startActivity(intent);
    }

    @OnClick(R.id.forgetpwd)
    public void forgetPWD(){
        Intent intent = new Intent(LoginUI.this, ForgetPwdUI.class);
        this.startActivity(intent);
    }

    @OnClick(R.id.btn_login_byAlipay)
    public void aliPayLogin(){
    }

    /**
     * Set only by refreshPicYZ and replaced on every call.
     */
    private String verCodeKey;
    public void refreshPicYZ(){
        // The key is a decimal number from 0 to 999999 with no padding. For example, nextInt
        // returning 4207 gives "4207", which becomes the last path segment of the URL.
        SecureRandom rand = new SecureRandom();
        this.verCodeKey = rand.nextInt(1000000) + "";
        String url = "https://service.example:443/econsole/api/code/get/" + this.verCodeKey;
        //采用okhttp的方式
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    // verCodeKey already holds the new key at this point, but the picture on
                    // screen is not replaced; only the exception message is shown.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toasty.normal(LoginUI.this, e.getMessage()).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is parsed as VerificationResponse JSON. A null result, for
                        // example from an empty body, leaves the screen unchanged.
                        Gson gson = new Gson();
                        VerificationResponse verificationResponse = gson.fromJson(response, VerificationResponse.class);
                        if(verificationResponse != null){
                            if(verificationResponse.isSucc()){
                                // The data field carries the picture as Base64. Each literal
                                // backslash-n pair of characters is removed before decoding.
                                imgCode.setImageBitmap(ImageUtil.base64ToBitmap(verificationResponse.getData().replace("\\n","")));
                            }else {
                                // A failed response shows the server's message; a tap on the
                                // picture requests again with a new key.
                                Toasty.normal(LoginUI.this, verificationResponse.getMsg()).show();
                            }
                        }
                    }
                });
    }

    /**
     * 重新获取图片验证码
     */
    @OnClick(R.id.img_code)
    public void imgYZ(){
        refreshPicYZ();
    }

    @Override
    public void notifyLoginState(int ret) {
        // Success posts "login_succ" on the default EventBus and closes the screen. Failure
        // fetches a new captcha.
        switch (ret){
            // Codes other than LOGINSUCCESS and LOGINFAILED match no case and have no effect.
            case AccountModule.LOGINSUCCESS:
                Toasty.normal(LoginUI.this, "登录成功！").show();
                EventBus.getDefault().post("login_succ");
                finish();
                break;
            case AccountModule.LOGINFAILED:
                refreshPicYZ();
                break;
        }
    }
}
