/*
 * Opens a URL in one of two ways: in the app's own WebViewUI, passing the URL, a title and an
 * update-title flag as intent extras, or in any installed app that handles ACTION_VIEW for it.
 */
package com.dradador.yantaipolice.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dradador.yantaipolice.module.webview.WebViewUI;

/**
 *加载网页的方法工具类
 */

public class WebUtils {


    public static void openInternal(Context context, String url, String titile, boolean isupdatetitle){
        Intent intent = new Intent(context,WebViewUI.class);
        intent.putExtra("url", url);
        intent.putExtra("title", titile);
        intent.putExtra("isupdatetitle", isupdatetitle);
        context.startActivity(intent);
    }

    /**
     * This uses the same extras as openInternal plus an int under "type", and that extra is the
     * only difference between the two methods.
     */
    public static void openInternalWithType(Context context, String url, String titile, boolean isupdatetitle,int type){
        Intent intent = new Intent(context,WebViewUI.class);
        intent.putExtra("url", url);
        intent.putExtra("title", titile);
        intent.putExtra("isupdatetitle", isupdatetitle);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    public static void openExternal(Context context, String url){
        Uri uri = Uri.parse(url);
        Intent it  = new Intent();
        it.setAction(Intent.ACTION_VIEW);
        it.setData(uri);
        // If no installed app can view the parsed Uri, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(it);
    }

}
