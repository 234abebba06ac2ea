/*
 * Shows a short toast of any object's toString() text, using the application context from
 * MyApplication.
 */
package com.xj.hpqq.huopinquanqiu.util;

import android.widget.Toast;

import com.xj.hpqq.huopinquanqiu.base.MyApplication;

public class ToastUtil {

    public static void showToast(Object content) {
        Toast.makeText(MyApplication.getContext(),content.toString(),Toast.LENGTH_SHORT).show();;
    }

}
