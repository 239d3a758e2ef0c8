/*
 * Drives the home tab of MainUI under Robolectric: the picture banner, the app grid kept in a
 * greenDAO database, the shortcut rows, the app centre list and the start-up update check. Grid
 * content is read through its adapter as bracketed titles. The database is queried with plain SQL
 * on THIRD_APP_INFO_DAO and USER_THIRD_APP_ORDER_DAO, so tests compare what the grid shows with
 * what is stored. Server answers come from backend, which tests change between screens to add
 * apps, mark accounts verified, raise the version or fail paths. Touch tests send MotionEvents to
 * the activity and advance the main looper clock by fixed spans.
 */
package com.dradador.yantaipolice;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dradador.yantaipolice.module.MainUI;
import com.dradador.yantaipolice.module.home.WeChatUI;
import com.dradador.yantaipolice.module.home.bean.AppResponse;
import com.dradador.yantaipolice.module.profile.login.LoginUI;
import com.dradador.yantaipolice.module.report.ReportAgreementUI;
import com.dradador.yantaipolice.module.thirdapplist.ThirdAppListActivity;
import com.dradador.yantaipolice.module.webview.WebViewUI;
import com.dradador.yantaipolice.util.GreenDaoManagerUtils;
import com.dradador.yantaipolice.widget.OceanDragGridView;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTest {

    /**
     * Base of the portal links the home tests expect from grid cells and shortcuts.
     */
    private static final String PORTAL = "https://portal.police.example:443/econsole";

    private static OceanDragGridView grid(MainUI main) {
        return main.findViewById(R.id.grid_view);
    }

    /**
     * Joins each adapter item's title in brackets. Every expected string has eight items, so an
     * app taken off the grid shows up as one more empty pair at the end.
     */
    private static String titles(MainUI main) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < grid(main).getAdapter().getCount(); i++) {
            titles.append('[').append(((AppResponse.AppBean) grid(main).getAdapter().getItem(i)).getTitle()).append(']');
        }
        return titles.toString();
    }

    /**
     * Invokes the grid's item click handling for the position, with null as the view and the
     * position as the id, then settles.
     */
    private static void tapCell(MainUI main, int position) {
        grid(main).performItemClick(null, position, position);
        settle();
    }

    /** The install column as the database holds it. */
    private static String storedInstall(String title) {
        try (Cursor cursor = GreenDaoManagerUtils.getInstance().getDaoSession().getDatabase()
                .rawQuery("SELECT INSTALL FROM THIRD_APP_INFO_DAO WHERE TITLE = ?", new String[]{title})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * COUNT(*) always yields one row, so moveToFirst needs no check. The tests read 1 as the app
     * holding a place on the grid and 0 as not.
     */
    private static int orderRows(String title) {
        try (Cursor cursor = GreenDaoManagerUtils.getInstance().getDaoSession().getDatabase()
                .rawQuery("SELECT COUNT(*) FROM USER_THIRD_APP_ORDER_DAO WHERE TITLE = ?", new String[]{title})) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void bannerTurnsItsThreePicturesEveryFiveSeconds() {
        Banner banner = open(MainUI.class).findViewById(R.id.img_top);
        // Three pictures with one VISIBLE at a time; the order 0, 1, 2, 0 checks the wrap back to
        // the first after the third.
        assertEquals(3, banner.getChildCount());
        for (int shown : new int[]{0, 1, 2, 0}) {
            for (int i = 0; i < 3; i++) {
                assertEquals(i == shown ? View.VISIBLE : View.GONE, banner.getChildAt(i).getVisibility());
            }
            ImageView picture = (ImageView) banner.getChildAt(shown);
            // The looper is idled repeatedly until the shown picture has a drawable or ten seconds
            // of wall-clock time pass, so a slow image load fails with the message below instead
            // of hanging.
            for (long end = System.currentTimeMillis() + 10000; picture.getDrawable() == null && System.currentTimeMillis() < end; ) {
                shadowOf(getMainLooper()).idle();
            }
            assertNotNull("picture " + shown + " was not drawn", picture.getDrawable());
            // Advancing the looper clock by five seconds must bring the next picture forward.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
    }

    @Test
    public void appListIsStoredOnceAndLaterOnlyNewAppsAreAddedToTheCentre() {
        MainUI main = open(MainUI.class);
        // The first load shows six apps and two blank cells, and stores a grid app as 移除 with
        // exactly one order row.
        assertEquals("[户政业务][交通违法][出入境][网上预约][证明开具][添加更多][][]", titles(main));
        assertEquals("移除", storedInstall("证明开具"));
        assertEquals(1, orderRows("证明开具"));

        JsonObject added = new JsonObject();
        added.addProperty("title", "犬类登记");
        added.addProperty("startPage", "/weixin/qd/index");
        added.addProperty("power", 0);
        added.addProperty("appType", "2");
        // A new app appended to the server list is stored as 安装 with no order row, and the grid
        // keeps the same eight items.
        backend.apps().add(added);
        MainUI later = open(MainUI.class);
        assertEquals("安装", storedInstall("犬类登记"));
        assertEquals(0, orderRows("犬类登记"));
        assertEquals("[户政业务][交通违法][出入境][网上预约][证明开具][添加更多][][]", titles(later));
    }

    @Test
    public void gridCellsOpenByTheirPower() {
        MainUI main = open(MainUI.class);
        // Cells 0 and 1 open without a login, cells 2 and 3 lead to LoginUI, blank cell 6 does
        // nothing, and add-more at 5 opens the app centre.
        tapCell(main, 0);
        assertEquals(PORTAL + "/weixin/hz/index", nextStarted(main, WebViewUI.class).getStringExtra("url"));
        tapCell(main, 1);
        assertEquals("https://traffic.example/query", nextStarted(main, WebViewUI.class).getStringExtra("url"));
        tapCell(main, 2);
        nextStarted(main, LoginUI.class);
        tapCell(main, 3);
        nextStarted(main, LoginUI.class);
        tapCell(main, 6);
        assertNull(shadowOf(main).getNextStartedActivity());
        tapCell(main, 5);
        nextStarted(main, ThirdAppListActivity.class);

        logIn("13800000001", "pass1234");
        tapCell(main, 2);
        // After the login, cell 2 appends only userguid, while cell 3 also appends pt=A, the
        // URL-encoded account name and the mobile number.
        assertEquals(PORTAL + "/weixin/crj/index?userguid=guid-13800000001", nextStarted(main, WebViewUI.class).getStringExtra("url"));
        tapCell(main, 3);
        assertEquals(PORTAL + "/weixin/yy/index?pt=A&userguid=guid-13800000001&username=%E5%BC%A0%E4%B8%89&currentMemberMobile=13800000001",
                nextStarted(main, WebViewUI.class).getStringExtra("url"));
    }

    @Test
    public void verifiedCellsLogInAgainForAnUnverifiedAccount() {
        logIn("13900000002", "pass5678");
        MainUI main = open(MainUI.class);
        // Cell 4 needs a verified account: the unverified one gets a toast and nothing starts.
        tapCell(main, 4);
        assertEquals("未实名认证，请进行实名认证", lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Once the server marks the account verified, the same tap, without reopening the screen,
        // opens the page with the user's details.
        backend.account("13900000002").addProperty("identifystatus", "1");
        tapCell(main, 4);
        assertEquals(PORTAL + "/weixin/zm/index?pt=A&userguid=guid-13900000002&username=%E6%9D%8E%E5%9B%9B&currentMemberMobile=13900000002",
                nextStarted(main, WebViewUI.class).getStringExtra("url"));
    }

    /** A finger's touch on the cell, sent to the window as a device would. */
    private static void touch(MainUI main, int action, View cell) {
        // Window coordinates are used because the event is dispatched to the activity, which
        // routes it to whatever view lies under the cell's centre.
        int[] at = new int[2];
        cell.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + cell.getWidth() / 2f, at[1] + cell.getHeight() / 2f, 0);
        main.dispatchTouchEvent(event);
        // The event came from MotionEvent.obtain's pool and is handed back once dispatched.
        event.recycle();
    }

    @Test
    public void longPressShowsDeleteAndDragsTheCellToAnotherRowButNeverPastAddMore() {
        MainUI main = open(MainUI.class);
        OceanDragGridView grid = grid(main);
        // Long presses on add-more (position 5) and on a blank cell (position 6) must return
        // false, so no drag starts there.
        assertFalse(grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(5), 5, 5));
        assertFalse(grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(6), 6, 6));

        // The finger goes down on cell 0, and one second of looper time passes to reach the long
        // press. It then moves over blank cell 6, past add-more, and on to cell 4, where it lifts.
        // The app must land at index 4, still before add-more.
        touch(main, MotionEvent.ACTION_DOWN, grid.getChildAt(0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(main, MotionEvent.ACTION_MOVE, grid.getChildAt(6));
        touch(main, MotionEvent.ACTION_MOVE, grid.getChildAt(4));
        touch(main, MotionEvent.ACTION_UP, grid.getChildAt(4));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("[交通违法][出入境][网上预约][证明开具][户政业务][添加更多][][]", titles(main));
        // After the drop, delete icons are shown; the moved app's icon at index 4 is checked.
        assertEquals(View.VISIBLE, grid.getChildAt(4).findViewById(R.id.img_del).getVisibility());

        // A tap in delete mode only leaves that mode: nothing starts and the icons hide.
        tapCell(main, 1);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.GONE, grid.getChildAt(4).findViewById(R.id.img_del).getVisibility());
    }

    @Test
    public void deleteTakesTheAppOffTheGridAndTheCentreOffersItAgain() {
        MainUI main = open(MainUI.class);
        OceanDragGridView grid = grid(main);
        // Delete mode is started through the listener, and the looper is advanced so the icon is
        // showing before it is clicked.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(1), 1, 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        grid.getChildAt(1).findViewById(R.id.img_del).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // The removed app leaves the grid, a blank fills the end, its order row is gone and it is
        // stored as 安装 again.
        assertEquals("[户政业务][出入境][网上预约][证明开具][添加更多][][][]", titles(main));
        assertEquals(0, orderRows("交通违法"));
        assertEquals("安装", storedInstall("交通违法"));

        GreenDaoManagerUtils.init(main.getApplication());
        ThirdAppListActivity centre = open(ThirdAppListActivity.class);
        ListView list = centre.findViewById(R.id.listview);
        // Row 1 of the centre list is the removed app, whose button must offer 安装 again.
        Button button = list.getAdapter().getView(1, null, list).findViewById(R.id.btn_download);
        assertEquals("安装", button.getText().toString());
    }

    @Test
    public void appCentreTogglesAppsOffAndOnTheGrid() {
        // A controller is kept here, rather than using open(), so the home screen can be paused
        // and resumed after apps change in the centre.
        ActivityController<MainUI> home = Robolectric.buildActivity(MainUI.class).setup();
        settle();
        MainUI main = home.get();
        ThirdAppListActivity centre = open(ThirdAppListActivity.class);
        ListView list = centre.findViewById(R.id.listview);
        // The centre lists five apps, and row 0 starts out on the grid.
        assertEquals(5, list.getAdapter().getCount());
        Button button = list.getAdapter().getView(0, null, list).findViewById(R.id.btn_download);
        assertEquals("移除", button.getText().toString());
        // One click changes the button text at once and updates both tables: INSTALL becomes 安装
        // and the order row is deleted.
        button.performClick();
        assertEquals("安装", button.getText().toString());
        assertEquals("安装", storedInstall("户政业务"));
        assertEquals(0, orderRows("户政业务"));
        // The grid changes only after the pause and resume. Re-adding the app puts it at the end,
        // just before add-more, not at its old place.
        home.pause().resume();
        assertEquals("[交通违法][出入境][网上预约][证明开具][添加更多][][][]", titles(main));

        button.performClick();
        assertEquals("移除", storedInstall("户政业务"));
        home.pause().resume();
        assertEquals("[交通违法][出入境][网上预约][证明开具][户政业务][添加更多][][]", titles(main));
    }

    @Test
    public void shortcutsOpenTheirPages() {
        MainUI main = open(MainUI.class);
        // These three shortcuts need no login and are told apart by the title passed to WebViewUI.
        int[] ids = {R.id.view_police_news, R.id.view_weibo, R.id.view_law_enforcement};
        String[] titles = {"预警防范", "公安微博", "执法公开"};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            assertEquals(titles[i], nextStarted(main, WebViewUI.class).getStringExtra("title"));
        }
        click(main, R.id.view_weixin);
        nextStarted(main, WeChatUI.class);
        // The two report shortcuts lead to LoginUI until a login; afterwards one opens a portal
        // page with the user's details and the other opens ReportAgreementUI.
        click(main, R.id.view_xsjb);
        nextStarted(main, LoginUI.class);
        click(main, R.id.view_12389_report);
        nextStarted(main, LoginUI.class);

        logIn("13800000001", "pass1234");
        click(main, R.id.view_xsjb);
        assertEquals(PORTAL + "/weixinquery/wxjbxsjbym?pt=A&userguid=guid-13800000001&username=%E5%BC%A0%E4%B8%89&currentMemberMobile=13800000001",
                nextStarted(main, WebViewUI.class).getStringExtra("url"));
        click(main, R.id.view_12389_report);
        nextStarted(main, ReportAgreementUI.class);
    }

    @Test
    public void reportShortcutsLogInAgainForAnUnverifiedAccount() {
        logIn("13900000002", "pass5678");
        MainUI main = open(MainUI.class);
        // The 12389 shortcut checks verification like cell 4: a toast for the unverified account,
        // then the same shortcut works once the server marks it verified.
        click(main, R.id.view_12389_report);
        assertEquals("未实名认证，请进行实名认证", lastToast());
        backend.account("13900000002").addProperty("identifystatus", "1");
        click(main, R.id.view_12389_report);
        nextStarted(main, ReportAgreementUI.class);
        click(main, R.id.view_xsjb);
        assertTrue(nextStarted(main, WebViewUI.class).getStringExtra("url").contains("userguid=guid-13900000002"));
    }

    @Test
    public void aNewerVersionAtStartIsDownloadedAndHandedToTheInstaller() {
        MainUI current = open(MainUI.class);
        // At the server's current version, start-up shows no dialog, and that activity is finished
        // before the next one opens.
        assertNull(ShadowDialog.getLatestDialog());
        current.finish();

        backend.setNewestVersion(2);
        MainUI main = open(MainUI.class);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题", dialog.getContentView().getText().toString());
        // Confirming downloads the package and starts an ACTION_VIEW intent with the
        // package-archive MIME type, on a file whose path ends in update.apk.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/update.apk"));

        // When the download path fails with 500, confirming closes the dialog and starts nothing.
        backend.fail("/econsole/download/", 500, "<html>服务器错误</html>");
        MainUI failed = open(MainUI.class);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(failed).getNextStartedActivity());
    }

    @Test
    public void failuresThatComeAfterTheHomeTabIsLeftAreNotShown() {
        backend.fail("/econsole/api/", 500, "<html>服务器错误</html>");
        backend.hold();
        // The activity is built, paused, stopped and destroyed between hold() and release(), and
        // settle() runs only after release(). The 500 answers therefore meet a destroyed home
        // screen and must raise no toast.
        ActivityController<MainUI> home = Robolectric.buildActivity(MainUI.class).setup();
        home.pause().stop().destroy();
        backend.release();
        settle();
        assertNull(lastToast());
    }
}
