/*
 * Deletes everything inside both cache folders, depth first, and keeps the folders themselves.
 */
package com.norlatro.zdd.util;

import android.content.Context;

import java.io.File;

public class DataCleanManager {

    /** Empties the app's internal and external cache folders. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // A missing external cache or a plain file gives null and stops the recursion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children are deleted first, because File.delete fails on a directory that is not
            // empty.
            deleteContents(file);
            file.delete();
        }
    }
}
