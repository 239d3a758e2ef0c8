/*
 * Checks the main screen's consult and matter tabs, the in-app browser WebViewUI and the file
 * chooser WebViewFileChooserUI. Tab pages are driven through the WebViewClient that Robolectric's
 * shadow holds. follow() asks that client whether a link is handled, and the tests then inspect
 * the next activity started. Browser tests open WebViewUI with the intent that
 * WebUtils.openInternal built. Chooser tests answer its camera or content requests through the
 * shadow and read back the result it sets.
 */
package com.dradador.yantaipolice;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.dradador.yantaipolice.module.MainUI;
import com.dradador.yantaipolice.module.profile.login.LoginUI;
import com.dradador.yantaipolice.module.webview.WebViewFileChooserUI;
import com.dradador.yantaipolice.module.webview.WebViewUI;
import com.dradador.yantaipolice.util.WebUtils;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

public class BrowserTest extends AppTest {

    /**
     * The consult tab's start page. userGuid is empty until a login, and the guid is then appended
     * to it.
     */
    private static final String CONSULT = "https://service.example:443/econsole/weixin/wx_member/bszx/index?pt=A&userGuid=";
    /**
     * A question link. Followed from a tab page, it is expected to open WebViewUI with
     * "&userGuid=" and the guid appended and the title "我要提问".
     */
    private static final String QUESTION = "https://service.example:443/econsole/weixin/wx_member/bszx/ask?pt=A&deptId=12";

    /**
     * Selects the bottom navigation item, then finds the WebView inside the fragment tagged with
     * the tab's title, so the tag must match the fragment's tag.
     */
    private static WebView tab(MainUI main, int position, String tag) {
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(position);
        settle();
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.webview);
    }

    private static boolean follow(WebView page, String url) {
        // true means the client took the link itself instead of letting the WebView load it. The
        // settle lets any requests it started be answered.
        boolean handled = shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
        settle();
        return handled;
    }

    @Test
    public void consultLinksNeedALoginAndARealName() {
        MainUI main = open(MainUI.class);
        WebView page = tab(main, 1, "咨询服务");
        assertEquals(CONSULT, shadowOf(page).getLastLoadedUrl());
        // The tab's own page loads in place. The question link is handled, and with no one logged
        // in it opens LoginUI.
        assertFalse(follow(page, CONSULT));
        assertTrue(follow(page, QUESTION));
        nextStarted(main, LoginUI.class);

        logIn("13800000001", "pass1234");
        assertTrue(follow(page, QUESTION));
        Intent question = nextStarted(main, WebViewUI.class);
        assertEquals(QUESTION + "&userGuid=guid-13800000001", question.getStringExtra("url"));
        assertEquals("我要提问", question.getStringExtra("title"));
    }

    @Test
    public void consultLinkLogsInAgainForAnUnverifiedAccount() {
        logIn("13900000002", "pass5678");
        MainUI main = open(MainUI.class);
        WebView page = tab(main, 1, "咨询服务");
        // This account is not yet verified, so the link is handled but only shows a toast and
        // starts nothing.
        assertTrue(follow(page, QUESTION));
        assertEquals("未实名认证，请进行实名认证", lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Once the backend marks the account verified, the next follow opens the question page.
        // The one after it opens the same URL.
        backend.account("13900000002").addProperty("identifystatus", "1");
        follow(page, QUESTION);
        String afterLogin = nextStarted(main, WebViewUI.class).getStringExtra("url");
        follow(page, QUESTION);
        assertEquals(QUESTION + "&userGuid=guid-13900000002", afterLogin);
        assertEquals(afterLogin, nextStarted(main, WebViewUI.class).getStringExtra("url"));
    }

    @Test
    public void aLoginReloadsTheConsultPageWithTheNewGuid() {
        MainUI main = open(MainUI.class);
        WebView page = tab(main, 1, "咨询服务");
        logIn("13800000001", "pass1234");
        // The login event alone must make the tab reload, with the guid filled into the empty
        // userGuid.
        EventBus.getDefault().post("login_succ");
        assertEquals(CONSULT + "guid-13800000001", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void matterTabShowsItsOwnPageWithTheConsultRules() {
        logIn("13800000001", "pass1234");
        MainUI main = open(MainUI.class);
        WebView page = tab(main, 2, "办事服务");
        View tab = main.getSupportFragmentManager().findFragmentByTag("办事服务").getView();
        assertEquals("办事服务", ((TextView) tab.findViewById(R.id.tv_title)).getText().toString());
        // The guid is there from the first load, because the account logs in before MainUI opens.
        String matter = "https://service.example:443/econsole/weixin/wx_member/bsfw/index?pt=A&userGuid=guid-13800000001";
        assertEquals(matter, shadowOf(page).getLastLoadedUrl());
        assertFalse(follow(page, matter));
        assertTrue(follow(page, QUESTION));
        assertEquals(QUESTION + "&userGuid=guid-13800000001", nextStarted(main, WebViewUI.class).getStringExtra("url"));
    }

    /**
     * LoginUI serves only as the activity that starts the browser; the intent from openInternal is
     * then given to a new WebViewUI.
     */
    private static WebViewUI browser(String title, boolean updateTitle) {
        Activity from = open(LoginUI.class);
        WebUtils.openInternal(from, "https://portal.example/page?a=1", title, updateTitle);
        return open(WebViewUI.class, shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void browserShowsTheGivenOrThePagesTitleAndFollowsTheProgress() {
        WebViewUI fixed = browser("关于我们", false);
        WebView page = fixed.findViewById(R.id.webview);
        TextView title = fixed.findViewById(R.id.tv_title);
        assertEquals("https://portal.example/page?a=1", shadowOf(page).getLastLoadedUrl());
        WebChromeClient chrome = shadowOf(page).getWebChromeClient();
        chrome.onReceivedTitle(page, "页面标题");
        // With updateTitle false, the given title stays even when the page reports its own.
        assertEquals("关于我们", title.getText().toString());

        View bar = fixed.findViewById(R.id.bar);
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, "https://portal.example/page?a=1", null);
        chrome.onProgressChanged(page, 60);
        // One second of looper time lets any progress animation finish; at 60 the bar is still
        // shown, and at 100 it is gone.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, bar.getVisibility());
        chrome.onProgressChanged(page, 100);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, bar.getVisibility());

        WebViewUI asked = browser("新闻", true);
        WebView other = asked.findViewById(R.id.webview);
        shadowOf(other).getWebChromeClient().onReceivedTitle(other, "页面标题");
        assertEquals("页面标题", ((TextView) asked.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void backGoesThroughTheHistoryBeforeClosing() {
        WebViewUI browser = browser("新闻", false);
        WebView page = browser.findViewById(R.id.webview);
        // With history, back goes back once and the screen stays open; without history, back
        // closes it.
        shadowOf(page).setCanGoBack(true);
        browser.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(browser.isFinishing());
        shadowOf(page).setCanGoBack(false);
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void fileFieldGetsTheChosenFileOrNothing() {
        WebViewUI browser = browser("上传", false);
        WebView page = browser.findViewById(R.id.webview);
        // One slot per round: round 0 answers RESULT_OK with a file, and round 1 cancels.
        final Uri[][] received = new Uri[2][];
        for (int i = 0; i < 2; i++) {
            final int round = i;
            shadowOf(page).getWebChromeClient().onShowFileChooser(page, new ValueCallback<Uri[]>() {
                @Override
                public void onReceiveValue(Uri[] value) {
                    received[round] = value;
                }
            }, null);
            Intent chooser = nextStarted(browser, WebViewFileChooserUI.class);
            Uri file = Uri.parse("file:///sdcard/ytga/download/a.jpg");
            // The chosen file travels back as the result intent's data.
            shadowOf(browser).receiveResult(chooser, i == 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                    i == 0 ? new Intent().setData(file) : new Intent());
        }
        assertArrayEquals(new Uri[]{Uri.parse("file:///sdcard/ytga/download/a.jpg")}, received[0]);
        // After a cancel the slot holds null, so the page receives no file.
        assertNull(received[1]);
    }

    /** The media store of a device for apps of the app's target, which still name the file to write. */
    public static class LegacyMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row's id is the length of the DATA path, so each insert yields a content URI
            // under the table given. For example, a 20-character path gives id 20. values must
            // carry DATA, or the length call throws.
            return ContentUris.withAppendedId(uri, values.getAsString(MediaStore.MediaColumns.DATA).length());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every other operation returns nothing or changes nothing.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void chooserReturnsThePhotoVideoOrFileAndNothingOnCancel() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registered under the MediaStore authority, so the chooser's inserts for camera output
        // reach this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new LegacyMediaStore());
        String[] actions = {MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE, Intent.ACTION_GET_CONTENT};
        int[] buttons = {R.id.bu_take_picture, R.id.bu_take_video, R.id.bu_check_picture};
        // Capture results end in the chooser's own .jpg or .mp4 file whatever data comes back; the
        // content pick returns the URI it was given.
        String[] endings = {".jpg", ".mp4", "/chosen.png"};
        Uri[] tables = {MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI};
        for (int i = 0; i < 3; i++) {
            WebViewFileChooserUI chooser = open(WebViewFileChooserUI.class);
            click(chooser, buttons[i]);
            Intent asked = shadowOf(chooser).getNextStartedActivity();
            assertEquals(actions[i], asked.getAction());
            // Only the two capture intents carry EXTRA_OUTPUT, pointing into the images or video
            // table.
            if (i < 2) {
                Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                assertTrue(output.toString().startsWith(tables[i].toString()));
            }
            shadowOf(chooser).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/chosen.png")));
            assertTrue(chooser.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
            String path = shadowOf(chooser).getResultIntent().getData().toString();
            assertTrue(path, path.startsWith("file:///") && path.endsWith(endings[i]));
        }

        WebViewFileChooserUI cancelled = open(WebViewFileChooserUI.class);
        click(cancelled, R.id.cancle);
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());

        WebViewFileChooserUI outside = open(WebViewFileChooserUI.class);
        long now = SystemClock.uptimeMillis();
        // A touch outside the window is consumed and closes the chooser as cancelled.
        assertTrue(outside.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, -10, -10, 0)));
        assertTrue(outside.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(outside).getResultCode());

        ActivityController<WebViewFileChooserUI> turned = Robolectric.buildActivity(WebViewFileChooserUI.class).setup();
        click(turned.get(), R.id.bu_take_picture);
        Intent camera = shadowOf(turned.get()).getNextStartedActivity();
        // The activity is recreated between launching the camera and getting its result, so the
        // output file chosen before must still be known; the result ends in .jpg even though the
        // data is null.
        turned.recreate();
        shadowOf(turned.get()).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(shadowOf(turned.get()).getResultIntent().getData().toString().endsWith(".jpg"));

        // With storage unmounted, both capture buttons show a toast and start nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        WebViewFileChooserUI unmounted = open(WebViewFileChooserUI.class);
        for (int button : new int[]{R.id.bu_take_picture, R.id.bu_take_video}) {
            click(unmounted, button);
            assertEquals("存储卡不可用", lastToast());
            assertNull(shadowOf(unmounted).getNextStartedActivity());
        }
    }
}
