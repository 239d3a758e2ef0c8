/*
 * Drives the home screen: a rotating banner, fixed shortcut tiles and a grid of service apps whose
 * order comes from a local greenDAO table. On init it starts the banner, requests the server's app
 * list, wires the grid and asks the server whether a newer version exists. Each resume rebuilds
 * the grid from the order table. The first successful app-list response seeds both tables, and
 * later ones only add unseen titles to the app table. Tiles and grid items that need a verified
 * identity log in again when the stored status is not "1", keeping the pending action in mType so
 * notifyLoginState can finish it.
 */
package com.dradador.yantaipolice.module.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.anye.greendao.gen.ThirdAppInfoDaoDao;
import com.anye.greendao.gen.UserThirdAppOrderDaoDao;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradador.yantaipolice.R;
import com.dradador.yantaipolice.base.BaseFragment;
import com.dradador.yantaipolice.helper.AccountModule;
import com.dradador.yantaipolice.helper.SharePrefManager;
import com.dradador.yantaipolice.module.center.bean.CheckUpdateBean;
import com.dradador.yantaipolice.module.home.adapter.HomeGridAdapter;
import com.dradador.yantaipolice.module.home.bean.AppResponse;
import com.dradador.yantaipolice.module.profile.login.LoginUI;
import com.dradador.yantaipolice.module.report.ReportAgreementUI;
import com.dradador.yantaipolice.module.thirdapplist.ThirdAppListActivity;
import com.dradador.yantaipolice.util.BaseToolsUtils;
import com.dradador.yantaipolice.util.GreenDaoManagerUtils;
import com.dradador.yantaipolice.util.VersionUtil;
import com.dradador.yantaipolice.util.WebUtils;
import com.dradador.yantaipolice.widget.OceanDragGridView;
import com.dradador.yantaipolice.widget.bean.ThirdAppInfoDao;
import com.dradador.yantaipolice.widget.bean.UserThirdAppOrderDao;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeFragment extends BaseFragment implements AccountModule.AccountListener {

    @Bind(R.id.img_top)
    Banner banner;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.grid_view)
    OceanDragGridView grid;
    /**
     * Backs the grid adapter: ordered apps, then one add-more entry, then untitled entries padding
     * to a multiple of four. It is only mutated in place, never replaced, so the adapter handed
     * this list in initGridView keeps seeing the changes.
     */
    private List<AppResponse.AppBean> gridList = new ArrayList<>();
    private HomeGridAdapter mGridAdapter;
    private ThirdAppInfoDaoDao dao;
    private UserThirdAppOrderDaoDao orderDao;
    /**
     * Titles already stored in the app table, collected by saveApp so server apps already present
     * are not inserted again.
     */
    private ArrayList<String> mTitleList;
    private AccountModule accountModule;
    /**
     * Pending action to resume after a re-login succeeds: 1 opens a grid item using mUrl and
     * mTitle, 2 opens the report agreement screen, 3 opens the clue report page. It is not reset
     * after use.
     */
    private int mType;
    private String mUrl;
    private String mTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_home;
    }

    @Override
    protected void init() {
        title.setText("示例公安");
        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) banner.getLayoutParams(); // 取控件当前的布局参数
        // Banner height is 40% of the window width, e.g. 1080 px wide gives 432 px. The cast
        // assumes the banner's parent is a LinearLayout.
        linearParams1.height = (int) (BaseToolsUtils.getWindowsWidth(getActivity()) * 0.4);

        banner.setLayoutParams(linearParams1);
        mTitleList = new ArrayList<>();
        // The fragment registers itself so logins started from the click handlers report back
        // through notifyLoginState.
        accountModule = new AccountModule();
        accountModule.addListener(this);
        initTop();
        // The app-list request runs asynchronously, and its handler uses dao and mGridAdapter,
        // which the next two calls assign.
        initAppList();
        initGridViewDao();
        initGridView();
        // 版本检测
        check();
    }


    private void initTop() {
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        List<Integer> images = new ArrayList<>();
        images.add(R.drawable.top_bg1);
        images.add(R.drawable.top_bg2);
        images.add(R.drawable.top_bg3);
        // The images are local drawable ids; GlideImageLoader hands each one to Glide unchanged.
        banner.setImages(images);
        //设置轮播时间
        banner.setDelayTime(5000);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    //自定义图片加载器
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is whatever setImages received, here a drawable resource id, which Glide loads
            // directly into the banner page.
            Glide.with(context).load(path).into(imageView);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        banner.setFocusable(true);
        banner.setFocusableInTouchMode(true);
        banner.requestFocus();

        // Rebuilding on every resume picks up changes to the order table made while this fragment
        // was not showing.
        refreshThirdApp();
    }

    @OnClick(R.id.view_police_news)
    public void onViewPoliceNewsClicked() {

        WebUtils.openInternal(getActivity(), "https://portal.police.example:443/econsole/api/gotoNewsPage/yjff", "预警防范", false);
    }

    @OnClick(R.id.view_weibo)
    public void onViewWeiboClicked() {
        WebUtils.openInternal(getActivity(), "http://weibo.com/examplepolice", "公安微博", false);

    }

    @OnClick(R.id.view_weixin)
    public void onViewWeixinClicked() {
        Intent intent = new Intent(getActivity(), WeChatUI.class);
        getActivity().startActivity(intent);

    }

    @OnClick(R.id.view_xsjb)
    public void onViewXsjbClicked() {

        // Without a login the user is only sent to LoginUI; the report page is not opened
        // afterwards by this handler.
        if (!SharePrefManager.isLogin()) {
            // 未登录，去登录
            Intent intent = new Intent(getActivity(), LoginUI.class);
            getActivity().startActivity(intent);
        } else {
            // 已登录
            if (SharePrefManager.getIdentifyStatus().equals("1")) {
                // 已登录已经实名

                // 用户名URL编码，避免乱码
                try {
                    // Guid, URL-encoded alias name and mobile go in the query string. UTF-8 is a
                    // charset every Java runtime must support, so the catch is not expected to
                    // run.
                    WebUtils.openInternal(getActivity(),
                            "https://portal.police.example:443/econsole/weixinquery/wxjbxsjbym?pt=A&userguid=" + SharePrefManager.getGuid() + "&username=" + URLEncoder.encode(SharePrefManager.getAliasName(), "UTF-8") + "&currentMemberMobile=" + SharePrefManager.getMobile(),
                            "线索举报", false);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                // 登录了 未实名，重新登录刷新实名状态
                mType = 3;
                // Any status other than "1" triggers a fresh login with the stored credentials; on
                // success notifyLoginState checks the status again and, for mType 3, opens this
                // same page.
                accountModule.login(getActivity(), SharePrefManager.getUserName(), SharePrefManager.getPwd());
            }
        }
    }

    @OnClick(R.id.view_law_enforcement)
    public void onViewLawEnforcementClicked() {

        WebUtils.openInternal(getActivity(), "http://203.0.113.52:48080/ZFGK/wechat/main.jsp", "执法公开", false);
    }

    @OnClick(R.id.view_12389_report)
    public void onView12389ReportClicked() {

        if (!SharePrefManager.isLogin()) {
            Intent intent = new Intent(getActivity(), LoginUI.class);
            getActivity().startActivity(intent);
        } else {
            if (SharePrefManager.getIdentifyStatus().equals("1")) {
                Intent intent = new Intent(getActivity(), ReportAgreementUI.class);
                getActivity().startActivity(intent);
            } else {
                // Same re-login path as the clue report, resumed as mType 2 by opening the report
                // agreement screen.
                mType = 2;
                accountModule.login(getActivity(), SharePrefManager.getUserName(), SharePrefManager.getPwd());
            }
        }
    }


    private void initAppList() {
        String url = "https://portal.police.example:443/econsole/api/app/100/1";
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The screen may have been left before the request failed.
                if (getActivity() != null)
                    Toasty.normal(getActivity(), e.getMessage()).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                // Unlike in check, a parse error is not caught here; only a response with the
                // success flag reaches saveApp.
                AppResponse appResponse = gson.fromJson(response, AppResponse.class);
                if (appResponse != null && appResponse.isSucc()) {
                    saveApp(appResponse.getData());
                }
            }
        });
    }

    private void saveApp(List<AppResponse.AppBean> appBeanList) {
        // The first successful response seeds both tables and the grid. Every later one goes to
        // the else branch and only adds apps with new titles to the app table.
        if (SharePrefManager.isFirstTime()) {
            SharePrefManager.setIsFirstTime(false);
            gridList.clear();
            gridList.addAll(appBeanList);
            for (int i = 0; i < gridList.size(); i++) {
                ThirdAppInfoDao thirdInfo = new ThirdAppInfoDao();
                // Ids follow list position, so server order becomes the initial grid order.
                // insertUserDao(i) reads gridList.get(i), which is why gridList is filled before
                // the loop.
                thirdInfo.setAppId((long) i);
                thirdInfo.setTitle(gridList.get(i).getTitle());
                thirdInfo.setIcon(gridList.get(i).getIcon());
                thirdInfo.setStartPage(gridList.get(i).getStartPage());
                thirdInfo.setPower(gridList.get(i).getPower());
                thirdInfo.setAppType(gridList.get(i).getAppType());
                thirdInfo.setInstall("移除");
                dao.insert(thirdInfo);
                insertUserDao(i);
            }
            // Adds the add-more entry and padding after the seeded apps. A later resume rebuilds
            // the same rows from the order table.
            notifyGridView();
        } else {
            try {
                // Stored titles are gathered first so each server app is checked against
                // everything already in the table.
                if (dao.queryBuilder().build().list().size() > 0) {
                    for (int i = 0; i < dao.queryBuilder().build().list().size(); i++) {
                        mTitleList.add(dao.queryBuilder().build().list().get(i).getTitle());
                    }
                    for (int i = 0; i < appBeanList.size(); i++) {
                        // The add-more and blank titles are skipped because notifyGridView creates
                        // those entries locally.
                        if (!mTitleList.contains(appBeanList.get(i).getTitle())
                                && !appBeanList.get(i).getTitle().equals("添加更多")
                                && !appBeanList.get(i).getTitle().equals("")) {
                            ThirdAppInfoDao thirdInfo = new ThirdAppInfoDao();
                            // The new id is the current row count plus one, e.g. 5 rows gives id
                            // 6. These rows are not written to the order table, so refreshThirdApp
                            // does not show them on the home grid.
                            thirdInfo.setAppId((long) dao.queryBuilder().build().list().size() + 1);
                            thirdInfo.setTitle(appBeanList.get(i).getTitle());
                            thirdInfo.setIcon(appBeanList.get(i).getIcon());
                            thirdInfo.setStartPage(appBeanList.get(i).getStartPage());
                            thirdInfo.setPower(appBeanList.get(i).getPower());
                            thirdInfo.setAppType(appBeanList.get(i).getAppType());
                            thirdInfo.setInstall("安装");
                            dao.insert(thirdInfo);
                        }
                    }

                }
            } catch (Exception e) {
                // A failure here is only printed; rows inserted before it remain in the table.
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies gridList entry i into the order table with the same id i, so gridList must already
     * hold at least i + 1 entries.
     */
    public void insertUserDao(int i) {
        UserThirdAppOrderDao userDao = new UserThirdAppOrderDao();
        userDao.setAppId((long) i);
        userDao.setTitle(gridList.get(i).getTitle());
        userDao.setIcon(gridList.get(i).getIcon());
        userDao.setStartPage(gridList.get(i).getStartPage());
        userDao.setPower(gridList.get(i).getPower());
        userDao.setAppType(gridList.get(i).getAppType());
        orderDao.insert(userDao);
    }

    /**
     * Appends the add-more entry after whatever gridList holds, then adds untitled entries to fill
     * the last row of four. With 5 apps, add-more makes 6, 4 - 6 % 4 = 2 blanks, 8 in all. With 7
     * apps, add-more makes 8, 4 - 0 = 4, so no blanks. gridList must hold only apps on entry, or a
     * second add-more is appended.
     */
    public void notifyGridView() {
        AppResponse.AppBean add_more = new AppResponse.AppBean();
        add_more.setTitle("添加更多");
        gridList.add(add_more);
        mGridAdapter.notifyDataSetChanged();
        int size = gridList.size();

        // 补齐空白格，使每行满4个
        int null_count = 4 - size % 4;
        // A result of 4 means the list already fills whole rows, so nothing is added.
        if (null_count != 4) {
            for (int k = 0; k < null_count; k++) {
                AppResponse.AppBean item = new AppResponse.AppBean();
                item.setTitle("");
                gridList.add(item);
            }
        }
        mGridAdapter.notifyDataSetChanged();
    }

    public void initGridViewDao() {
        dao = GreenDaoManagerUtils.getInstance().getDaoSession().getThirdAppInfoDaoDao();
        orderDao = GreenDaoManagerUtils.getInstance().getDaoSession().getUserThirdAppOrderDaoDao();
    }

    public void initGridView() {
        mGridAdapter = new HomeGridAdapter(getActivity());
        mGridAdapter.setmList(gridList);
        grid.setAdapter(mGridAdapter);
        grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Each row is 80% of a quarter of the window width, e.g. 1080 px wide gives 270 * 0.8 =
        // 216 px.
        mGridAdapter.setRowHeight((int) (BaseToolsUtils.getWindowsWidth(getActivity()) / 4 * 0.8));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                // The adapter shows gridList directly, so the clicked position indexes the same
                // entry.
                AppResponse.AppBean gridItem = gridList.get(position);
                // Padding entries have an empty title, so taps on them do nothing.
                if (gridItem != null && !TextUtils.isEmpty(gridItem.getTitle())) {
                    // While the adapter marks an item for deletion, any titled tap only leaves
                    // that mode and does not open anything.
                    if (mGridAdapter.getDeleteIndex() >= 0) {
                        mGridAdapter.setDeleteIndex(-1);
                        mGridAdapter.notifyDataSetChanged();
                    } else {
                        if (gridItem.getTitle().equals("添加更多")) {
                            getActivity().startActivity(new Intent(getActivity(), ThirdAppListActivity.class));
                        } else {
                            // power 1 needs a login, power 2 also needs verified status "1", and
                            // power 0 is open to all. Other values do nothing.
                            if (gridItem.getPower() == 1) {
                                if (!SharePrefManager.isLogin()) {
                                    Intent intent = new Intent(getActivity(), LoginUI.class);
                                    getActivity().startActivity(intent);
                                } else {
                                    WebUtils.openInternal(getActivity(), "https://portal.police.example:443/econsole" + gridItem.getStartPage() + "?userguid=" + SharePrefManager.getGuid(), gridItem.getTitle(), false);
                                }
                            } else if (gridItem.getPower() == 2) {
                                if (!SharePrefManager.isLogin()) {
                                    Intent intent = new Intent(getActivity(), LoginUI.class);
                                    getActivity().startActivity(intent);
                                } else {
                                    if (SharePrefManager.getIdentifyStatus().equals("1")) {
                                        try {
                                            WebUtils.openInternal(getActivity(),
                                                    "https://portal.police.example:443/econsole" + gridItem.getStartPage() + "?pt=A&userguid=" + SharePrefManager.getGuid() + "&username=" + URLEncoder.encode(SharePrefManager.getAliasName(), "UTF-8") + "&currentMemberMobile=" + SharePrefManager.getMobile(),
                                                    gridItem.getTitle(), false);
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // The item's start page and title are kept so
                                        // notifyLoginState can open it as mType 1 after the
                                        // re-login.
                                        mType = 1;
                                        mUrl = gridItem.getStartPage();
                                        mTitle = gridItem.getTitle();
                                        accountModule.login(getActivity(), SharePrefManager.getUserName(), SharePrefManager.getPwd());
                                    }
                                }
                            } else if (gridItem.getPower() == 0) {
                                // appType "2" is a path on the portal and "3" is a full address
                                // used as is. Other types do nothing.
                                if (gridItem.getAppType().equals("2")) {
                                    WebUtils.openInternal(getActivity(), "https://portal.police.example:443/econsole" + gridItem.getStartPage(), gridItem.getTitle(), false);
                                } else if (gridItem.getAppType().equals("3")) {
                                    WebUtils.openInternal(getActivity(), gridItem.getStartPage(), gridItem.getTitle(), false);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void refreshThirdApp() {
        try {
            gridList.clear();
            // Entries are rebuilt in the order the query returns them, each copying the stored
            // fields onto a new bean.
            if (orderDao.queryBuilder().build().list().size() > 0) {
                for (int i = 0; i < orderDao.queryBuilder().build().list().size(); i++) {
                    AppResponse.AppBean dateBean = new AppResponse.AppBean();
                    dateBean.setIcon(orderDao.queryBuilder().build().list().get(i).getIcon());
                    dateBean.setTitle(orderDao.queryBuilder().build().list().get(i).getTitle());
                    dateBean.setUrl(orderDao.queryBuilder().build().list().get(i).getUrl());
                    dateBean.setStartPage(orderDao.queryBuilder().build().list().get(i).getStartPage());
                    dateBean.setPower(orderDao.queryBuilder().build().list().get(i).getPower());
                    dateBean.setAppType(orderDao.queryBuilder().build().list().get(i).getAppType());
                    gridList.add(dateBean);
                }
            }
            // Runs even when the order table is empty, leaving just the add-more entry and three
            // blanks.
            notifyGridView();
        } catch (Exception e) {
            // On failure the error is only printed, and gridList may already have been cleared.
            e.printStackTrace();
        }
    }

    @Override
    public void notifyLoginState(int state) {
        // Only a successful login is handled; other states leave the pending action unfinished.
        switch (state) {
            case AccountModule.LOGINSUCCESS:
                // 实名认证
                if (!SharePrefManager.getIdentifyStatus().equals("1")) {
                    // 未实名
                    Toasty.normal(getActivity(), "未实名认证，请进行实名认证").show();
                } else {
                    // mType was set by whichever handler started the login, and the matching
                    // target opens only if status is now "1".
                    if (mType == 1) {
                        try {
                            WebUtils.openInternal(getActivity(), "https://portal.police.example:443/econsole" + mUrl + "?pt=A&userguid=" + SharePrefManager.getGuid() + "&username=" + URLEncoder.encode(SharePrefManager.getAliasName(), "UTF-8") +
                                    "&currentMemberMobile=" + SharePrefManager.getMobile(), mTitle, false);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else if (mType == 2) {
                        // 12389举报
                        Intent intent = new Intent(getActivity(), ReportAgreementUI.class);
                        getActivity().startActivity(intent);
                    } else if (mType == 3) {
                        // 线索举报
                        try {
                            WebUtils.openInternal(getActivity(),
                                    "https://portal.police.example:443/econsole/weixinquery/wxjbxsjbym?pt=A&userguid=" + SharePrefManager.getGuid() + "&username=" + URLEncoder.encode(SharePrefManager.getAliasName(), "UTF-8") + "&currentMemberMobile=" + SharePrefManager.getMobile(),
                                    "线索举报", false);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    }
                }
                break;
        }
    }


    private void check() {
        // The current version code is sent in the path, and the server's answer decides whether an
        // update is offered.
        String url = "https://portal.police.example:443/econsole/api/version/1/" + VersionUtil.getVersionCode();
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (getActivity() != null)
                    Toasty.normal(getActivity(), e.getMessage()).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                final CheckUpdateBean checkUpdateBean;
                // An answer that is not JSON, such as an error page, is passed over like no update.
                try {
                    checkUpdateBean = gson.fromJson(response, CheckUpdateBean.class);
                } catch (JsonSyntaxException e) {
                    // A body that fails to parse is treated the same as no update, and no dialog
                    // appears.
                    return;
                }
                // A success flag is taken to mean an update exists. The dialog cannot be
                // dismissed, so the user must pick one of the two buttons.
                if (checkUpdateBean != null && checkUpdateBean.isSucc()) {
                    new MaterialDialog.Builder(getActivity())
                            .title(R.string.app_update)
                            .content(checkUpdateBean.getData().getRemark())
                            .positiveText(R.string.update)
                            .negativeText(R.string.no)
                            .negativeColorRes(R.color.black)
                            .cancelable(false)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    downloadFile(checkUpdateBean.getData().getUrl());
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Declining ends the process outright, so the app cannot be
                                    // used without taking the update.
                                    android.os.Process.killProcess(android.os.Process.myPid());//获取PID
                                    System.exit(0);
                                }
                            })
                            .show();
                }
            }
        });
    }

    private void downloadFile(String url) {
        // progress(false, 100) makes a determinate bar running from 0 to 100. The dialog stays up
        // until the download ends or fails.
        final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .title("下载中")
                .cancelable(false)
                .progress(false, 100)
                .show();

        // The file is written as update.apk in the external storage root and handed to openFile
        // when complete.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), "update.apk") {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                Toasty.normal(getActivity(), e.getMessage()).show();
            }

            @Override
            public void onResponse(File file, int id) {
                // The installer is launched before the dialog is dismissed.
                dialog.setTitle("下载完成");
                openFile(file);
                dialog.dismiss();
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // progress is a fraction from 0 to 1, and the bar moves only on whole multiples of
                // 5 percent. For example, 0.37 gives 37 and is skipped, while 0.40 gives 40 and is
                // shown.
                if ((int) (progress * 100) % 5 == 0)
                    dialog.setProgress((int) (100 * progress));
            }
        });
    }

    private void openFile(File file) {
        Intent intent = new Intent();
        // The view intent with the APK MIME type asks the system installer to open the downloaded
        // file. NEW_TASK lets it start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
