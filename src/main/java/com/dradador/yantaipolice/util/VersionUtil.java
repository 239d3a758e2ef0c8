/*
 * Looks up this app's own package info through the context that BaseApplication holds and returns
 * its version name or version code, querying the package manager again on each call.
 */
package com.dradador.yantaipolice.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dradador.yantaipolice.base.BaseApplication;

/**
 * This app's version as the manifest gives it.
 */
public class VersionUtil {

    private static PackageInfo packageInfo() {
        Context context = BaseApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Rethrown unchecked, so callers need not handle a checked exception.
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }
}
