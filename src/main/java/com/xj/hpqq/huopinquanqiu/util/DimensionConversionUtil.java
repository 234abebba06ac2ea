/*
 * Converts dp to pixels and uses the result to load images into a SimpleDraweeView at a bounded
 * decode size.
 */
package com.xj.hpqq.huopinquanqiu.util;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * 尺寸换算与按尺寸加载图片
 */
public class DimensionConversionUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 33 dp at a density of 1.5 is
        // 49.5, which gives 50.
        return (int) (dpValue * scale + 0.5f);
    }

    //按给定的 dp 尺寸解码图片，复用旧的 controller
    public static void displayImage(Context context, String url, SimpleDraweeView draweeView, int width, int height) {
        // ResizeOptions lets Fresco downsample the decode to about this pixel size, which keeps
        // list thumbnails small in memory.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(dip2px(context, width), dip2px(context, height)))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.getController())
                .build();
        draweeView.setController(controller);
    }
}
