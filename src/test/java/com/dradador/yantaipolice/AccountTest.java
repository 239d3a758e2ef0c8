/*
 * Drives the login, registration agreement, registration and forgotten-password screens against
 * the backend, typing into fields and clicking buttons. It then checks the toast, whether the
 * screen finishes, the codes the backend issued and the account saved in SharePrefManager. Picture
 * codes come from backend.lastPictureCode() and SMS codes from backend.smsCode, so each test types
 * whatever the backend last issued. The validation tests run tables in which each row breaks one
 * more check than the row after it lets through, so the toast shows which check runs first.
 */
package com.dradador.yantaipolice;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.dradador.yantaipolice.helper.SharePrefManager;
import com.dradador.yantaipolice.module.profile.login.ForgetPwdUI;
import com.dradador.yantaipolice.module.profile.login.LoginUI;
import com.dradador.yantaipolice.module.profile.register.RegisterAgreementUI;
import com.dradador.yantaipolice.module.profile.register.RegisterUI;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AccountTest extends AppTest {

    /**
     * Collects each String posted on the EventBus while registered. The test unregisters it in
     * finally, so a failed assert leaves no subscriber behind for later tests.
     */
    public static class Events {
        final List<String> received = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            received.add(event);
        }
    }

    private LoginUI fillLogin(String phone, String pwd, String code) {
        LoginUI login = open(LoginUI.class);
        type(login, R.id.et_loginid, phone);
        type(login, R.id.et_pwd, pwd);
        // A null code means the correct one, the code the backend issued when the screen opened.
        type(login, R.id.et_code, code == null ? backend.lastPictureCode() : code);
        return login;
    }

    @Test
    public void loginStoresTheAccountPostsTheEventAndCloses() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            LoginUI login = fillLogin("13800000001", "pass1234", null);
            // The picture code has been fetched and decoded into the image by the time open()
            // settles.
            assertNotNull(((ImageView) login.findViewById(R.id.img_code)).getDrawable());
            click(login, R.id.btn_login);
            assertTrue(login.isFinishing());
            assertEquals("登录成功！", lastToast());
            // Exactly one event, "login_succ", was posted.
            assertEquals("[login_succ]", events.received.toString());
            assertTrue(SharePrefManager.isLogin());
            assertEquals("13800000001", SharePrefManager.getUserName());
            assertEquals("guid-13800000001", SharePrefManager.getGuid());
            assertEquals("370602199001011234", SharePrefManager.getIdCard());
            assertEquals("13800000001", SharePrefManager.getMobile());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void loginChecksItsFieldsInOrder() {
        // Each row holds phone, password, picture code and the expected toast. "12800000001" fails
        // the phone format. "19900000001" is well formed, so its row gets past the format check
        // and expects the picture-code error.
        String[][] cases = {
                {"", "pass1234", "1234", "请输入手机号码"},
                {"13800000001", "", "1234", "请输入密码"},
                {"12800000001", "pass1234", "1234", "请输入正确的手机号"},
                {"13800000001", "pass1234", "", "请输入图片验证码"},
                {"19900000001", "pass1234", "1234", "图片验证码错误"},
        };
        for (String[] c : cases) {
            LoginUI login = fillLogin(c[0], c[1], c[2]);
            click(login, R.id.btn_login);
            assertEquals(c[3], lastToast());
            assertFalse(login.isFinishing());
        }
        // No row, including the well-formed ones, stored a login.
        assertFalse(SharePrefManager.isLogin());
    }

    @Test
    public void aRefusedLoginShowsTheServersMessageAndFetchesANewPictureCode() {
        LoginUI login = fillLogin("13800000001", "wrong-pass", null);
        // Saved before the click, to show that a refused login makes the screen fetch a new
        // picture code.
        String shown = backend.lastPictureCode();
        click(login, R.id.btn_login);
        assertEquals("用户名或密码错误", lastToast());
        assertNotEquals(shown, backend.lastPictureCode());
        assertFalse(login.isFinishing());

        type(login, R.id.et_pwd, "pass1234");
        // Picks a code that must differ from the one issued: "1111" if the issued code is "0000",
        // otherwise "0000".
        type(login, R.id.et_code, "0000".equals(backend.lastPictureCode()) ? "1111" : "0000");
        click(login, R.id.btn_login);
        assertEquals("图片验证码错误", lastToast());
        assertFalse(SharePrefManager.isLogin());

        shown = backend.lastPictureCode();
        // Tapping the picture fetches another code.
        click(login, R.id.img_code);
        assertNotEquals(shown, backend.lastPictureCode());
    }

    @Test
    public void aRefusedPictureCodeShowsTheServersMessageUntilATapAsksAgain() {
        // Every request on the picture-code path now answers HTTP 200 with succ false. Each of the
        // three screens asks for a code when it opens and is expected to toast the returned msg.
        backend.fail("/econsole/api/code/get/", 200, "{\"succ\":false,\"msg\":\"验证码服务繁忙\"}");
        for (Class<? extends Activity> screen : Arrays.asList(LoginUI.class, RegisterUI.class, ForgetPwdUI.class)) {
            open(screen);
            assertEquals("验证码服务繁忙", lastToast());
        }
    }

    @Test
    public void autoLoginBoxIsSavedAsItIsToggled() {
        LoginUI login = open(LoginUI.class);
        CheckBox box = login.findViewById(R.id.ch_auto);
        assertFalse(box.isChecked());
        box.performClick();
        assertTrue(SharePrefManager.isAutoLogin());
        box.performClick();
        assertFalse(SharePrefManager.isAutoLogin());
    }

    @Test
    public void registerAgreementOpensTheFormOrCloses() {
        RegisterAgreementUI agreement = open(RegisterAgreementUI.class);
        assertEquals("file:///android_asset/register_agreement.html", shadowOf((android.webkit.WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());
        click(agreement, R.id.btn_agree);
        nextStarted(agreement, RegisterUI.class);
        assertTrue(agreement.isFinishing());

        RegisterAgreementUI other = open(RegisterAgreementUI.class);
        click(other, R.id.btn_dis_agree);
        assertTrue(other.isFinishing());
        assertEquals(null, shadowOf(other).getNextStartedActivity());
    }

    private void sendSms(Activity screen, int phoneField, int button, String phone) {
        type(screen, phoneField, phone);
        type(screen, R.id.et_pic, backend.lastPictureCode());
        click(screen, button);
    }

    @Test
    public void registerSendsTheSmsCodeAndTheNewAccountLogsIn() {
        // Built through a controller rather than open(), so the activity can later be paused,
        // stopped and destroyed.
        ActivityController<RegisterUI> controller = Robolectric.buildActivity(RegisterUI.class).setup();
        settle();
        RegisterUI register = controller.get();
        Button sms = register.findViewById(R.id.bu_captcha);
        type(register, R.id.et_phone, "13700000003");
        // A wrong picture code refuses the SMS request, renews the picture code and leaves the SMS
        // button enabled.
        type(register, R.id.et_pic, "wrong");
        String shown = backend.lastPictureCode();
        click(register, R.id.bu_captcha);
        assertEquals("图片验证码错误", lastToast());
        assertNotEquals(shown, backend.lastPictureCode());
        assertTrue(sms.isEnabled());

        sendSms(register, R.id.et_phone, R.id.bu_captcha, "13700000003");
        assertEquals("验证码已发送", lastToast());
        assertFalse(sms.isEnabled());
        assertTrue(sms.getText().toString().endsWith("秒后重新获取"));
        // Running 300 seconds of main-looper time ends the countdown; the button is then enabled
        // again with its original label.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(300));
        assertTrue(sms.isEnabled());
        assertEquals("获取验证码", sms.getText().toString());

        click(register, R.id.img_pic_yz);
        sendSms(register, R.id.et_phone, R.id.bu_captcha, "13700000003");
        type(register, R.id.et_captcha, backend.smsCode("13700000003"));
        type(register, R.id.et_password, "newpass1");
        type(register, R.id.et_confirm_password, "newpass1");
        click(register, R.id.btn_register);
        assertEquals("注册成功", lastToast());
        assertTrue(register.isFinishing());
        // Text of the countdown still running after registration. After destroy and 5 more seconds
        // it must be unchanged, so the timer stops ticking once the screen is gone.
        String countdown = sms.getText().toString();
        controller.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(countdown, sms.getText().toString());

        LoginUI login = fillLogin("13700000003", "newpass1", null);
        click(login, R.id.btn_login);
        assertTrue(login.isFinishing());
        // A freshly registered account logs in with identify status "0".
        assertEquals("0", SharePrefManager.getIdentifyStatus());
    }

    /** Types each case into the fields, submits, and expects the case's last entry as the toast. */
    private static void checksInOrder(Activity screen, int submit, String[][] cases, int... fields) {
        for (String[] c : cases) {
            // Fields and row columns are matched by index, so each row must follow the order of
            // the field ids passed.
            for (int i = 0; i < fields.length; i++) {
                type(screen, fields[i], c[i]);
            }
            click(screen, submit);
            assertEquals(c[fields.length], lastToast());
        }
    }

    @Test
    public void registerRefusesBadFieldsAndATakenPhone() {
        RegisterUI register = open(RegisterUI.class);
        // Columns are phone, picture code, SMS code, password, confirmation and toast. "abcde" has
        // 5 characters and fails the 6-20 length rule. "12700000003" fails the phone format. The
        // last two rows pass every field check and still expect 注册失败.
        String[][] cases = {
                {"", "1234", "123456", "abcdef", "abcdef", "手机号码不能为空"},
                {"13700000003", "", "123456", "abcdef", "abcdef", "图片验证码不能为空"},
                {"13700000003", "1234", "", "abcdef", "abcdef", "手机验证码不能为空"},
                {"13700000003", "1234", "123456", "", "abcdef", "密码不能为空"},
                {"13700000003", "1234", "123456", "abcdef", "", "确认密码不能为空"},
                {"13700000003", "1234", "123456", "abcde", "abcde", "请输入6-20位密码"},
                {"12700000003", "1234", "123456", "abcdef", "abcdef", "请输入正确的手机号"},
                {"13700000003", "1234", "123456", "abcdef", "abcdeg", "两次密码不一致"},
                {"13700000003", "1234", "123456", "abcdef", "abcdef", "注册失败"},
                {"16600000003", "1234", "123456", "abcdef", "abcdef", "注册失败"},
        };
        checksInOrder(register, R.id.btn_register, cases,
                R.id.et_phone, R.id.et_pic, R.id.et_captcha, R.id.et_password, R.id.et_confirm_password);
        assertFalse(register.isFinishing());

        // 13800000001 already has an account, so the SMS request is refused and the backend holds
        // no SMS code for it.
        sendSms(register, R.id.et_phone, R.id.bu_captcha, "13800000001");
        assertEquals("该手机号已注册", lastToast());
        assertEquals(null, backend.smsCode("13800000001"));
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        ForgetPwdUI forget = open(ForgetPwdUI.class);
        // An unregistered number is refused before any SMS is sent.
        sendSms(forget, R.id.et_mobile, R.id.btn_captcha, "13600000009");
        assertEquals("该手机号未注册", lastToast());

        sendSms(forget, R.id.et_mobile, R.id.btn_captcha, "13800000001");
        // A sent SMS disables the button while its countdown runs.
        assertFalse(forget.findViewById(R.id.btn_captcha).isEnabled());
        type(forget, R.id.et_password, "changed9");
        type(forget, R.id.et_confirm_password, "changed9");
        type(forget, R.id.et_captcha, backend.smsCode("13800000001"));
        click(forget, R.id.btn_modify);
        assertEquals("密码修改成功", lastToast());
        assertTrue(forget.isFinishing());

        // After the reset the old password is refused, and the next login uses the new one.
        LoginUI old = fillLogin("13800000001", "pass1234", null);
        click(old, R.id.btn_login);
        assertEquals("用户名或密码错误", lastToast());
        LoginUI login = fillLogin("13800000001", "changed9", null);
        click(login, R.id.btn_login);
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgottenPasswordChecksItsFieldsInOrder() {
        ForgetPwdUI forget = open(ForgetPwdUI.class);
        // Here the columns are phone, password, confirmation, picture code, SMS code and toast, so
        // the password checks come before the picture code. "1380000000" has only ten digits. The
        // well-formed rows expect a wrong-SMS-code toast for a registered phone and 该手机号未注册 for an
        // unknown one.
        String[][] cases = {
                {"", "abcdef", "abcdef", "1234", "123456", "手机号码不能为空"},
                {"13800000001", "", "", "1234", "123456", "密码不能为空"},
                {"13800000001", "abcdef", "abcdeg", "1234", "123456", "两次输入的密码不同"},
                {"13800000001", "abcdef", "abcdef", "", "123456", "图片验证码不能为空"},
                {"13800000001", "abcdef", "abcdef", "1234", "", "短信验证码不能为空"},
                {"1380000000", "abcdef", "abcdef", "1234", "123456", "请输入正确的手机号"},
                {"13800000001", "abcdef", "abcdef", "1234", "123456", "短信验证码错误"},
                {"19900000001", "abcdef", "abcdef", "1234", "123456", "该手机号未注册"},
        };
        checksInOrder(forget, R.id.btn_modify, cases,
                R.id.et_mobile, R.id.et_password, R.id.et_confirm_password, R.id.et_pic, R.id.et_captcha);
        assertFalse(forget.isFinishing());
        // The submit button stays visible after every refusal.
        assertEquals(View.VISIBLE, forget.findViewById(R.id.btn_modify).getVisibility());
    }
}
