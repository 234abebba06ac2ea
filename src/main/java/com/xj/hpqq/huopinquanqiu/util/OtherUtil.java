/*
 * Checks whether the com.tencent.mm package is installed. getPackageInfo succeeds only when it is
 * there, and any exception it throws is read as not installed.
 */
package com.xj.hpqq.huopinquanqiu.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class OtherUtil {


    //判断微信
    public static boolean isWebchatAvaliable(Context context) {
        try {
            context.getPackageManager()
                    .getPackageInfo("com.tencent.mm",
                            PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
