/*
 * Drives the personal-center tab. It shows the saved user's name and verification status or a
 * prompt to log in, and sends each row tap to another screen, a web page, the share panel or an
 * update check. init builds an AccountModule and registers the fragment as its listener. onResume
 * redraws from SharePrefManager and, for a logged-in user, logs in again with the saved name and
 * password, so a successful result calls notifyLoginState and redraws once more. Updating runs
 * from update through a JSON version check, a confirm dialog, downloadFile and a signature check
 * to openFile, which hands the package to the system installer.
 */
package com.dradador.yantaipolice.module.center;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradador.yantaipolice.R;
import com.dradador.yantaipolice.base.BaseFragment;
import com.dradador.yantaipolice.helper.AccountModule;
import com.dradador.yantaipolice.helper.SharePrefManager;
import com.dradador.yantaipolice.module.WelcomeUI;
import com.dradador.yantaipolice.module.center.bean.CheckUpdateBean;
import com.dradador.yantaipolice.module.profile.login.LoginUI;
import com.dradador.yantaipolice.util.VersionUtil;
import com.dradador.yantaipolice.util.WebUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;

public class PersonCenterFragment extends BaseFragment implements AccountModule.AccountListener {

    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.txt_login_id)
    TextView txtLoginId;
    @Bind(R.id.txt_user_confirm)
    TextView txtUserConfirm;
    @Bind(R.id.view_profile)
    RelativeLayout viewProfile;
    @Bind(R.id.view_nologin)
    LinearLayout viewNologin;
    @Bind(R.id.btn_exit_app)
    Button btnExitApp;
    @Bind(R.id.tv_version)
    TextView tvVersion;

    /**
     * Created in init and kept for the fragment's life; onResume calls login on it each time the
     * tab comes back while logged in.
     */
    private AccountModule accountModule;

    /**
     * Built once in init and shown again on every share tap.
     */
    private ShareFragment shareFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.frg_center;
    }

    @Override
    protected void init() {
        title.setText("个人中心");
        accountModule = new AccountModule();
        // Registration has to happen before onResume calls login, or the success notification that
        // redraws the screen is missed.
        accountModule.addListener(this);

        // showQRcode is true, so the panel shows its QR image and the share calls get empty link
        // data; the three empty strings are never used in that branch.
        shareFragment = new ShareFragment(true, "", "", "");

        tvVersion.setText("当前版本" + VersionUtil.getVersionName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is drawn from saved state first, so it is already correct even if the login
        // below fails or never answers.
        refreshUI();

        // Only a LOGINSUCCESS callback from this login causes the second refreshUI.
        if (SharePrefManager.isLogin())
            accountModule.login(getActivity(), SharePrefManager.getUserName(), SharePrefManager.getPwd());
    }

    /**
     * refreshUI is the only place that maps the saved login flag and status onto the screen, and
     * logout calls it directly. When logged in, the name is shown and the verification line,
     * viewNologin and the exit button become visible. The status string then picks one of four
     * labels: "0" not started, "1" passed, "-1" failed, "2" in progress. Any other value leaves
     * the label text as it was before. When logged out, a tap-to-login prompt replaces the name
     * and those three views are hidden.
     */
    private void refreshUI() {
        if (SharePrefManager.isLogin()) {
            txtLoginId.setText(SharePrefManager.getUserName());

            txtUserConfirm.setVisibility(View.VISIBLE);
            viewNologin.setVisibility(View.VISIBLE);
            btnExitApp.setVisibility(View.VISIBLE);

            if (SharePrefManager.getIdentifyStatus().equals("0")) {
                txtUserConfirm.setText("【认证未发起】");
            } else if (SharePrefManager.getIdentifyStatus().equals("1")) {
                txtUserConfirm.setText("【认证通过】");
            } else if (SharePrefManager.getIdentifyStatus().equals("-1")) {
                txtUserConfirm.setText("【认证未通过】");
            } else if (SharePrefManager.getIdentifyStatus().equals("2")) {
                txtUserConfirm.setText("【认证中】");
            }
        } else {
            txtLoginId.setText("点击登录");

            txtUserConfirm.setVisibility(View.GONE);
            viewNologin.setVisibility(View.GONE);
            btnExitApp.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.view_profile)
    public void toLogin() {
        // When logged in, this opens the member details page inside the app, keyed by the saved
        // guid. When logged out, it opens the login screen, and the next onResume redraws with
        // whatever state the login left.
        if (SharePrefManager.isLogin()) {
            String url = "https://portal.example:443/econsole/weixin/wx_member/details?pt=ANDROID&rzResult=-1&userGuid=" + SharePrefManager.getGuid();
            WebUtils.openInternal(getActivity(), url, "个人信息", false);
        } else {
            Intent intent = new Intent(getActivity(), LoginUI.class);
            getActivity().startActivity(intent);
        }
    }

    @OnClick(R.id.btn_exit_app)
    public void exit() {

        // Nothing is cleared until the user confirms; choosing no leaves the login as it was.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.account_logout)
                .content(R.string.account_logout_confirm)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .negativeColorRes(R.color.black)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Every saved account value is reset, auto-login first, so the next
                        // onResume sees isLogin false and does not log in again; refreshUI then
                        // hides the account views at once.
                        SharePrefManager.setAutoLogin(false);
                        SharePrefManager.setLogin(false);
                        SharePrefManager.setGuid("");
                        SharePrefManager.setUserName("");
                        SharePrefManager.setPwd("");
                        SharePrefManager.setIdentifyStatus("");
                        SharePrefManager.setAliasName("");
                        SharePrefManager.setIdCard("");
                        SharePrefManager.setMobile("");
                        refreshUI();
                    }
                })
                .show();
    }

    @OnClick(R.id.view_mybusiness)
    public void toMyBusiness(){
        Intent intent=new Intent(getActivity(),MyBusinessUI.class);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.view_sys_setting)
    public void toSettingUI() {
        Intent intent=new Intent(getActivity(),SettingUI.class);
        getActivity().startActivity(intent);
    }


    @OnClick(R.id.view_friend_recommend)
    public void share() {
        shareFragment.show(getChildFragmentManager(), "android");
    }

    @OnClick(R.id.view_feedback)
    public void feedBack() {
        Intent intent = new Intent(getActivity(), FeedBackUI.class);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.view_guide)
    public void guide() {
        Intent intent=new Intent(getActivity(), WelcomeUI.class);
        intent.putExtra("type",1);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.view_about_us)
    public void aboutUs() {
        WebUtils.openInternal(getActivity(),"https://portal.example:443/econsole/resource/help/index.html","关于我们",false);
    }

    @OnClick(R.id.view_check_version)
    public void update() {
        // The installed version code becomes the last path segment; for example, code 12 ends the
        // path in /12.
        String url="https://portal.example:443/econsole/api/version/1/"+VersionUtil.getVersionCode();

        // The request is asynchronous, so its callbacks run later, possibly after the user has
        // left the tab.
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The screen may have been left before the check failed.
                if (getActivity() != null)
                    Toasty.normal(getActivity(),e.getMessage()).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson=new Gson();
                final CheckUpdateBean checkUpdateBean;
                // Gson returns null for an empty body, and then nothing is shown; an answer that
                // is not JSON, such as an error page, shows nothing either.
                try {
                    checkUpdateBean=gson.fromJson(response,CheckUpdateBean.class);
                } catch (JsonSyntaxException e) {
                    return;
                }
                // isSucc picks the branch. True opens a dialog with the remark and downloads from
                // data's url on confirm. False shows the message in a toast; the empty-string
                // prefix turns a null msg into the text null instead of failing.
                if(checkUpdateBean!=null){
                    if(checkUpdateBean.isSucc()){
                        new MaterialDialog.Builder(getActivity())
                                .title(R.string.app_update)
                                .content(checkUpdateBean.getData().getRemark())
                                .positiveText(R.string.update)
                                .negativeText(R.string.no)
                                .negativeColorRes(R.color.black)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        downloadFile(checkUpdateBean.getData().getUrl());
                                    }
                                })
                                .show();

                    }else{
                        Toasty.normal(getActivity(),""+checkUpdateBean.getMsg()).show();
                    }
                }
            }
        });

    }

    private void downloadFile(String url) {
        // Indeterminate false with a maximum of 100 gives a bar that inProgress fills in whole
        // percent.
        final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .title("下载中")
                .progress(false, 100)
                .show();

        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), "ytga.apk") {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        Toasty.normal(getActivity(),e.getMessage()).show();
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // The title change is brief, because the dialog is dismissed at the end of
                        // this method in both branches.
                        dialog.setTitle("下载完成");
                        // The package is opened only when its package name and signatures match
                        // the running app; otherwise a toast reports that the check failed.
                        if (isSignedLikeThisApp(response)) {
                            openFile(response);
                        } else {
                            Toasty.normal(getActivity(), "安装包校验失败").show();
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // only refresh the progress bar in 5% steps
                        if ((int) (progress * 100) % 5 == 0) {
                            dialog.setProgress((int) (progress * 100));
                        }
                    }
                });
    }

    /**
     * Reads the archive's package info with signatures and compares it with the installed app. A
     * null archive, missing or empty signatures, or a different package name return false.
     * Otherwise the result is whether both signature arrays are equal element by element in the
     * same order. A NameNotFoundException for the app's own package name also gives false.
     */
    private boolean isSignedLikeThisApp(File file) {
        try {
            PackageManager pm = getActivity().getPackageManager();
            String packageName = getActivity().getPackageName();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !packageName.equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void openFile(File file) {
        Intent intent = new Intent();
        // NEW_TASK lets the installer activity start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Called back by the AccountModule registered in init.
     */
    @Override
    public void notifyLoginState(int state) {
        // Only a successful login triggers a redraw; a failed one is ignored.
        switch (state) {
            case AccountModule.LOGINSUCCESS:
                refreshUI();
                break;
        }
    }



}
