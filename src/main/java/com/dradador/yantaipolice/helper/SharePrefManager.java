package com.dradador.yantaipolice.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradador.yantaipolice.base.BaseApplication;

/**
 * The stored account and the app's flags, kept in the app's shared preferences.
 */
public class SharePrefManager {

    private static final String NAME = "yantaipolice";

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static String getString(String key) {
        return prefs().getString(key, "");
    }

    private static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getUserName() {
        return getString("userName");
    }

    public static void setUserName(String userName) {
        putString("userName", userName);
    }

    public static String getPwd() {
        return getString("pwd");
    }

    public static void setPwd(String pwd) {
        putString("pwd", pwd);
    }

    public static String getGuid() {
        return getString("guid");
    }

    public static void setGuid(String guid) {
        putString("guid", guid);
    }

    /** "0" not started, "1" verified, "-1" refused, "2" in progress. */
    public static String getIdentifyStatus() {
        return getString("identifyStatus");
    }

    public static void setIdentifyStatus(String identifyStatus) {
        putString("identifyStatus", identifyStatus);
    }

    public static String getAliasName() {
        return getString("aliasName");
    }

    public static void setAliasName(String aliasName) {
        putString("aliasName", aliasName);
    }

    public static String getIdCard() {
        return getString("idCard");
    }

    public static void setIdCard(String idCard) {
        putString("idCard", idCard);
    }

    public static String getMobile() {
        return getString("mobile");
    }

    public static void setMobile(String mobile) {
        putString("mobile", mobile);
    }

    public static boolean isLogin() {
        return prefs().getBoolean("login", false);
    }

    public static void setLogin(boolean login) {
        putBoolean("login", login);
    }

    public static boolean isAutoLogin() {
        return prefs().getBoolean("autoLogin", false);
    }

    public static void setAutoLogin(boolean autoLogin) {
        putBoolean("autoLogin", autoLogin);
    }

    /** True until the guide has been gone through once. */
    public static boolean isFirstLogin() {
        return prefs().getBoolean("firstLogin", true);
    }

    public static void setFirstLogin(boolean firstLogin) {
        putBoolean("firstLogin", firstLogin);
    }

    /** True until the server's app list has been stored once. */
    public static boolean isFirstTime() {
        return prefs().getBoolean("firstTime", true);
    }

    public static void setIsFirstTime(boolean firstTime) {
        putBoolean("firstTime", firstTime);
    }
}
