package com.dradador.yantaipolice.util;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares through the share service on one of its platforms.
 */
public class ShareUtils {

    /**
     * Shares title and text on the platform, with the url as a web page link when withUrl is true.
     */
    public static void SharedByShareSDK(Context context, String platformName, boolean withUrl, String url, String title, String text) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        if (withUrl) {
            params.setUrl(url);
        }
        ShareSDK.getPlatform(platformName).share(params);
    }
}
