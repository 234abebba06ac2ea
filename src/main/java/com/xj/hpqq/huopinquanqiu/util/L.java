/*
 * Sends messages to Android's error log under one fixed tag, but only while the static isDug
 * switch is true.
 */
package com.xj.hpqq.huopinquanqiu.util;

import android.util.Log;

/**
 * Log日志工具类，通过开关 isDug 控制是否输出
 */
public class L {

    private static String TAG = "----TAG----";
    private static boolean isDug = false;

    public static void e(Object content) {
        if (isDug) {
            Log.e(TAG, "" + content);
        }
    }
}
