/*
 * Thin wrapper over android.util.Log with one fixed tag. Messages pass through String.format at
 * debug level, and exceptions are logged at error level with their stack trace.
 */
package com.dorvinia.lizhifm.sdk.platformtools;

import android.util.Log;

public class Logger {

    private static final String TAG = "lizhifm";

    public static void log(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void logException(Exception e) {
        Log.e(TAG, e.toString(), e);
    }
}
