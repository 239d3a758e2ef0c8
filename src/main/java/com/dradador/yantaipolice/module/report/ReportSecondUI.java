/*
 * Second step of a complaint form: the launching Intent carries the complainant's details and,
 * depending on the "type" extra, one of two sets of details about the accused. On this screen the
 * user enters a matter name, a date and the content. commit validates these and posts them as JSON
 * to one of two endpoints. init must run before selectTime or commit, because it reads the extras
 * and creates the date picker. On success both this screen and the ReportUI instance close; on
 * failure a message is shown and the button is enabled again.
 */
package com.dradador.yantaipolice.module.report;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dradador.yantaipolice.R;
import com.dradador.yantaipolice.base.BaseActivity;
import com.dradador.yantaipolice.helper.SharePrefManager;
import com.dradador.yantaipolice.module.report.bean.ReportBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

import org.feezu.liuli.timeselector.TimeSelector;

public class ReportSecondUI extends BaseActivity {

    @Bind(R.id.et_matter_name)
    EditText etMatterName;
    @Bind(R.id.et_date)
    TextView etDate;
    @Bind(R.id.et_report_content)
    EditText etReportContent;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * 1 selects the Commit1 payload and the first endpoint; any other value selects Commit2 and
     * the second endpoint. It defaults to 1 when the extra is absent.
     */
    private int type;
    /**
     * The complainant fields are read for both types; a missing extra leaves null, and Gson leaves
     * null fields out of the JSON by default.
     */
    private String complaintusername;
    private String complaintidcode;
    private String complaintmobile;
    private String complaintemail;
    private String complaintaddress;
    /**
     * The becomplaint1 fields and reporttime1 are filled only when type is 1; otherwise they stay
     * null.
     */
    private String becomplaint1username;
    private String becomplaint1policeno;
    private String becomplaint1unitname;
    private String becomplaint1count;
    private String becomplaint1position;
    private String becomplaint1policetype;
    /**
     * Sent as becomplaint1period in Commit1, not as the event date.
     */
    private String reporttime1;
    /**
     * Sent as becomplaint2period in Commit2.
     */
    private String reporttime2;
    /**
     * The becomplaint2 fields are filled only when type is not 1.
     */
    private String becomplaint2unitname;
    private String becomplaint2policetype;
    /**
     * Created in init and shown by selectTime, so it must exist before the date view can be
     * clicked.
     */
    private TimeSelector timeSelector;
    @Bind(R.id.tv_title)
    TextView title;
    /**
     * Rebuilt on each submit that passes validation; only the branch that matches type ever sets
     * one of these.
     */
    private Commit1 commit1;
    private Commit2 commit2;


    @Override
    protected int getLayout() {
        return R.layout.activity_report_second;
    }

    @Override
    protected void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);      // 添加默认的返回图标
        setTitle("");
        title.setText("12389投诉");

        // 设置现在日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Prefills today's date in the same yyyy-MM-dd form the picker result is cut down to, so
        // the field has one format whether or not the user picks a date.
        etDate.setText(sdf.format(new Date()));

        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);
        complaintusername = intent.getStringExtra("complaintusername");
        complaintidcode = intent.getStringExtra("complaintidcode");
        complaintmobile = intent.getStringExtra("complaintmobile");
        complaintemail = intent.getStringExtra("complaintemail");
        complaintaddress = intent.getStringExtra("complaintaddress");
        // Extras are read only for the set that matches type, so each payload gets its own fields
        // and the other set stays unused.
        if (type == 1) {
            becomplaint1username = intent.getStringExtra("becomplaint1username");
            becomplaint1policeno = intent.getStringExtra("becomplaint1policeno");
            becomplaint1unitname = intent.getStringExtra("becomplaint1unitname");
            becomplaint1count = intent.getStringExtra("becomplaint1count");
            becomplaint1position = intent.getStringExtra("becomplaint1position");
            becomplaint1policetype = intent.getStringExtra("becomplaint1policetype");
            reporttime1 = intent.getStringExtra("reporttime1");
        } else {
            becomplaint2unitname = intent.getStringExtra("becomplaint2unitname");
            becomplaint2policetype = intent.getStringExtra("becomplaint2policetype");
            reporttime2 = intent.getStringExtra("reporttime2");
        }
        // The current time, in the same yyyy-MM-dd HH:mm form as the fixed start string, is passed
        // as the end of the picker's range.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // 回调接口，获得选中的时间
        timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns the date and the time separated by a space; keeping the text
                // before the first space stores only the date, so "yyyy-MM-dd HH:mm" becomes
                // "yyyy-MM-dd".
                etDate.setText(time.substring(0, time.indexOf(" ")));
            }
        }, "2010-01-01 10:34", sdf1.format(new Date()));
        // 格式化日期显示，不显示时间
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.setIsLoop(true);
    }

    @OnClick(R.id.et_date)
    public void selectTime() {
        timeSelector.show();
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        // Checks run in order and stop at the first failure, each with its own toast: matter name,
        // date and content must be non-empty, then the content length must be between 10 and 400
        // characters inclusive, so 9 fails, and 10 and 400 both pass.
        if (TextUtils.isEmpty(etMatterName.getText())) {
            Toasty.normal(this, "事项名称不能为空").show();
        } else if (TextUtils.isEmpty(etDate.getText())) {
            Toasty.normal(this, "举报事项发生日期不能为空").show();
        } else if (TextUtils.isEmpty(etReportContent.getText())) {
            Toasty.normal(this, "事项内容不能为空").show();
        } else if (etReportContent.getText().toString().length() > 400) {
            Toasty.normal(this, "事项内容不能超过400个字").show();
        } else if (etReportContent.getText().toString().length() < 10) {
            Toasty.normal(this, "输入事项内容不能少于10个字").show();
        } else if (type == 1) {
            // Argument order matters here: reporttime1 fills becomplaint1period, the matter name
            // fills complainttitle, the date text fills complaintudatetime, and cctype is "0" for
            // this branch.
            commit1 = new Commit1(SharePrefManager.getGuid(), complaintusername, complaintidcode, complaintmobile, complaintemail, complaintaddress,
                    becomplaint1username, becomplaint1policeno, becomplaint1unitname, becomplaint1count, becomplaint1position,
                    reporttime1, becomplaint1policetype, etMatterName.getText().toString(), etDate.getText().toString(), etReportContent.getText().toString(),
                    "0");
            String url = "https://portal.example:443/api/apphub/complaintscenter12389";
            // The button stays off while the complaint is on its way, so a second tap can't send it
            // again; it comes back when the complaint was not taken.
            btnCommit.setEnabled(false);
            // The request runs asynchronously; the button stays disabled until a callback below
            // enables it again or the screen finishes.
            OkHttpUtils.postString()
                    .url(url)
                    .content(new Gson().toJson(commit1))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    btnCommit.setEnabled(true);
                    // On a transport error the exception's own message is shown.
                    Toasty.normal(ReportSecondUI.this, e.getMessage()).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    Gson gson = new Gson();
                    // The reply is parsed as a ReportBean, and isSucc decides between closing the
                    // screens and showing the server's message.
                    ReportBean reportBean = gson.fromJson(response, ReportBean.class);
                    if (reportBean.isSucc()) {
                        Toasty.normal(ReportSecondUI.this, "提交成功").show();
                        // Finishing both this activity and the earlier form screen removes both
                        // steps of the complaint from the back stack.
                        finish();
                        ReportUI.instance.finish();
                    } else {
                        btnCommit.setEnabled(true);
                        Toasty.normal(ReportSecondUI.this, reportBean.getMsg()).show();
                    }
                }
            });
        } else {
            // For any type other than 1 the payload is Commit2, with reporttime2 as
            // becomplaint2period and cctype "1".
            commit2 = new Commit2(SharePrefManager.getGuid(), complaintusername, complaintidcode, complaintmobile, complaintemail, complaintaddress, becomplaint2unitname, reporttime2, becomplaint2policetype,
                    etMatterName.getText().toString(), etDate.getText().toString(), etReportContent.getText().toString(), "1");
            // This posts to a different endpoint path from the type 1 branch; the rest of the flow
            // mirrors that branch.
            String url = "https://portal.example:443/api/apphub/complaints12389";
            // Disabled for the same reason as in the type 1 branch.
            btnCommit.setEnabled(false);
            OkHttpUtils.postString()
                    .url(url)
                    .content(new Gson().toJson(commit2))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    btnCommit.setEnabled(true);
                    Toasty.normal(ReportSecondUI.this, e.getMessage()).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    Gson gson = new Gson();
                    ReportBean reportBean = gson.fromJson(response, ReportBean.class);
                    if (reportBean.isSucc()) {
                        Toasty.normal(ReportSecondUI.this, "提交成功").show();
                        finish();
                        ReportUI.instance.finish();
                    } else {
                        btnCommit.setEnabled(true);
                        Toasty.normal(ReportSecondUI.this, reportBean.getMsg()).show();
                    }
                }
            });
        }
    }

    /**
     * JSON body for complaints whose type is not 1; Gson writes the private fields by name, so
     * each field name is a key the server receives, and renaming one changes the request.
     */
    public class Commit2 {
        private String creater;
        private String complaintusername;
        private String complaintidcode;
        private String complaintmobile;
        private String complaintemail;
        private String complaintaddress;
        private String becomplaint2unitname;
        private String becomplaint2period;
        private String becomplaint2policetype;
        private String complainttitle;
        private String complaintudatetime;
        private String complaintcontent;
        private String cctype;

        public Commit2(String creater, String complaintusername, String complaintidcode, String complaintmobile, String complaintemail, String complaintaddress, String becomplaint2unitname, String becomplaint2period, String becomplaint2policetype, String complainttitle, String complaintudatetime, String complaintcontent, String cctype) {
            this.creater = creater;
            this.complaintusername = complaintusername;
            this.complaintidcode = complaintidcode;
            this.complaintmobile = complaintmobile;
            this.complaintemail = complaintemail;
            this.complaintaddress = complaintaddress;
            this.becomplaint2unitname = becomplaint2unitname;
            this.becomplaint2period = becomplaint2period;
            this.becomplaint2policetype = becomplaint2policetype;
            this.complainttitle = complainttitle;
            this.complaintudatetime = complaintudatetime;
            this.complaintcontent = complaintcontent;
            this.cctype = cctype;
        }
    }

    /**
     * JSON body for type 1 complaints, with more fields about the accused than Commit2; as with
     * Commit2, the field names are the JSON keys, and becomplaint1period receives reporttime1.
     */
    public class Commit1 {
        private String creater;
        private String complaintusername;
        private String complaintidcode;
        private String complaintmobile;
        private String complaintemail;
        private String complaintaddress;
        private String becomplaint1username;
        private String becomplaint1policeno;
        private String becomplaint1unitname;
        private String becomplaint1count;
        private String becomplaint1position;
        private String becomplaint1period;
        private String becomplaint1policetype;
        private String complainttitle;
        private String complaintudatetime;
        private String complaintcontent;
        private String cctype;

        public Commit1(String creater, String complaintusername, String complaintidcode, String complaintmobile, String complaintemail, String complaintaddress, String becomplaint1username, String becomplaint1policeno, String becomplaint1unitname, String becomplaint1count, String becomplaint1position, String becomplaint1period, String becomplaint1policetype, String complainttitle, String complaintudatetime, String complaintcontent, String cctype) {
            this.creater = creater;
            this.complaintusername = complaintusername;
            this.complaintidcode = complaintidcode;
            this.complaintmobile = complaintmobile;
            this.complaintemail = complaintemail;
            this.complaintaddress = complaintaddress;
            this.becomplaint1username = becomplaint1username;
            this.becomplaint1policeno = becomplaint1policeno;
            this.becomplaint1unitname = becomplaint1unitname;
            this.becomplaint1count = becomplaint1count;
            this.becomplaint1position = becomplaint1position;
            this.becomplaint1period = becomplaint1period;
            this.becomplaint1policetype = becomplaint1policetype;
            this.complainttitle = complainttitle;
            this.complaintudatetime = complaintudatetime;
            this.complaintcontent = complaintcontent;
            this.cctype = cctype;
        }
    }


}
