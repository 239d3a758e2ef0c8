package com.dradador.yantaipolice.base;

import android.app.Application;
import android.content.Context;

import com.dradador.yantaipolice.util.GreenDaoManagerUtils;

/**
 * Gives the static helpers (SharePrefManager, VersionUtil, GreenDaoManagerUtils) the app's context.
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        GreenDaoManagerUtils.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
