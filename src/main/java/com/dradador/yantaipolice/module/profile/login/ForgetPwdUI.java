/*
 * Runs the forgotten-password flow: on start it fetches a picture code under a random key, then
 * the user requests an SMS code by sending the phone number, the typed picture code and that key,
 * and finally submits the phone number, new password and SMS code to reset the password.
 * verCodeKey links the picture request to the SMS request, and the TimeCount countdown keeps the
 * SMS button disabled for five minutes after a successful send. Each server reply is parsed with
 * Gson and its message shown as a toast; a successful reset closes the screen.
 */
package com.dradador.yantaipolice.module.profile.login;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dradador.yantaipolice.R;
import com.dradador.yantaipolice.base.BaseActivity;
import com.dradador.yantaipolice.module.profile.bean.ForgetPwdResponse;
import com.dradador.yantaipolice.module.profile.bean.VerificationResponse;
import com.dradador.yantaipolice.util.ImageUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import es.dmoral.toasty.Toasty;

import java.security.SecureRandom;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * @类说明  忘记密码UI
 */

public class ForgetPwdUI extends BaseActivity {
    @Bind(R.id.toolbar)Toolbar toolbar;
    @Bind(R.id.tv_title)TextView title;
    @Bind(R.id.et_mobile)EditText etMobile;
    @Bind(R.id.et_password)EditText etPassword;
    @Bind(R.id.et_confirm_password)EditText etConfirmPassword;
    @Bind(R.id.et_pic)EditText etPic;
    @Bind(R.id.img_pic_yz)ImageView imgPicYz;
    @Bind(R.id.et_captcha)EditText etCaptcha;
    @Bind(R.id.btn_captcha)Button btnCaptcha;
    @Bind(R.id.btn_modify)Button btnModify;

    /**
     * Key under which the current picture code was requested; replaced on every refresh and sent
     * with the SMS request, so the typed picture code must come from the latest image.
     */
    private String verCodeKey;
    /**
     * Created once in init and reused, so start() after a finished run begins a new countdown;
     * onDestroy cancels it.
     */
    private TimeCount time;
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {//计时完毕时触发
            btnCaptcha.setText("获取验证码");
            btnCaptcha.setEnabled(true);
            btnCaptcha.setTextColor(Color.parseColor("#4dadff"));
        }
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            btnCaptcha.setEnabled(false);
            // Integer division drops the fraction: 299500 ms left shows 299秒后重新获取.
            btnCaptcha.setText(millisUntilFinished / 1000 + "秒后重新获取");
            btnCaptcha.setTextColor(Color.parseColor("#C3C3C3"));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    protected void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        title.setText("忘记密码");
        // 300*1000 ms is five minutes, ticking once a second; the timer only starts after a
        // successful SMS send.
        time = new TimeCount(300*1000, 1000);
        refreshPicYZ();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running countdown would go on ticking onto this closed screen.
        time.cancel();
    }

    //获取图片验证码
    public void refreshPicYZ() {
        //图片验证码
        SecureRandom random = new SecureRandom();
        // nextInt(1000000) gives a key from 0 to 999999, turned into its decimal string.
        verCodeKey = random.nextInt(1000000)+"";
        String url = "https://portal.example:443/econsole/api/code/get/" + verCodeKey;
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toasty.normal(ForgetPwdUI.this, e.getMessage()).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        VerificationResponse verificationResponse = gson.fromJson(response, VerificationResponse.class);
                        // A null parse result, as Gson gives for an empty body, is dropped with no
                        // message.
                        if(verificationResponse != null){
                            if(verificationResponse.isSucc()){
                                // The Java literal here is a backslash followed by n; those
                                // two-character sequences are removed from the Base64 text before
                                // decoding.
                                imgPicYz.setImageBitmap(ImageUtil.base64ToBitmap(verificationResponse.getData().replace("\\n", "")));
                            }else{
                                // A failed response shows the server's message; a tap on the
                                // picture fetches again with a fresh key.
                                Toasty.normal(ForgetPwdUI.this, verificationResponse.getMsg()).show();
                            }
                        }
                    }
                });
    }

    //更新图片验证码
    @OnClick(R.id.img_pic_yz)
    public void imgYZ(){
        refreshPicYZ();
    }

    //获取短信验证码
    @OnClick(R.id.btn_captcha)
    public void getCode(){
        // Checks run in order and stop at the first empty field, so only one message shows per
        // tap.
        if(TextUtils.isEmpty(etMobile.getText())){
            Toasty.normal(this, "手机号码不能为空").show();
        }else if(TextUtils.isEmpty(etPic.getText())){
            Toasty.normal(this, "图片验证码不能为空").show();
        }else{
            String url = "https://portal.example:443/econsole/api/sms/sendCode";
            OkHttpUtils.post()
                    .url(url)
                    .addParams("tel", etMobile.getText().toString())
                    .addParams("verCode",etPic.getText().toString())
                    .addParams("verCodeKey", verCodeKey)
                    .addParams("forget", "1")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toasty.normal(ForgetPwdUI.this, e.getMessage()).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Gson gson = new Gson();
                            VerificationResponse verificationResponse = gson.fromJson(response, VerificationResponse.class);
                            if(verificationResponse != null){
                                Toasty.normal(ForgetPwdUI.this, verificationResponse.getMsg()).show();
                                // The server's message shows either way; success starts the
                                // five-minute lock on the button, while failure fetches a new
                                // picture and key, so the user must type the new picture's code.
                                if(verificationResponse.isSucc()) {
                                    //开始倒计时
                                    time.start();
                                }else{
                                    refreshPicYZ();
                                }
                            }
                        }
                    });
        }
    }

    //提交信息
    @OnClick(R.id.btn_modify)
    public void commitForgetPwd(){
        // Checks run in order: phone and password present, confirmation equal, picture and SMS
        // codes present, and only then the phone format.
        if(TextUtils.isEmpty(etMobile.getText())){
            Toasty.normal(this, "手机号码不能为空").show();
        }else if(TextUtils.isEmpty(etPassword.getText())){
            Toasty.normal(this, "密码不能为空").show();
        }else if(!etPassword.getText().toString().equals(etConfirmPassword.getText().toString())){
            Toasty.normal(this, "两次输入的密码不同").show();
        }else if(TextUtils.isEmpty(etPic.getText())){
            Toasty.normal(this, "图片验证码不能为空").show();
        }else if(TextUtils.isEmpty(etCaptcha.getText())){
            Toasty.normal(this, "短信验证码不能为空").show();
        }else if(!Pattern.matches("^1(3|4|5|6|7|8|9)\\d{9}$",etMobile.getText().toString().trim())){
            Toasty.normal(this, "请输入正确的手机号").show();
        }else{
            String url = "https://portal.example:443/econsole/api/profile/pwd/reset";
            // The reset sends only the phone, the new password and the SMS code, the last under
            // the name btnSendCode; the picture code is not part of this request.
            OkHttpUtils.post()
                    .url(url)
                    .addParams("tel",etMobile.getText().toString())
                    .addParams("password",etPassword.getText().toString())
                    .addParams("btnSendCode", etCaptcha.getText().toString())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toasty.normal(ForgetPwdUI.this, e.getMessage()).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {

                            Gson gson = new Gson();
                            ForgetPwdResponse forgetPwdResponse = gson.fromJson(response, ForgetPwdResponse.class);
                            if(forgetPwdResponse != null){
                                Toasty.normal(ForgetPwdUI.this, forgetPwdResponse.getMsg()).show();
                                // Only a successful reset closes the screen; on failure the
                                // entered values stay for another try.
                                if(forgetPwdResponse.isSucc()){
                                    finish();
                                }
                            }
                        }
                    });
        }
    }
}
