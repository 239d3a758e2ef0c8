// Stand-in of the ShareSDK share service (cn.sharesdk), which no package registry serves. It is not
// the service: a platform's share is handed to Android's ACTION_SEND.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    private static Context context;

    public static void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext();
    }

    public static void stopSDK() {
        context = null;
    }

    public static Platform getPlatform(String name) {
        if (context == null) {
            throw new IllegalStateException("ShareSDK.initSDK was not called");
        }
        return new Platform(context, name);
    }
}
