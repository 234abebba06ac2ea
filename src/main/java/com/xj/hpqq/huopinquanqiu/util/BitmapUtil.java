/*
 * Renders a view's current drawing into a new ARGB_8888 bitmap the size of the view.
 */
package com.xj.hpqq.huopinquanqiu.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 位图工具
 */
public class BitmapUtil {

    //把已经布局好的 View 画成图片
    public static Bitmap createViewBitmap(View view) {
        // A view with zero width or height makes createBitmap throw, so call this only after
        // layout.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
