/*
 * Shows a consult index page in a web view and sends every link off that page to a separate
 * internal screen, gated on login and identity verification. init sets up the page, the progress
 * bar, the event bus and the account listener. shouldOverrideUrlLoading then decides for each link
 * whether to open it, log in again, or send the user to the login screen. A re-login result
 * returns through notifyLoginState, which opens the saved link, and a "login_succ" string event
 * reloads the index with the new user guid.
 */
package com.dradador.yantaipolice.module.consult;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.dradador.yantaipolice.R;
import com.dradador.yantaipolice.base.BaseFragment;
import com.dradador.yantaipolice.helper.AccountModule;
import com.dradador.yantaipolice.helper.SharePrefManager;
import com.dradador.yantaipolice.module.profile.login.LoginUI;
import com.dradador.yantaipolice.util.WebUtils;
import com.dradador.yantaipolice.widget.SlowlyProgressBar;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConsultFragment extends BaseFragment
        implements AccountModule.AccountListener {

    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.webview)
    WebView webView;
    @Bind(R.id.bar)
    ProgressBar progressBar;

    private SlowlyProgressBar bar;
    private String mUrl;
    private String askQuestionUrl;
    private AccountModule accountModule;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_consult;
    }

    @Override
    protected void init() {
        // Page-start and progress callbacks below drive the bound progressBar through this
        // wrapper.
        bar = new SlowlyProgressBar(progressBar);
        setHasOptionsMenu(true);
        title.setText("咨询服务");
        getActivity().setTitle("");
        // mUrl is captured here and again after a login, and every link is compared against this
        // exact string.
        mUrl = getUrl();
        // Registering lets onURLEventBus receive String events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        accountModule = new AccountModule();
        // Login results from accountModule come back through notifyLoginState.
        accountModule.addListener(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                bar.onProgressStart();
            }

            // Links away from the consult index need a logged-in, verified user
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any difference, even in the userGuid parameter alone, counts as leaving the
                // index.
                if (!url.equals(mUrl)) {
                    if (SharePrefManager.isLogin()) {
                        if (SharePrefManager.getIdentifyStatus().equals("1")) {
                            // The guid is appended as an extra parameter. For example, a link
                            // ending "?id=5" opens as "?id=5&userGuid=" followed by the stored
                            // guid.
                            WebUtils.openInternal(getActivity(), url + "&userGuid=" + SharePrefManager.getGuid(), "我要提问",
                                    false);
                        } else {
                            // Saved before the login starts, because notifyLoginState opens this
                            // link once the login succeeds.
                            askQuestionUrl = url;
                            accountModule.login(getActivity(), SharePrefManager.getUserName(), SharePrefManager.getPwd());
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), LoginUI.class);
                        getActivity().startActivity(intent);
                    }
                    // Returning true stops the web view from loading the link itself, so the index
                    // stays shown in every branch.
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load on any certificate error instead of proceeding.
                handler.cancel();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                bar.onProgressChange(newProgress);
            }
        });
        webView.loadUrl(mUrl);
    }

    /**
     * Built from the currently stored guid, so calling it after a login yields the index for the
     * new account.
     */
    protected String getUrl() {
        return "https://service.example:443/econsole/weixin/wx_member/bszx/index?pt=A&userGuid="
                + SharePrefManager.getGuid();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onURLEventBus(String url) {
        switch (url) {
            case "login_succ":
                // Clearing history keeps back navigation from returning to pages loaded under the
                // previous guid.
                webView.clearHistory();
                mUrl = getUrl();
                webView.loadUrl(mUrl);
                break;
        }
    }
    @Override
    public void notifyLoginState(int state) {
        // Only a successful login is acted on; a failed one is ignored.
        switch (state) {
            case AccountModule.LOGINSUCCESS:
                // The status is checked again because the re-login may leave the user still
                // unverified, in which case only a toast is shown.
                if (SharePrefManager.getIdentifyStatus().equals("1")) {
                    WebUtils.openInternal(getActivity(), askQuestionUrl + "&userGuid=" + SharePrefManager.getGuid(), "我要提问",
                            false);
                } else {
                    Toasty.normal(getActivity(), "未实名认证，请进行实名认证").show();
                }
                break;
        }
    }
}
