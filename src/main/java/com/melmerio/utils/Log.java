/*
 * Sends info-level messages to the Android log under one fixed tag.
 */
package com.melmerio.utils;

/**
 * 写Android日志
 */
public class Log {
    private static final String TAG = "client.jar";

    public static void writeLog(String msg) {
        android.util.Log.i(TAG, msg);
    }
}
