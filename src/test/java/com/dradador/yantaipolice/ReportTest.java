/*
 * Robolectric tests of the two-step complaint flow. The agreement page's JavaScript bridge opens
 * ReportUI, which fills the reporter from the logged-in account, checks its fields in a fixed
 * order and passes them to ReportSecondUI as extras. The second step checks the title and the
 * content length, then posts to one of two endpoints chosen by the complaint type. The helpers
 * pick items from list dialogs, press next on an incomplete form expecting one toast and no new
 * screen, and fill a complete person complaint. What was sent is checked against the complaints
 * the backend recorded.
 */
package com.dradador.yantaipolice;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dradador.yantaipolice.module.report.ReportAgreementUI;
import com.dradador.yantaipolice.module.report.ReportSecondUI;
import com.dradador.yantaipolice.module.report.ReportUI;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class ReportTest extends AppTest {

    /**
     * At 17 characters, this text passes both length checks of the second step, the 10-character
     * minimum and the 400-character maximum.
     */
    private static final String CONTENT = "民警办理业务时态度恶劣，拖延办理。";

    @Test
    public void agreementButtonCallsGoWhichOpensTheForm() throws Exception {
        ReportAgreementUI agreement = open(ReportAgreementUI.class);
        WebView page = agreement.findViewById(R.id.webView);
        assertEquals("file:///android_asset/12389_agreement.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream in = agreement.getAssets().open("12389_agreement.html")) {
            // The asset's button must call webdemo.go(), so invoking go by reflection below does
            // what a tap on the page would.
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("onclick=\"webdemo.go()\""));
        }
        Object webdemo = shadowOf(page).getJavascriptInterface("webdemo");
        Method go = webdemo.getClass().getMethod("go");
        // setAccessible lets the reflective call go through even when the bridge object's class is
        // not public.
        go.setAccessible(true);
        go.invoke(webdemo);
        nextStarted(agreement, ReportUI.class);
        assertTrue(agreement.isFinishing());
    }

    /**
     * Clicks the row to open its list dialog and records the offered items as "[a][b]…" in the
     * order shown. It then picks the item at the given index and returns the record; for example,
     * a list of 半年以内 and 一年以内 gives "[半年以内][一年以内]".
     */
    private static String pick(ReportUI form, int row, int item) {
        click(form, row);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String items = "";
        for (CharSequence shown : shadowOf(dialog).getItems()) {
            items += "[" + shown + "]";
        }
        shadowOf(dialog).clickOnItem(item);
        // Settling after the choice lets any work it starts finish before the caller reads the
        // field.
        settle();
        return items;
    }

    /**
     * Logs in first, because the form's reporter fields and later the complaint's creater are
     * taken from this account.
     */
    private ReportUI form() {
        logIn("13800000001", "pass1234");
        return open(ReportUI.class);
    }

    /**
     * Each call covers one failed validation: the expected toast must appear, and no activity may
     * have been started.
     */
    private static void next(ReportUI form, String toast) {
        click(form, R.id.btn_next);
        assertEquals(toast, lastToast());
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }

    /** A person complaint filled in to the last field; returns the second step's intent. */
    private Intent personForm(ReportUI form) {
        type(form, R.id.et_email, "zhangsan@mail.example.com");
        type(form, R.id.et_address, "芝罘区南大街1号");
        type(form, R.id.et_reported_name, "王五");
        type(form, R.id.et_reported_unit, "城区派出所");
        // Period item 1 is 一年以内, and police type item 2 is 刑事警察, which the extras carry as the
        // code "03".
        pick(form, R.id.view_reported_time1, 1);
        pick(form, R.id.view_police_type1, 2);
        type(form, R.id.et_report_police_num, "012345");
        click(form, R.id.btn_next);
        return nextStarted(form, ReportSecondUI.class);
    }

    @Test
    public void formTakesTheAccountAndTheServersPoliceTypes() {
        ReportUI form = form();
        assertEquals("张三", ((TextView) form.findViewById(R.id.tv_report_name)).getText().toString());
        assertEquals("370602199001011234", ((TextView) form.findViewById(R.id.tv_report_idcard)).getText().toString());
        assertEquals("13800000001", ((TextView) form.findViewById(R.id.tv_report_contact)).getText().toString());
        // The three police types come from the server's list; picking index 1 puts 交通警察 in the
        // field.
        assertEquals("[治安警察][交通警察][刑事警察]", pick(form, R.id.view_police_type1, 1));
        assertEquals("交通警察", ((TextView) form.findViewById(R.id.et_police_type1)).getText().toString());
        assertEquals("[半年以内][一年以内]", pick(form, R.id.view_reported_time1, 0));
        assertEquals("半年以内", ((TextView) form.findViewById(R.id.et_reported_time1)).getText().toString());

        Intent second = personForm(form);
        // Type 1 marks a person complaint; the unit test below expects 2.
        assertEquals(1, second.getIntExtra("type", 0));
        assertEquals("张三", second.getStringExtra("complaintusername"));
        assertEquals("zhangsan@mail.example.com", second.getStringExtra("complaintemail"));
        assertEquals("王五", second.getStringExtra("becomplaint1username"));
        assertEquals("城区派出所", second.getStringExtra("becomplaint1unitname"));
        // personForm picked index 1, which replaces the earlier pick of index 0, so the extra
        // reads 一年以内.
        assertEquals("一年以内", second.getStringExtra("reporttime1"));
        // The police type travels as a code rather than its name: list item 2 gives "03".
        assertEquals("03", second.getStringExtra("becomplaint1policetype"));
        assertEquals("012345", second.getStringExtra("becomplaint1policeno"));

        // From here on the police-type request answers with HTTP 500 and an HTML page, and a newly
        // opened form must report that status in a toast.
        backend.fail("/api/base/pcc", 500, "<html>服务器错误</html>");
        open(ReportUI.class);
        assertEquals("request failed, response's code is : 500", lastToast());
    }

    @Test
    public void personFormRefusesABadEmailAndMissingFields() {
        ReportUI form = form();
        // A malformed email is refused first. After that, each next() fills one more field, so the
        // expected toasts trace the order in which the form checks its fields.
        type(form, R.id.et_email, "zhangsan@");
        next(form, "请输入正确的电子邮箱");
        type(form, R.id.et_email, "zhangsan@mail.example.com");
        next(form, "被举报人姓名不能为空");
        type(form, R.id.et_reported_name, "王五");
        next(form, "被举报单位不能为空");
        type(form, R.id.et_reported_unit, "城区派出所");
        next(form, "举报发生时间");
        pick(form, R.id.view_reported_time1, 0);
        next(form, "警种不能为空");
    }

    @Test
    public void unitFormShowsItsOwnFieldsAndSendsItsOwnExtras() {
        ReportUI form = form();
        // In unit mode the person section is hidden, and the checks below use the unit fields
        // et_unit, view_reported_time2 and view_police_type2.
        form.findViewById(R.id.rb_unit).performClick();
        assertEquals(View.GONE, form.findViewById(R.id.view_person).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.view_unit).getVisibility());
        type(form, R.id.et_email, "zhangsan@mail.example.com");
        type(form, R.id.et_reported_name, "王五");
        // Although et_reported_name is filled, the unit name is still missing, because this mode
        // reads et_unit.
        next(form, "被举报单位不能为空");
        type(form, R.id.et_unit, "某交警大队");
        next(form, "举报发生时间");
        pick(form, R.id.view_reported_time2, 0);
        next(form, "警种不能为空");
        pick(form, R.id.view_police_type2, 1);
        click(form, R.id.btn_next);
        Intent second = nextStarted(form, ReportSecondUI.class);
        assertEquals(2, second.getIntExtra("type", 0));
        assertEquals("某交警大队", second.getStringExtra("becomplaint2unitname"));
        // Police type item 1 (交通警察) is sent as "02", matching the "03" for item 2 in the person
        // case.
        assertEquals("02", second.getStringExtra("becomplaint2policetype"));
        // None of the person-only extras are sent with a unit complaint.
        assertFalse(second.hasExtra("becomplaint1username"));
    }

    /** A finger's tap, which a disabled button does not take. */
    private static void tap(View view) {
        // Down and up share one event time at point (1,1), so the view sees a single tap. The
        // click it posts runs only once the main looper is idled.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
        }
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Taps commit, waits for any request to be answered, and expects this toast.
     */
    private static void commit(ReportSecondUI second, String toast) {
        tap(second.findViewById(R.id.btn_commit));
        settle();
        assertEquals(toast, lastToast());
    }

    @Test
    public void secondStepChecksItsFieldsAndSendsAPersonComplaint() {
        ReportUI form = form();
        ReportSecondUI second = open(ReportSecondUI.class, personForm(form));
        TextView date = second.findViewById(R.id.et_date);
        // The date field starts at today's date in yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), date.getText().toString());
        click(second, R.id.et_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 4 is May, and the field reads 2020-05-06.
        picker.updateDate(2020, 4, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("2020-05-06", date.getText().toString());

        commit(second, "事项名称不能为空");
        type(second, R.id.et_matter_name, "办证态度问题");
        commit(second, "事项内容不能为空");
        type(second, R.id.et_report_content, "太短的内容写九个字");
        // "太短的内容写九个字" has 9 characters, one short of the 10-character minimum.
        commit(second, "输入事项内容不能少于10个字");
        // new char[401] holds 401 zero characters; replacing each with 字 gives 401 characters, one
        // over the 400 limit.
        type(second, R.id.et_report_content, new String(new char[401]).replace('\0', '字'));
        commit(second, "事项内容不能超过400个字");
        // None of the four refused commits produced a recorded complaint.
        assertTrue(backend.complaints("complaintscenter12389").isEmpty());

        type(second, R.id.et_report_content, CONTENT);
        // This tap plus the one inside commit makes two taps, yet the size check below requires
        // exactly one received complaint.
        tap(second.findViewById(R.id.btn_commit));
        commit(second, "提交成功");
        assertTrue(second.isFinishing());
        // Success closes both the second step and the first form.
        assertTrue(form.isFinishing());
        List<JsonObject> received = backend.complaints("complaintscenter12389");
        assertEquals(1, received.size());
        JsonObject sent = received.get(0);
        // A person complaint goes to complaintscenter12389 with cctype "0"; the unit test expects
        // "1" at complaints12389.
        assertEquals("0", sent.get("cctype").getAsString());
        // The creater is the logged-in account's guid, not its phone number.
        assertEquals("guid-13800000001", sent.get("creater").getAsString());
        assertEquals("芝罘区南大街1号", sent.get("complaintaddress").getAsString());
        assertEquals("办证态度问题", sent.get("complainttitle").getAsString());
        assertEquals("2020-05-06", sent.get("complaintudatetime").getAsString());
        assertEquals(CONTENT, sent.get("complaintcontent").getAsString());
        assertEquals("王五", sent.get("becomplaint1username").getAsString());
        // The reporttime1 extra arrives under the name becomplaint1period.
        assertEquals("一年以内", sent.get("becomplaint1period").getAsString());
        assertEquals("03", sent.get("becomplaint1policetype").getAsString());
    }

    @Test
    public void unitComplaintGoesToItsEndpointAndARefusalKeepsTheForm() {
        // The second step is opened directly with hand-built extras. Type 2 selects a unit
        // complaint, and the unit fields carry suffix 2.
        Intent unit = new Intent().putExtra("type", 2).putExtra("complaintusername", "张三").putExtra("complaintaddress", "莱山区港城东大街2号")
                .putExtra("becomplaint2unitname", "某交警大队").putExtra("reporttime2", "半年以内").putExtra("becomplaint2policetype", "02");
        // The form is still opened, both to log in and so its finishing can be checked after the
        // successful commit.
        ReportUI form = form();
        ReportSecondUI second = open(ReportSecondUI.class, unit);
        type(second, R.id.et_matter_name, "执法问题");
        type(second, R.id.et_report_content, CONTENT);

        // With identifystatus "0" the submission is refused: the refusal's message becomes the
        // toast, and the screen stays open.
        backend.account("13800000001").addProperty("identifystatus", "0");
        commit(second, "未实名认证，不能投诉");
        assertFalse(second.isFinishing());

        // Changing the status to "1" lets the same screen resubmit without refilling it.
        backend.account("13800000001").addProperty("identifystatus", "1");
        commit(second, "提交成功");
        assertTrue(form.isFinishing());
        JsonObject sent = backend.complaints("complaints12389").get(0);
        assertEquals("1", sent.get("cctype").getAsString());
        assertEquals("莱山区港城东大街2号", sent.get("complaintaddress").getAsString());
        assertEquals("某交警大队", sent.get("becomplaint2unitname").getAsString());
        assertEquals("半年以内", sent.get("becomplaint2period").getAsString());
        // A unit complaint reaches only complaints12389.
        assertTrue(backend.complaints("complaintscenter12389").isEmpty());
    }
}
