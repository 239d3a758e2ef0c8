package com.dradador.yantaipolice.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Files chosen through other apps.
 */
public class FileUtil {

    /**
     * The path of the file behind a chosen Uri: a file Uri's own path, or the media store's DATA
     * column of a content Uri.
     */
    public static String getPicPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) : uri.getPath();
        } finally {
            cursor.close();
        }
    }
}
