/*
 * Collects the first page of a complaint form and hands it to ReportSecondUI as intent extras.
 * init prefills the complainant's name, ID number and phone from SharePrefManager and starts a
 * network fetch of police types, whose names fill the police array in the same order as
 * dataBeanList. The radio group switches between a person section and a unit section and records
 * the choice in type. Picker dialogs for police type and time store their picks in per-section
 * fields. The next button validates the email and the section chosen by type, and starts the next
 * screen only when every check passes.
 */
package com.dradador.yantaipolice.module.report;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dradador.yantaipolice.R;
import com.dradador.yantaipolice.base.BaseActivity;
import com.dradador.yantaipolice.helper.SharePrefManager;
import com.dradador.yantaipolice.module.report.bean.TypeListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * Implements the radio listener itself so that init can register this activity on rgReporttype.
 */
public class ReportUI extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.tv_report_name)
    TextView tvReportName;
    @Bind(R.id.tv_report_idcard)
    TextView tvReportIdcard;
    @Bind(R.id.tv_report_contact)
    TextView tvReportContact;
    @Bind(R.id.et_email)
    EditText etEmail;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.view_person)
    LinearLayout viewPerson;
    @Bind(R.id.et_reported_name)
    EditText etReportedName;
    @Bind(R.id.et_reported_unit)
    EditText etReportedUnit;
    @Bind(R.id.et_reported_time1)
    TextView etReportedTime1;
    @Bind(R.id.et_police_type1)
    TextView etPoliceType1;
    @Bind(R.id.et_report_police_num)
    EditText etReportPoliceNum;
    @Bind(R.id.et_reported_count)
    EditText etReportedCount;
    @Bind(R.id.et_reported_job)
    EditText etReportedJob;
    @Bind(R.id.view_unit)
    LinearLayout viewUnit;
    @Bind(R.id.et_unit)
    EditText etUnit;
    @Bind(R.id.et_reported_time2)
    TextView etReportedTime2;
    @Bind(R.id.et_police_type2)
    TextView etPoliceType2;
    @Bind(R.id.rg_reporttype)
    RadioGroup rgReporttype;

    /**
     * Set to the running activity in init, giving other code a static handle to it; nothing in
     * this class clears it.
     */
    public  static ReportUI instance;


    /**
     * Selects the active section: 1 for the person section, 2 for the unit section, set by
     * onCheckedChanged. It starts at 1, so the person checks apply until the unit button is
     * checked.
     */
    private int type = 1;
    /**
     * Holds the id, not the name, of the police type picked for each section. It stays null until
     * a pick is made, and the next button treats null as not chosen.
     */
    private String becomplaint1policetype;
    private String becomplaint2policetype;
    /**
     * Options for both time dialogs. The picked label itself is what gets stored and sent, not its
     * index.
     */
    private String[] time={"半年以内","一年以内"};
    private String reportTime1;
    private String reportTime2;
    /**
     * Names kept parallel to dataBeanList, so dialog position i maps to dataBeanList.get(i). It is
     * null until the type fetch succeeds with data.
     */
    private String[] police;
    private List<TypeListBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_report;

    }

    @Override
    protected void init() {
        instance=this;
        // The toolbar has to be installed as the action bar first; without that,
        // getSupportActionBar can return null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An empty title hides the default toolbar title, so only tv_title's text shows.
        setTitle("");
        title.setText("12389投诉");
        // onViewClicked() reads these three views back, so the stored profile values become the
        // complainant extras sent onward.
        tvReportName.setText(SharePrefManager.getAliasName());
        tvReportIdcard.setText(SharePrefManager.getIdCard());
        tvReportContact.setText(SharePrefManager.getMobile());
        rgReporttype.setOnCheckedChangeListener(this);
        getType();

    }


    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // For example, checking rb_unit hides viewPerson, shows viewUnit and sets type to 2, so
        // the next button then validates etUnit instead of the person fields. Any other id changes
        // nothing.
        switch (checkedId) {
            case R.id.rb_person:
                viewPerson.setVisibility(View.VISIBLE);
                viewUnit.setVisibility(View.GONE);
                type = 1;
                break;
            case R.id.rb_unit:
                viewPerson.setVisibility(View.GONE);
                viewUnit.setVisibility(View.VISIBLE);
                type = 2;
                break;
            default:
                break;
        }

    }

    /**
     * Runs once from init. Its response fills dataBeanList and police, which the police-type
     * dialog depends on.
     */
    private void getType() {
        String url = "https://gov-service.example:443/api/base/pcc";
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the exception message is shown, and police keeps its
                        // previous value.
                        Toasty.normal(ReportUI.this, e.getMessage()).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        // Replaces dataBeanList with the parsed list and rebuilds police at the
                        // same length and in the same order. For example, three entries yield
                        // police[0..2], whose positions match the dataBeanList indices. If the
                        // data is null, police keeps what it held before.
                        TypeListBean typeListBean = gson.fromJson(response,TypeListBean.class);
                        dataBeanList.clear();
                        dataBeanList = typeListBean.getData();
                        if(dataBeanList != null){
                            police = new String[dataBeanList.size()];
                            for (int i = 0;i < dataBeanList.size();i++){
                                police[i] = dataBeanList.get(i).getName();
                            }
                        }
                    }
                });
    }

    /**
     * Lists the police names. The tapped position indexes both police and dataBeanList: position 1
     * shows police[1] and stores dataBeanList.get(1).getId(). The row view's id, captured as
     * final, decides whether section 1 or section 2 receives the pick.
     */
    @OnClick({R.id.view_police_type1, R.id.view_police_type2})
    public void onViewClicked(final View view) {
        new AlertDialog.Builder(this).setTitle("").setItems(police, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int position) {
                switch (view.getId()) {
                    case R.id.view_police_type1:
                        etPoliceType1.setText(police[position]);
                        becomplaint1policetype = dataBeanList.get(position).getId();
                        break;
                    case R.id.view_police_type2:
                        etPoliceType2.setText(police[position]);
                        becomplaint2policetype = dataBeanList.get(position).getId();
                        break;
                }
            }
        }).show();
    }
    /**
     * Works like the police dialog but over the fixed time options, storing the label text in
     * reportTime1 or reportTime2 according to the row's id.
     */
    @OnClick({R.id.view_reported_time1, R.id.view_reported_time2})
    public void onViewTimeClicked(final View view) {
        new AlertDialog.Builder(this).setTitle("").setItems(time, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int position) {
                switch (view.getId()) {
                    case R.id.view_reported_time1:
                        etReportedTime1.setText(time[position]);
                        reportTime1 = time[position];
                        break;
                    case R.id.view_reported_time2:
                        etReportedTime2.setText(time[position]);
                        reportTime2 = time[position];
                        break;
                }
            }
        }).show();
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // The complainant extras are added before validation for both types. They only leave this
        // screen if a branch reaches startActivity; each failed check shows a toast and returns
        // with nothing started.
        Intent intent = new Intent(this, ReportSecondUI.class);
        intent.putExtra("type", type); //1个人；2单位；
        intent.putExtra("complaintusername", tvReportName.getText().toString()); //投诉人姓名
        intent.putExtra("complaintidcode", tvReportIdcard.getText().toString()); //投诉人身份证号
        intent.putExtra("complaintmobile", tvReportContact.getText().toString()); //投诉人电话
        intent.putExtra("complaintemail", etEmail.getText().toString()); //投诉人电子邮箱
        intent.putExtra("complaintaddress", etAddress.getText().toString()); //投诉人地址
        if (type == 1){
            if(!TextUtils.isEmpty(etEmail.getText()) &&
                    Pattern.matches("\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}", etEmail.getText().toString()) ){
                // The checks run in this order and stop at the first failure, so each tap shows at
                // most one toast.
                if (TextUtils.isEmpty(etReportedName.getText())) {
                    Toasty.normal(this, "被举报人姓名不能为空").show();
                }else if (TextUtils.isEmpty(etReportedUnit.getText())) {
                    Toasty.normal(this, "被举报单位不能为空").show();
                } else if (reportTime1 == null) {
                    Toasty.normal(this, "举报发生时间").show();
                } else if (becomplaint1policetype == null) {
                    Toasty.normal(this, "警种不能为空").show();
                } else {
                    intent.putExtra("becomplaint1username", etReportedName.getText().toString()); //被举报人姓名
                    intent.putExtra("becomplaint1unitname", etReportedUnit.getText().toString()); //所在单位
                    intent.putExtra("reporttime1", reportTime1); //举报时间
                    intent.putExtra("becomplaint1policetype", becomplaint1policetype); //警种
                    // Police number, count and position are not validated and are sent even when
                    // empty.
                    intent.putExtra("becomplaint1policeno", etReportPoliceNum.getText().toString()); //警号
                    intent.putExtra("becomplaint1count", etReportedCount.getText().toString()); //警员人数
                    intent.putExtra("becomplaint1position", etReportedJob.getText().toString()); //职位
                    startActivity(intent);
                }
            } else {
                Toasty.normal(this, "请输入正确的电子邮箱").show();
            }
        } else {
            if(!TextUtils.isEmpty(etEmail.getText()) &&
                    Pattern.matches("\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}", etEmail.getText().toString())){
                if (TextUtils.isEmpty(etUnit.getText())) {
                    Toasty.normal(this, "被举报单位不能为空").show();
                } else if (reportTime2 == null) {
                    Toasty.normal(this, "举报发生时间").show();
                } else if (becomplaint2policetype == null) {
                    Toasty.normal(this, "警种不能为空").show();
                } else {
                    // The unit branch sends only these three section fields; the person-section
                    // extras are absent from its intent.
                    intent.putExtra("becomplaint2unitname", etUnit.getText().toString()); //单位名称
                    intent.putExtra("reporttime2", reportTime2); //举报时间
                    intent.putExtra("becomplaint2policetype", becomplaint2policetype); //警种
                    startActivity(intent);
                }
            } else {
                Toasty.normal(this, "请输入正确的电子邮箱").show();
            }
        }
    }
}
