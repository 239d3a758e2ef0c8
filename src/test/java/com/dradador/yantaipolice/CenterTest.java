/*
 * Drives the personal centre tab of MainUI and the business, settings and feedback screens it
 * opens under Robolectric, and checks what each tap shows, stores or starts. Each test builds its
 * screen, calls settle() after each step, and acts through view clicks, menu items or dialog
 * buttons. It then reads visible text, SharePrefManager values, toasts, started intents or the
 * feedback recorded by backend. Account state comes from logIn and from properties written into
 * backend's account objects, so a test can change the server's answer between two taps without
 * rebuilding the screen.
 */
package com.dradador.yantaipolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.dradador.yantaipolice.helper.SharePrefManager;
import com.dradador.yantaipolice.module.MainUI;
import com.dradador.yantaipolice.module.WelcomeUI;
import com.dradador.yantaipolice.module.center.FeedBackUI;
import com.dradador.yantaipolice.module.center.MyBusinessUI;
import com.dradador.yantaipolice.module.center.SettingUI;
import com.dradador.yantaipolice.module.profile.login.LoginUI;
import com.dradador.yantaipolice.module.webview.WebViewUI;
import com.google.gson.JsonObject;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class CenterTest extends AppTest {

    /**
     * Builds MainUI through its full start-up and selects bottom navigation index 3, the tab these
     * tests treat as the centre. settle() runs both before and after the switch, so the tab is not
     * selected while start-up work is pending and its own loading is done before any assertion.
     * The controller is returned rather than the activity, so tests can pause, resume, recreate or
     * destroy it.
     */
    private ActivityController<MainUI> centre() {
        ActivityController<MainUI> controller = Robolectric.buildActivity(MainUI.class).setup();
        settle();
        ((AHBottomNavigation) controller.get().findViewById(R.id.bottom_navigation)).setCurrentItem(3);
        settle();
        return controller;
    }

    /**
     * If the id is absent, findViewById gives null and getText throws NullPointerException; a view
     * that is not a TextView throws ClassCastException.
     */
    private static String text(MainUI main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Presses the positive button of whichever dialog was shown last and then settles, so the
     * confirmed action has run before the caller asserts. The preceding click must have shown a
     * MaterialDialog, or the cast fails.
     */
    private static MaterialDialog confirmLatestDialog() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        return dialog;
    }

    @Test
    public void loggedOutTheCentreAsksForALogin() {
        MainUI main = centre().get();
        // Without a login, the id line shows the login prompt and both the not-logged-in view and
        // the exit button stay hidden; the profile row then leads to LoginUI.
        assertEquals("点击登录", text(main, R.id.txt_login_id));
        assertEquals(View.GONE, main.findViewById(R.id.view_nologin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_exit_app).getVisibility());
        assertEquals("当前版本1.0", text(main, R.id.tv_version));
        click(main, R.id.view_profile);
        nextStarted(main, LoginUI.class);
    }

    @Test
    public void loggedInTheCentreShowsTheAccountAsTheServerHasItOnEachResume() {
        logIn("13800000001", "pass1234");
        ActivityController<MainUI> controller = centre();
        MainUI main = controller.get();
        assertEquals("13800000001", text(main, R.id.txt_login_id));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_exit_app).getVisibility());
        // Each pair is an identifystatus value the server may hold and the label the centre must
        // show for it, covering 0, 1, -1 and 2.
        String[][] labels = {{"0", "【认证未发起】"}, {"1", "【认证通过】"}, {"-1", "【认证未通过】"}, {"2", "【认证中】"}};
        for (String[] label : labels) {
            backend.account("13800000001").addProperty("identifystatus", label[0]);
            // The activity is only paused and resumed, not rebuilt, so the label can change only
            // if the centre asks the server again on resume.
            controller.pause().resume();
            settle();
            assertEquals(label[1], text(main, R.id.txt_user_confirm));
        }
        click(main, R.id.view_profile);
        // The member details link joins the portal address, pt=ANDROID, an rzResult value and the
        // account guid.
        assertEquals("https://portal.example:443/econsole/weixin/wx_member/details?pt=ANDROID&rzResult=-1&userGuid=guid-13800000001",
                nextStarted(main, WebViewUI.class).getStringExtra("url"));
    }

    @Test
    public void logoutClearsTheAccountAfterTheConfirm() {
        logIn("13800000001", "pass1234");
        // Auto-login is switched on first, so the test shows logout clears it as well as the login
        // flag, the guid and the stored password.
        SharePrefManager.setAutoLogin(true);
        MainUI main = centre().get();
        click(main, R.id.btn_exit_app);
        confirmLatestDialog();
        assertFalse(SharePrefManager.isLogin());
        assertFalse(SharePrefManager.isAutoLogin());
        assertEquals("", SharePrefManager.getGuid());
        assertEquals("", SharePrefManager.getPwd());
        // The same activity instance is read, so the centre must refresh its header in place after
        // logout.
        assertEquals("点击登录", text(main, R.id.txt_login_id));
        assertEquals(View.GONE, main.findViewById(R.id.view_nologin).getVisibility());
    }

    @Test
    public void myBusinessOpensThePagesOfAVerifiedAccount() {
        logIn("13800000001", "pass1234");
        // MyBusinessUI is opened directly, not through the centre, and each row is checked through
        // the next WebViewUI intent it starts.
        MyBusinessUI business = open(MyBusinessUI.class);
        click(business, R.id.view_myappointment);
        assertEquals("https://portal.example:443/econsole/api/police/myorder?pt=A&userGuid=guid-13800000001",
                nextStarted(business, WebViewUI.class).getStringExtra("url"));
        click(business, R.id.view_myconsultation);
        assertEquals("我的咨询", nextStarted(business, WebViewUI.class).getStringExtra("title"));
        click(business, R.id.view_myreport);
        // Only the end of the report link is compared; it uses the key userguid in lower case,
        // while the appointment link uses userGuid.
        assertTrue(nextStarted(business, WebViewUI.class).getStringExtra("url").endsWith("bsjb/myindex?pt=A&userguid=guid-13800000001"));
    }

    @Test
    public void myBusinessLogsInAgainWhenTheAccountIsNotVerified() {
        logIn("13900000002", "pass5678");
        MyBusinessUI business = open(MyBusinessUI.class);
        click(business, R.id.view_myreport);
        // The second account is unverified, so the report row gives a toast and starts nothing.
        assertEquals("未实名认证，请进行实名认证", lastToast());
        assertEquals(null, shadowOf(business).getNextStartedActivity());

        // The account is marked verified on the server and the same screen is tapped again, so the
        // check must be made at tap time, not from a value read when the screen opened.
        backend.account("13900000002").addProperty("identifystatus", "1");
        click(business, R.id.view_myreport);
        assertEquals("https://portal.example:443/econsole/weixin/wx_member/bsjb/myindex?pt=A&userguid=guid-13900000002",
                nextStarted(business, WebViewUI.class).getStringExtra("url"));
    }

    @Test
    public void settingsShowAndClearTheCache() throws Exception {
        // A 3072-byte file is written into the app cache directory: 3072 / 1024 = 3, shown with
        // two decimals as 3.00K. Only the byte count matters.
        try (FileOutputStream out = new FileOutputStream(new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "page.cache"))) {
            out.write(new byte[3072]);
        }
        SettingUI settings = open(SettingUI.class);
        assertEquals("当前共有缓存3.00K", ((TextView) settings.findViewById(R.id.tv_cache)).getText().toString());
        click(settings, R.id.view_clear);
        confirmLatestDialog();
        // The label drops to 0.00K after the confirm, so nothing else counted toward the cache
        // size.
        assertEquals("当前共有缓存0.00K", ((TextView) settings.findViewById(R.id.tv_cache)).getText().toString());
    }

    /** The same panel is shown again, once after a switch to another app and back, once after a turn. */
    @Test
    public void sharePanelListsThePlatformsOnceAndHandsTheShareOn() {
        ActivityController<MainUI> controller = centre();
        // Round 0 is a plain open, round 1 runs stop and restart after the tap, and round 2
        // recreates the activity after the tap.
        for (int round = 0; round < 3; round++) {
            click(controller.get(), R.id.view_friend_recommend);
            if (round == 1) {
                controller.pause().stop().restart().start().resume();
            } else if (round == 2) {
                controller.recreate();
            }
            settle();
            // The activity is fetched again each round, because recreate replaces it.
            MainUI main = controller.get();
            // The panel is a child fragment tagged android, inside the fragment tagged with the
            // centre's title.
            DialogFragment panel = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("个人中心")
                    .getChildFragmentManager().findFragmentByTag("android");
            RecyclerView list = panel.getDialog().findViewById(R.id.recycler_share);
            // The list is measured at 1080 pixels wide and laid out explicitly, because
            // findViewHolderForAdapterPosition returns null for items that have not been laid out.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            // Four items in every round means the platforms are not added again when the panel
            // comes back after a stop or a recreate.
            assertEquals(4, list.getAdapter().getItemCount());
            View wechat = list.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("微信好友", ((TextView) wechat.findViewById(R.id.tv_share)).getText().toString());
            wechat.performClick();
            settle();
            // The share leaves through the application as a chooser wrapping an ACTION_SEND
            // intent, and the panel must have been removed once it is handed on.
            Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
            assertFalse(panel.isAdded());
        }
    }

    @Test
    public void feedbackChecksItsLengthAndIsSentWithTheAlias() {
        logIn("13800000001", "pass1234");
        FeedBackUI feedback = open(FeedBackUI.class);
        // Three cases: empty text, 9 characters (one under the minimum of 10) and 401 characters
        // (one over the maximum of 400). new String(new char[401]) yields 401 NUL characters,
        // which replace turns into one repeated character.
        String[][] cases = {{"", "请输入您的问题"}, {"123456789", "输入问题不能少于10个字"},
                {new String(new char[401]).replace('\0', '字'), "输入问题不能超过400个字"}};
        for (String[] c : cases) {
            type(feedback, R.id.et_content, c[0]);
            shadowOf(feedback).clickMenuItem(R.id.menu_item_submit);
            settle();
            assertEquals(c[1], lastToast());
        }
        // None of the rejected inputs may reach the server.
        assertTrue(backend.feedback().isEmpty());
        type(feedback, R.id.et_content, "网上预约页面打不开了");
        shadowOf(feedback).clickMenuItem(R.id.menu_item_submit);
        settle();
        assertEquals("提交成功", lastToast());
        assertTrue(feedback.isFinishing());
        // The recorded request carries the account's name as jyusername, its phone as jyuserphone,
        // and the typed text as jycontent.
        JsonObject sent = backend.feedback().get(0);
        assertEquals("张三", sent.get("jyusername").getAsString());
        assertEquals("13800000001", sent.get("jyuserphone").getAsString());
        assertEquals("网上预约页面打不开了", sent.get("jycontent").getAsString());
    }

    @Test
    public void refusedFeedbackShowsTheServersMessageAndStays() {
        FeedBackUI feedback = open(FeedBackUI.class);
        type(feedback, R.id.et_content, "网上预约页面打不开了");
        shadowOf(feedback).clickMenuItem(R.id.menu_item_submit);
        settle();
        // Without a login, the server's refusal message is shown as a toast and the screen is not
        // finished.
        assertEquals("请登录后再提交意见", lastToast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void guideAndAboutUsOpenTheirScreens() {
        MainUI main = centre().get();
        click(main, R.id.view_guide);
        // The guide reuses WelcomeUI with type 1; -1 is only the default returned when the extra
        // is missing.
        assertEquals(1, nextStarted(main, WelcomeUI.class).getIntExtra("type", -1));
        click(main, R.id.view_about_us);
        assertEquals("https://portal.example:443/econsole/resource/help/index.html",
                nextStarted(main, WebViewUI.class).getStringExtra("url"));
    }

    @Test
    public void updateCheckDownloadsANewerVersionButInstallsOnlyAMatchingPackage() {
        MainUI main = centre().get();
        click(main, R.id.view_check_version);
        // While the server reports no newer version, the check ends in a toast.
        assertEquals("当前已是最新版本", lastToast());

        // A higher version makes the check show a dialog holding the release notes.
        backend.setNewestVersion(2);
        click(main, R.id.view_check_version);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题", dialog.getContentView().getText().toString());
        confirmLatestDialog();
        // After the confirm, the package is downloaded to ytga.apk in external storage but fails
        // verification, so a toast appears and no installer starts. The non-empty file shows the
        // download itself happened.
        assertEquals("安装包校验失败", lastToast());
        assertTrue(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "ytga.apk").length() > 0);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anUnreadableVersionAnswerOrAFailureAfterTheCentreIsLeftShowsNothing() {
        // A 200 answer whose body is HTML instead of the expected data must end silently, with no
        // dialog and no toast.
        backend.fail("/econsole/api/version/", 200, "<html>服务器维护中</html>");
        ActivityController<MainUI> controller = centre();
        click(controller.get(), R.id.view_check_version);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(lastToast());

        backend.fail("/econsole/api/version/", 503, "<html>服务器维护中</html>");
        // The tap goes straight to performClick, and the activity is destroyed before settle()
        // runs, so the 503 answer can only arrive after destroy and must show nothing.
        controller.get().findViewById(R.id.view_check_version).performClick();
        controller.pause().stop().destroy();
        settle();
        assertNull(lastToast());
    }
}
