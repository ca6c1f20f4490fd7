package com.norlatro.zdd.util;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

public class Utils {

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Whether the system WebView serves: from Android 5.0 it is updated apart from the system. */
    public static boolean compareLevel() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
