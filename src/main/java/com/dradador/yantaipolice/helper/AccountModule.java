/*
 * Logs a user in by posting JSON credentials to the server's wx_login endpoint and reporting the
 * result to a single registered listener as LOGINSUCCESS or LOGINFAILED. When the server accepts
 * the login, the user name, the password and the returned account fields are written through
 * SharePrefManager and the login flag is set. When the request fails or the server refuses the
 * login, a toast shows the reason. login and login2 follow the same path, and login2 adds a
 * verification code and vercodeGuid to the body. The callbacks call the listener directly, so
 * addListener must run before either login is called.
 */
package com.dradador.yantaipolice.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.dradador.yantaipolice.config.Config;
import com.dradador.yantaipolice.module.profile.bean.LoginResponse;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import es.dmoral.toasty.Toasty;

import okhttp3.Call;
import okhttp3.MediaType;

public class AccountModule {

    private Context context;

    /**
     * Values passed to notifyLoginState to report how a login attempt ended.
     */
    public static final int LOGINSUCCESS = 0;
    public static final int LOGINFAILED = 1;

    /**
     * Only one listener is held, so a second call replaces the first.
     */
    public void addListener(AccountListener accountListener) {
        this.accountListener = accountListener;
    }

    private AccountListener accountListener;

    /**
     * Called from the request callbacks with LOGINSUCCESS or LOGINFAILED.
     */
    public interface AccountListener{
        void notifyLoginState(int state);
    }

    /**
     * Sends the credentials with userSrc fixed to ANDROID. The request runs through a callback, so
     * this method returns before the listener hears the result.
     */
    public void login(Context context, final String userName, final String pwd){
        this.context = context;

        String url = Config.URL+"/api/profile/wx_login";
        // Gson uses loginBean's field names as the JSON keys, so renaming those fields changes the
        // request body the server receives.
        String json = new Gson().toJson(new loginBean(userName, pwd, "ANDROID"));
        OkHttpUtils
                .postString()
                .url(url)
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport or HTTP failure: the listener is told first, then the
                        // exception message is toasted.
                        accountListener.notifyLoginState(LOGINFAILED);
                        Toasty.normal(context, e.getMessage()).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        // Gson's fromJson returns null for an empty body, which leads to the last
                        // branch below.
                        LoginResponse loginResponse = gson.fromJson(response, LoginResponse.class);
                        if (loginResponse != null) {
                            if (loginResponse.isSucc()) {
                                final LoginResponse.AppUser appUser = loginResponse.getData();

                                // Credentials are stored only after the server accepts them, so a
                                // refused attempt leaves the previously saved account unchanged.
                                SharePrefManager.setUserName(userName);
                                SharePrefManager.setPwd(pwd);

                                SharePrefManager.setGuid(appUser.getGuid());
                                SharePrefManager.setIdentifyStatus(appUser.getIdentifystatus());
                                SharePrefManager.setAliasName(appUser.getAliasName());
                                SharePrefManager.setIdCard(appUser.getUserCode());
                                SharePrefManager.setMobile(appUser.getMobile());
                                // The login flag is set after every profile field, and the
                                // listener is told only after that, so a listener reading the
                                // preferences sees the complete account.
                                SharePrefManager.setLogin(true);

                                accountListener.notifyLoginState(LOGINSUCCESS);
                            }else{
                                accountListener.notifyLoginState(LOGINFAILED);
                                // The server's msg text is shown as the reason for the refusal.
                                Toasty.normal(context, loginResponse.getMsg()).show();
                            }
                        }else{
                            // Nothing could be parsed, so the failure is reported without a toast.
                            accountListener.notifyLoginState(LOGINFAILED);
                        }
                    }
                });
    }

    /**
     * Request body for login, serialized to the keys loginId, password and userSrc.
     */
    private class loginBean{
        String loginId;
        String password;
        String userSrc;

        public loginBean(String loginId, String password, String userSrc) {
            this.loginId = loginId;
            this.password = password;
            this.userSrc = userSrc;
        }
    }

    /**
     * Request body for login2: the same keys as loginBean plus verificationCode and vercodeGuid.
     */
    private class loginBean2{
        String loginId;
        String password;
        String userSrc;
        String verificationCode;
        String vercodeGuid;

        public loginBean2(String loginId, String password, String userSrc, String verificationCode, String vercodeGuid) {
            this.loginId = loginId;
            this.password = password;
            this.userSrc = userSrc;
            this.verificationCode = verificationCode;
            this.vercodeGuid = vercodeGuid;
        }
    }

    /**
     * Same request and response handling as login, but the body also carries verificationCode and
     * vercodeGuid. Because the callbacks mirror login's, a change to one usually belongs in both.
     */
    public void login2(Context context, final String userName, final String pwd, String verificationCode, String vercodeGuid){
        this.context = context;

        String url = Config.URL+"/api/profile/wx_login";
        String json = new Gson().toJson(new loginBean2(userName, pwd, "ANDROID", verificationCode, vercodeGuid));
        OkHttpUtils
                .postString()
                .url(url)
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        accountListener.notifyLoginState(LOGINFAILED);
                        Toasty.normal(context, e.getMessage()).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        LoginResponse loginResponse = gson.fromJson(response, LoginResponse.class);
                        if (loginResponse != null) {
                            if (loginResponse.isSucc()) {
                                final LoginResponse.AppUser appUser = loginResponse.getData();

                                SharePrefManager.setUserName(userName);
                                SharePrefManager.setPwd(pwd);

                                SharePrefManager.setGuid(appUser.getGuid());
                                SharePrefManager.setIdentifyStatus(appUser.getIdentifystatus());
                                SharePrefManager.setAliasName(appUser.getAliasName());
                                SharePrefManager.setIdCard(appUser.getUserCode());
                                SharePrefManager.setMobile(appUser.getMobile());
                                SharePrefManager.setLogin(true);

                                accountListener.notifyLoginState(LOGINSUCCESS);
                            }else{
                                accountListener.notifyLoginState(LOGINFAILED);
                                Toasty.normal(context, loginResponse.getMsg()).show();
                            }
                        }else{
                            accountListener.notifyLoginState(LOGINFAILED);
                        }
                    }
                });
    }
}
