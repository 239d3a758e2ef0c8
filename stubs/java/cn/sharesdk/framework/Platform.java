// Part of the ShareSDK stand-in (see ShareSDK): a share platform that hands its share to ACTION_SEND.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class Platform {
    private final Context context;
    private final String name;

    Platform(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public void share(ShareParams params) {
        String text = TextUtils.isEmpty(params.url) ? params.text : params.text + " " + params.url;
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.title)
                .putExtra(Intent.EXTRA_TEXT, text);
        // The name only titles the chooser, so any app that takes text may receive the share,
        // whereas ShareSDK shares to the named platform itself.
        Intent chooser = Intent.createChooser(send, name);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
