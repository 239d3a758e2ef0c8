/*
 * Runs a sign-up form in three server steps that share the key held in verCodeKey. refreshPicYZ
 * draws a fresh random key and fetches a Base64 picture code for it. captcha sends the phone, the
 * typed picture code and that same key to request an SMS code, and on success it starts the
 * countdown that locks the SMS button. register checks every field locally, then posts the account
 * as JSON and closes the screen on success. init must run before any of these, since it builds the
 * timer and triggers the first picture fetch.
 */
package com.dradador.yantaipolice.module.profile.register;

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
import com.dradador.yantaipolice.module.profile.bean.VerificationResponse;
import com.dradador.yantaipolice.util.ImageUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import es.dmoral.toasty.Toasty;

import java.util.Random;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 注册流程
 */
public class RegisterUI extends BaseActivity {

    /**
     * Left package-visible because the generated binder assigns these fields directly; its unbind
     * sets them back to null.
     */
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.img_pic_yz)
    ImageView imgPicYz;
    @Bind(R.id.et_pic)
    EditText etPic;
    @Bind(R.id.et_captcha)
    EditText etCaptcha;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.bu_captcha)
    Button btnCaptcha;

    /**
     * Created in init and started only after a successful SMS request; onDestroy cancels it.
     */
    private TimeCount time;
    /**
     * Key of the picture code now shown, as a decimal string from 0 to 9999999. Each refreshPicYZ
     * replaces it and captcha sends the current value, so the typed picture code must belong to
     * the latest fetch.
     */
    private String verCodeKey;

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        title.setText("注册");
        // 5 × 60000 ms = 300000 ms, so the SMS button stays locked for 300 s, with a tick each
        // second.
        time = new TimeCount(60000 * 5, 1000);
        refreshPicYZ();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running countdown would go on ticking onto this closed screen.
        time.cancel();
    }

    public void refreshPicYZ() {
        Random random = new Random();  //构建对象用于生成随机数
        int randomKey = random.nextInt(10000000);  //0-9999999的随机数
        // The key also ends the fetch URL, so a key of 4071 requests .../get/4071.
        verCodeKey = randomKey + "";
        String url = "https://api.example:443/econsole/api/code/get/" + verCodeKey;
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toasty.normal(RegisterUI.this, e.getMessage()).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        // Gson returns null for an empty body, and in that case nothing is shown.
                        VerificationResponse verificationResponse = gson.fromJson(response, VerificationResponse.class);
                        if (verificationResponse != null) {
                            if (verificationResponse.isSucc()) {
                                // The Java literal "\\n" is a backslash followed by n, so escaped
                                // newline pairs in the text, not real line breaks, are stripped
                                // before the Base64 decode.
                                imgPicYz.setImageBitmap(ImageUtil.base64ToBitmap(verificationResponse.getData().replace("\\n", "")));
                            } else {
                                // A non-success reply shows the server's message; a tap on the
                                // picture starts another fetch under another new key.
                                Toasty.normal(RegisterUI.this, verificationResponse.getMsg()).show();
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.img_pic_yz)
    public void imgYZ() {
        refreshPicYZ();
    }

    @OnClick(R.id.bu_captcha)
    public void captcha() {
        // Only phone and picture code are required here; the phone format is not checked until
        // register.
        if (TextUtils.isEmpty(etPhone.getText())) {
            Toasty.normal(this, "手机号码不能为空").show();
        } else if (TextUtils.isEmpty(etPic.getText())) {
            Toasty.normal(this, "图片验证码不能为空").show();
        } else {
            String url = "https://api.example:443/econsole/api/sms/sendCode";
            OkHttpUtils
                    .post()
                    .url(url)
                    .addParams("tel", etPhone.getText().toString())
                    .addParams("verCode", etPic.getText().toString())
                    .addParams("verCodeKey", verCodeKey)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toasty.normal(RegisterUI.this, e.getMessage()).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Gson gson = new Gson();
                            VerificationResponse verificationResponse = gson.fromJson(response, VerificationResponse.class);
                            if (verificationResponse != null) {
                                // The server's message is shown for both success and failure.
                                Toasty.normal(RegisterUI.this, verificationResponse.getMsg()).show();
                                if (verificationResponse.isSucc()) {
                                    time.start();
                                } else {
                                    // A failed request fetches a new picture under a new key, so
                                    // the picture code typed so far no longer matches and must be
                                    // entered again.
                                    refreshPicYZ();
                                }
                            }

                        }
                    });
        }
    }

    @OnClick(R.id.btn_register)
    public void register() {
        // Checks run in a fixed order and stop at the first failure: empty fields, then password
        // length, then phone format, then password match. Only after all of them pass is a request
        // sent.
        if (TextUtils.isEmpty(etPhone.getText())) {
            Toasty.normal(this, "手机号码不能为空").show();
        } else if (TextUtils.isEmpty(etPic.getText())) {
            Toasty.normal(this, "图片验证码不能为空").show();
        } else if (TextUtils.isEmpty(etCaptcha.getText())) {
            Toasty.normal(this, "手机验证码不能为空").show();
        } else if (TextUtils.isEmpty(etPassword.getText())) {
            Toasty.normal(this, "密码不能为空").show();
        } else if (TextUtils.isEmpty(etConfirmPassword.getText())) {
            Toasty.normal(this, "确认密码不能为空").show();
        } else {
            // Bounds are inclusive: 6 and 20 characters pass, while 5 or 21 are rejected. The
            // password is not trimmed, so spaces count toward the length.
            if (etPassword.getText().toString().length() < 6 || etPassword.getText().toString().length() > 20) {
                Toasty.normal(this, "请输入6-20位密码").show();
                return;
            }
            // Accepts exactly 11 digits starting with 13 to 19. A string starting with 12, or one
            // of 10 digits, is rejected.
            String regex = "^1(3|4|5|6|7|8|9)\\d{9}$";
            // Trimmed for this format check, so a leading or trailing space does not fail the
            // match.
            String phone = etPhone.getText().toString().trim();
            if (!Pattern.matches(regex, phone)) {
                Toasty.normal(this, "请输入正确的手机号").show();
            } else if (!etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
                Toasty.normal(this, "两次密码不一致").show();
            } else {
                String url = "https://api.example:443/econsole/api/profile/wx_register";
                OkHttpUtils
                        .postString()
                        .url(url)
                        .content(new Gson().toJson(new RegisterBean("AD", etPassword.getText().toString(), etPhone.getText().toString(), etCaptcha.getText().toString())))
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Toasty.normal(RegisterUI.this, e.getMessage()).show();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Gson gson = new Gson();
                                VerificationResponse verificationResponse = gson.fromJson(response, VerificationResponse.class);
                                if (verificationResponse != null) {
                                    if (verificationResponse.isSucc()) {
                                        Toasty.normal(RegisterUI.this, "注册成功").show();
                                        // The screen closes only after the server reports success.
                                        finish();
                                    } else {
                                        // A failed registration shows a fixed message here instead
                                        // of the server's own one, unlike the picture and SMS
                                        // replies.
                                        Toasty.normal(RegisterUI.this, "注册失败").show();
                                    }
                                }
                            }
                        });
            }
        }
    }


    /*定义一个倒计时的内部类*/
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * Runs once at the end of the 300 s lock and re-enables the SMS button with its normal
         * label and colour.
         */
        @Override
        public void onFinish() {//计时完毕时触发
            btnCaptcha.setText("获取验证码");
            btnCaptcha.setEnabled(true);
            btnCaptcha.setTextColor(Color.parseColor("#4dadff"));
        }

        /**
         * Integer division shows whole seconds left, so 4500 ms remaining displays 4. Disabling on
         * every tick keeps the button locked for the whole countdown.
         */
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            btnCaptcha.setEnabled(false);
            btnCaptcha.setText(millisUntilFinished / 1000 + "秒后重新获取");
            btnCaptcha.setTextColor(Color.parseColor("#C3C3C3"));
        }
    }

    /**
     * Request body for register, turned into JSON by Gson. It needs no getters because Gson reads
     * the fields by reflection.
     */
    public class RegisterBean {
        String userSrc;
        String password;
        String mobile;
        String validateCode;

        public RegisterBean(String userSrc, String password, String mobile, String validateCode) {
            this.userSrc = userSrc;
            this.password = password;
            this.mobile = mobile;
            this.validateCode = validateCode;
        }
    }
}
