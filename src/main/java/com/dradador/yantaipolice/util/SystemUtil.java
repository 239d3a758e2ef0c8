/*
 * Measures and empties the app's internal cache folder and, while external storage is mounted, its
 * external cache folder too. The size comes from a recursive walk that adds up file lengths, and
 * getFormatSize turns that byte total into a two-decimal figure in K, M, G or T. Clearing walks
 * the same trees depth-first, so each child is emptied before it is deleted.
 */
package com.dradador.yantaipolice.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache: its size, and clearing it.
 */
public class SystemUtil {

    /** The size of the internal and external cache folders, as "0.00K", "1.50M" and the like. */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // The external cache counts only while storage is mounted; otherwise only the internal
        // folder is measured.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /** Deletes what the folder holds; the folder itself stays. */
    private static void deleteDir(File dir) {
        // listFiles gives null for a plain file or a folder it cannot read, which ends the
        // recursion there; the caller deletes that entry itself.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteDir(child);
            // The delete comes after the recursive call because a folder can only be deleted once
            // it is empty.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            // A plain file, or a path that cannot be listed, counts its own length; a null folder
            // counts 0.
            return file == null ? 0 : file.length();
        }
        long size = 0;
        for (File child : children) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    private static String getFormatSize(double size) {
        String[] units = {"K", "M", "G", "T"};
        // The size is in bytes and is always divided once, so 512 bytes gives "0.50K". For
        // 1,572,864 bytes: 1536 K, one pass of the loop gives 1.5, so the result is "1.50M".
        // Values past T stay in T.
        double value = size / 1024;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
