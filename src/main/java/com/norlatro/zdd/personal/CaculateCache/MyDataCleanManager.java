/*
 * Sums the bytes in the internal and external cache trees and formats the total in kilobytes or
 * megabytes.
 */
package com.norlatro.zdd.personal.CaculateCache;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class MyDataCleanManager {

    /** The size of the caches that DataCleanManager.clearAllCache empties, such as "0KB" or "1.50MB". */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        if (size < 1024 * 1024) {
            // Integer division drops the remainder: 1535 bytes gives "1KB", and anything under
            // 1024 gives "0KB".
            return size / 1024 + "KB";
        }
        return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files == null) {
            // listFiles returns null for a plain file, so the recursion ends there with the file's
            // length.
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += getFolderSize(child);
        }
        return size;
    }
}
